/*
 * Holds the result of a U2F authentication and serializes it to its raw byte layout.
 */
package com.valrevia.authenticator.common.u2f;

import com.valrevia.authenticator.common.helper.ByteArrayHelper;

import java.nio.ByteBuffer;
import java.util.Objects;

public class AuthenticationResponse {
    private final int counter;
    private final byte[] signature;
    private final boolean userPresence;

    public AuthenticationResponse(int counter, byte[] signature, boolean userPresence) {
        // Checked up front because rawData copies the signature and would otherwise fail later.
        Objects.requireNonNull(signature, "signature");
        this.counter = counter;
        this.signature = signature;
        this.userPresence = userPresence;
    }

    public int getCounter() {
        return counter;
    }

    public byte[] getSignature() {
        return signature;
    }

    public boolean isUserPresence() {
        return userPresence;
    }

    /**
     * The layout is one presence byte, a 4-byte big-endian counter (ByteBuffer's default order),
     * then the signature. With counter 5 and presence true, the output starts 01 00 00 00 05 and
     * is 5 bytes longer than the signature.
     */
    public byte[] rawData() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.putInt(counter);
        return ByteArrayHelper.concat(
                new byte[] { (byte)(isUserPresence() ? 1 : 0) },
                byteBuffer.array(),
                signature);
    }
}
