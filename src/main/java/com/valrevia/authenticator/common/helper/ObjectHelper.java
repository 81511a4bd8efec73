/*
 * Serializes objects to JSON with one Gson instance and hashes that JSON with SHA-256, so any
 * change to an object's serialized fields changes its hash.
 */
package com.valrevia.authenticator.common.helper;

import com.google.gson.Gson;
import com.valrevia.authenticator.common.crypto.StringUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObjectHelper {

    Gson gson = new Gson();

    @Inject
    public ObjectHelper() {

    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public byte[] toJsonSha256(Object object) {
        return StringUtils.dataSha256(toJson(object));
    }

}
