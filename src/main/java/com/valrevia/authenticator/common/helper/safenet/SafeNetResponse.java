/*
 * Value holder for the two integrity flags. Lombok generates accessors, equality, a builder and
 * the two-argument constructor used on the failure path.
 */
package com.valrevia.authenticator.common.helper.safenet;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class SafeNetResponse {

    private boolean isBasicIntegrityCheckPass;
    private boolean isCtsProfileMatch;

}
