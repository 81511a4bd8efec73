/*
 * Builds the one Gson instance that the Retrofit converter uses: an unscoped builder carries
 * custom adapters for keys, date-times and certificates, and the scoped provider creates Gson from
 * it once per component.
 */
package com.valrevia.authenticator.di.module;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import ha.LocalDateTimeAdapter;
import ha.ZonedDateTimeAdapter;
import ha.X509CertificateAdapter;
import app.security.PrivateKeyGsonAdapter;
import app.security.PublicKeyGsonAdapter;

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
     * Unscoped, so each injection gets a new builder; LOWER_CASE_WITH_UNDERSCORES maps
     * reflectively handled field names, e.g. deviceName to device_name, while the registered types
     * go through their own adapters.
     */
    @Provides
    GsonBuilder provideCommonGsonBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(PrivateKey.class, new PrivateKeyGsonAdapter())
                .registerTypeAdapter(PublicKey.class, new PublicKeyGsonAdapter())
                .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
                .registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeAdapter())
                .registerTypeAdapter(X509Certificate.class, new X509CertificateAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    }

}
