/*
 * Supplies the scheduler provider and exposes the application object as the graph's Context, each
 * as a single instance per component.
 */
package com.valrevia.authenticator.di.module;

import android.content.Context;

import com.valrevia.authenticator.AuthenticatorApplication;
import app.rx.AppSchedulerProvider;
import app.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Provides
    @Singleton
    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    @Provides
    @Singleton
    Context provideContext(AuthenticatorApplication application) {
        // The Context is the application itself, so it lives as long as the process rather than an
        // activity.
        return application;
    }

}
