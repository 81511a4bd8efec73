/*
 * Root Dagger graph for the application: it joins the listed modules into one singleton scope,
 * takes the AuthenticatorApplication instance through its builder, and injects that instance's
 * members. The application object given to the builder is what AppModule and SharedPrefModule
 * receive as their AuthenticatorApplication parameter.
 */
package com.valrevia.authenticator.di.component;

import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.di.builder.ActivityBuilder;
import com.valrevia.authenticator.di.module.AppModule;
import com.valrevia.authenticator.di.module.GsonModule;
import com.valrevia.authenticator.di.module.ManagerModule;
import com.valrevia.authenticator.di.module.OkHttpModule;
import com.valrevia.authenticator.di.module.RestServiceModule;
import com.valrevia.authenticator.di.module.SharedPrefModule;
import com.valrevia.authenticator.di.module.ViewModelModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ActivityBuilder.class,
        AndroidSupportInjectionModule.class,
        AppModule.class,
        GsonModule.class,
        ManagerModule.class,
        OkHttpModule.class,
        RestServiceModule.class,
        SharedPrefModule.class,
        ViewModelModule.class})
public abstract class AppComponent implements AndroidInjector<AuthenticatorApplication> {
    @Override
    public abstract void inject(AuthenticatorApplication application);

    @Component.Builder
    public interface Builder {
        /**
         * Binds the caller's application object into the graph; it must be called before build().
         */
        @BindsInstance
        Builder application(AuthenticatorApplication application);

        AppComponent build();
    }
}
