package com.valrevia.authenticator.di.module;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevia.authenticator.common.adapter.Iso8601LocalDateTimeAdapter;
import com.valrevia.authenticator.common.adapter.Iso8601ZonedDateTimeAdapter;
import com.valrevia.authenticator.common.adapter.X509CertificateAdapter;
import com.valrevia.authenticator.common.crypto.PrivateKeyAdapter;
import com.valrevia.authenticator.common.crypto.PublicKeyAdapter;

import dagger.Module;
import dagger.Provides;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import javax.inject.Singleton;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;

@Module
public class GsonModule {

    @Provides
    @Singleton
    Gson provideGson(GsonBuilder gsonBuilder) {
        return gsonBuilder.create();
    }

    /**
     * This is left unscoped, so each request gets a fresh builder and changes made to one never
     * reach the singleton Gson.
     */
    @Provides
    GsonBuilder provideCommonGsonBuilder() {
        // Adapters match these exact declared field types. Underscore naming maps a field deviceId
        // to "device_id" in JSON.
        return new GsonBuilder()
                .registerTypeAdapter(PrivateKey.class, new PrivateKeyAdapter())
                .registerTypeAdapter(PublicKey.class, new PublicKeyAdapter())
                .registerTypeAdapter(LocalDateTime.class, new Iso8601LocalDateTimeAdapter())
                .registerTypeAdapter(ZonedDateTime.class, new Iso8601ZonedDateTimeAdapter())
                .registerTypeAdapter(X509Certificate.class, new X509CertificateAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    }

}
