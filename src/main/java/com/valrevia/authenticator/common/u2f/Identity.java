/*
 * Pairs an identity's key data with its metadata; Lombok supplies the getters and a builder.
 */
package com.valrevia.authenticator.common.u2f;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class Identity {
    private final IdentityData data;
    private final IdentityMetadata metadata;

    public Identity(IdentityData data, IdentityMetadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }
}
