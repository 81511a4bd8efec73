/*
 * Fills the injected fields of a YubikeyPreferenceActivity once it exists. The constructor or
 * create stores five providers, and injectMembers takes one value from each and assigns it.
 * Base-class fields are filled first through the dagger-android and BaseActivity injectors, then
 * the activity's own factory field. Each injectMembers call asks every provider again, so whether
 * instances are shared depends on how those providers are scoped.
 */
package com.valrevia.authenticator.ui.yubikey_preference;

import androidx.fragment.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseActivity_MembersInjector;
import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.manager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class YubikeyPreferenceActivity_MembersInjector implements MembersInjector<YubikeyPreferenceActivity> {
    /**
     * The two fragment injector providers feed fields declared on the dagger-android activity base
     * class, one for androidx fragments and one for framework fragments.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    private final Provider<ViewModelFactory> factoryProvider;

    public YubikeyPreferenceActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<ViewModelFactory> factoryProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Static entry point taking the same positional arguments in the same order as the
     * constructor. The two fragment injector providers differ only in type argument, so passing
     * them in the wrong order would not be caught at compile time.
     */
    public static MembersInjector<YubikeyPreferenceActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<ViewModelFactory> factoryProvider) {
        return new YubikeyPreferenceActivity_MembersInjector(
                supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, analyticsManagerProvider, pushNotificationManagerProvider, factoryProvider);
    }

    @Override
    public void injectMembers(YubikeyPreferenceActivity instance) {
        // Members are assigned from the top of the class hierarchy down: the dagger-android base
        // first, then BaseActivity, then this activity's own field.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
        injectFactory(instance, factoryProvider.get());
    }

    /**
     * Writes the field directly, so factory must stay visible to this package. It can also be
     * called on its own to set just this one field.
     */
    public static void injectFactory(
            YubikeyPreferenceActivity instance, ViewModelFactory factory) {
        instance.factory = factory;
    }
}
