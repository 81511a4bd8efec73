/*
 * Prepares the inputs of a U2F registration: the application parameter is the SHA-256 of the app
 * id's UTF-8 bytes, and the challenge is the SHA-256 of the client data serialized to JSON by
 * Gson.
 */
package com.valrevia.authenticator.common.u2f;

import com.annimon.stream.Exceptional;
import com.valrevia.authenticator.common.crypto.StringUtils;
import com.valrevia.authenticator.common.helper.ObjectHelper;

import java.nio.charset.StandardCharsets;

public class RegistrationRequest {
    private final byte[] challenge;
    private final byte[] application;
    private final ClientData clientData;

    ObjectHelper objectHelper;

    public ObjectHelper getObjectHelper() {
        return objectHelper;
    }

    public byte[] getApplication() {
        return application;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public ClientData getClientData() {
        return clientData;
    }

    public RegistrationRequest(String appId, ClientData clientData) {
        // Hashing failures surface as unchecked exceptions, so a request is never built with a
        // missing application hash.
        this.application = Exceptional.of(() -> StringUtils.dataSha256(appId.getBytes(StandardCharsets
                .UTF_8)))
                .getOrThrowRuntimeException();
        this.clientData = clientData;

        objectHelper = new ObjectHelper();

        // Must run after clientData is assigned, since the same object is hashed; identical client
        // data always yields the same challenge.
        this.challenge = objectHelper.toJsonSha256(clientData);

    }

}
