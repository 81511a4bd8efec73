/*
 * Supplies the analytics manager, built from the graph's Context, and the remote config manager,
 * each once per component; OkHttpModule reads its network timeouts from that remote config
 * manager.
 */
package com.valrevia.authenticator.di.module;

import android.content.Context;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.analytics.AnalyticsManagerImpl;
import app.core.RemoteConfigManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ManagerModule {

    @Singleton
    @Provides
    AnalyticsManager provideAnalyticModule(Context context) {
        return new AnalyticsManagerImpl(context);
    }

    @Singleton
    @Provides
    RemoteConfigManager provideRemoteConfigManager() {
        return new RemoteConfigManager();
    }

}
