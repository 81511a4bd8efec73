/*
 * Holds the parts of a U2F registration result and writes them back as one byte string in fixed
 * field order.
 */
package com.valrevia.authenticator.common.u2f;

import com.valrevia.authenticator.common.helper.ByteArrayHelper;

public class RegistrationResponse {
    private final byte[] userPublicKey;
    private final byte keyHandleLength;
    private final byte[] keyHandle;
    private final byte[] attestationCertificate;
    private final byte[] signature;

    public byte[] getAttestationCertificate() {
        return attestationCertificate;
    }

    public byte[] getKeyHandle() {
        return keyHandle;
    }

    public byte getKeyHandleLength() {
        return keyHandleLength;
    }

    public byte[] getSignature() {
        return signature;
    }

    public byte[] getUserPublicKey() {
        return userPublicKey;
    }

    public RegistrationResponse(byte[] attestationCertificate, byte[] keyHandle, byte[] signature, byte[]
            userPublicKey) {
        this.attestationCertificate = attestationCertificate;
        this.keyHandle = keyHandle;
        this.signature = signature;
        this.userPublicKey = userPublicKey;
        // The length is derived from the handle, so a null handle throws here; handles over 127
        // bytes store a negative byte that must be read unsigned.
        this.keyHandleLength = (byte)this.keyHandle.length;
    }

    /**
     * The order is a fixed leading byte, the public key, the handle length, the handle, the
     * certificate, then the signature. With a 65-byte key and a 64-byte handle, the length byte
     * sits at offset 66 and the handle occupies offsets 67 to 130.
     */
    public byte[] rawData() {
        return ByteArrayHelper.concat(
                new byte[] { 0x05 },
                userPublicKey,
                new byte[] { keyHandleLength },
                keyHandle,
                attestationCertificate,
                signature);
    }
}
