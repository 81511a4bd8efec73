/*
 * Assembles the Retrofit instance from OkHttpModule's qualified OkHttpClient and base URL, an
 * RxJava2 call adapter and a converter over the shared Gson, then creates the DeviceService from
 * it. Every provider is singleton-scoped, so one Retrofit and one DeviceService exist per
 * component.
 */
package com.valrevia.authenticator.di.module;

import static com.valrevia.authenticator.di.module.OkHttpModule.BASE_URL;
import static com.valrevia.authenticator.di.module.OkHttpModule.CLIENT_SERVICE;

import com.google.gson.Gson;
import app.api.DeviceService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class RestServiceModule {

    private Retrofit createRetrofitClient(OkHttpClient httpClient,
                                          RxJava2CallAdapterFactory rxJavaCallAdapterFactory,
                                          GsonConverterFactory gsonConverterFactory,
                                          HttpUrl baseUrl) {
        // Retrofit.baseUrl rejects an HttpUrl whose path does not end in a slash, throwing
        // IllegalArgumentException while the client is built.
        return new Retrofit.Builder()
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addConverterFactory(gsonConverterFactory)
                .baseUrl(baseUrl)
                .client(httpClient)
                .build();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(@Named(CLIENT_SERVICE) OkHttpClient httpClient,
                             RxJava2CallAdapterFactory rxJavaCallAdapterFactory,
                             GsonConverterFactory gsonConverterFactory,
                             @Named(BASE_URL) HttpUrl baseUrl) {
        return createRetrofitClient(httpClient, rxJavaCallAdapterFactory, gsonConverterFactory, baseUrl);
    }

    @Singleton
    @Provides
    RxJava2CallAdapterFactory provideRxJavaCallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    @Singleton
    @Provides
    GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Singleton
    @Provides
    DeviceService provideDeviceService(Retrofit retrofit) {
        // DeviceService must be an interface; create() returns a proxy that turns its annotated
        // methods into calls through this Retrofit.
        return retrofit.create(DeviceService.class);
    }

}
