/*
 * Holds an application and its key strings plus an access counter; the generated constructor takes
 * only the three final fields.
 */
package com.valrevia.authenticator.common.u2f;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
public class IdentityData {
    private final String application;
    private final String publicKey;
    private final String privateKey;

    /**
     * Starts at 0 and changes only in memory until the owning identity is saved again.
     */
    private int accessCount;

    public void incrementAccessCount() {
        this.accessCount++;
    }
}
