/*
 * Declares as a Dagger module which Android types can have their members injected: seven
 * activities, two services and one broadcast receiver. Each abstract method names one target. For
 * each target Dagger sets up a subcomponent and a class-keyed injector factory, which the app's
 * dispatching injector looks up by the instance's runtime class when that component asks to be
 * injected. Only the welcome and add-account targets get extra modules; the others inject from
 * bindings already visible in the enclosing component.
 */
package com.valrevia.authenticator.di.builder;

import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService;
import com.valrevia.authenticator.firebase.UserActionBraodcast;
import com.valrevia.authenticator.ui.add_account.AccountProvider;
import com.valrevia.authenticator.ui.add_account.AddAccountActivity;
import com.valrevia.authenticator.ui.edit_account.EditAccountActivity;
import com.valrevia.authenticator.ui.feedback.FeedbackActivity;
import com.valrevia.authenticator.ui.login_request.LoginRequestActivity;
import com.valrevia.authenticator.ui.menu.MenuActivity;
import com.valrevia.authenticator.ui.splash.SplashActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeProvider;
import com.valrevia.authenticator.wearconnection.ListenerService;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityBuilder {
    /**
     * The modules list adds WelcomeProvider's bindings to this target's subcomponent alone, so no
     * other target here can see them.
     */
    @ContributesAndroidInjector(modules = WelcomeProvider.class)
    abstract WelcomeActivity bindWelcomeActivity();

    /**
     * Scoped the same way as above, with AccountProvider visible only while injecting
     * AddAccountActivity.
     */
    @ContributesAndroidInjector(modules = AccountProvider.class)
    abstract AddAccountActivity bindAddAccountActivity();

    @ContributesAndroidInjector
    abstract MenuActivity bindMenuActivity();

    @ContributesAndroidInjector
    abstract SplashActivity bindSplashActivity();

    @ContributesAndroidInjector
    abstract LoginRequestActivity bindLoginRequestActivity();

    /**
     * Listing a broadcast receiver only makes it injectable; its own code still has to request
     * injection before it uses injected fields.
     */
    @ContributesAndroidInjector
    abstract UserActionBraodcast bindUserActionBraodcast();

    @ContributesAndroidInjector
    abstract AuthFirebaseMessagingService bindAuthFirebaseMessagingService();

    /**
     * Empty parentheses add no modules, so this behaves exactly like the bare annotations around
     * it.
     */
    @ContributesAndroidInjector()
    abstract FeedbackActivity bindFeedbackActivity();

    @ContributesAndroidInjector
    abstract EditAccountActivity bindEditAccountActivity();

    @ContributesAndroidInjector()
    abstract ListenerService bindListenerService();
}
