package com.valrevia.authenticator.common.u2f;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@AllArgsConstructor
@Getter
public class Identity {
    private final IdentityData data;
    private final IdentityMetadata metadata;
}
