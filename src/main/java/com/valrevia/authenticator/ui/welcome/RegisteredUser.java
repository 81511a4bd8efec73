/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these fields.
 */
package com.valrevia.authenticator.ui.welcome;

import lombok.Data;

@Data
public class RegisteredUser {

    private String uuid;

    private String email;

    private String title;

    private int type;


}
