/*
 * Prepares the inputs of a U2F authentication. The application parameter is the SHA-256 of the app
 * id's UTF-8 bytes, the challenge is the SHA-256 of the client data's Gson JSON, and the key
 * handle is decoded from text along with a one-byte length. All values are computed once in the
 * constructor and only exposed through getters.
 */
package com.valrevia.authenticator.common.u2f;

import com.annimon.stream.Exceptional;
import com.valrevia.authenticator.common.crypto.StringUtils;
import com.valrevia.authenticator.common.helper.ObjectHelper;

import java.nio.charset.StandardCharsets;

public class AuthenticationRequest {
    private final byte[] challenge;
    private final byte[] applicationData;

    private final byte keyHandleLength;
    private final byte[] keyHandle;

    private final ClientData clientData;

    public ObjectHelper getObjectHelper() {
        return objectHelper;
    }

    ObjectHelper objectHelper;

    public byte[] getApplicationData() {
        return applicationData;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public ClientData getClientData() {
        return clientData;
    }

    public byte[] getKeyHandle() {
        return keyHandle;
    }

    public byte getKeyHandleLength() {
        return keyHandleLength;
    }

    /**
     * Fixed to the enforce-user-presence mode; CHECK_ONLY is never selected in this class.
     */
    private final static Control control = Control.ENFORCE_USER_PRESENCE_AND_SIGN;

    private enum Control {

        CHECK_ONLY (0x07),
        ENFORCE_USER_PRESENCE_AND_SIGN (0x03);

        private final int value;

        Control(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }


    public AuthenticationRequest(String appId, ClientData clientData, String keyHandleText) {
        // Exceptional rethrows any hashing failure as an unchecked exception, so the constructor
        // fails instead of leaving the field unset.
        this.applicationData = Exceptional.of(() -> StringUtils.dataSha256(appId.getBytes(StandardCharsets
                .UTF_8)))
                .getOrThrowRuntimeException();
        this.clientData = clientData;

        this.keyHandle = U2fUtils.getKeyHandleBytesRepresentation(keyHandleText);

        // Created directly instead of injected, so each request has its own helper.
        objectHelper = new ObjectHelper();

        // Because the challenge hashes the JSON, the same client data always yields the same
        // 32-byte challenge.
        this.challenge = objectHelper.toJsonSha256(clientData);

        // The cast keeps only the low 8 bits: a 200-byte handle stores -56, so readers need length
        // & 0xFF.
        keyHandleLength = (byte)keyHandle.length;
    }

}
