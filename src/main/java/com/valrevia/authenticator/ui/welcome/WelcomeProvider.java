/*
 * Dagger module whose @ContributesAndroidInjector methods give WelcomeFragment and
 * AccoutListFragment each their own injecting subcomponent.
 */
package com.valrevia.authenticator.ui.welcome;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class WelcomeProvider {

    @ContributesAndroidInjector
    abstract WelcomeFragment provideWelcomeFragment();

    @ContributesAndroidInjector
    abstract AccoutListFragment provideAccoutListFragment();

}
