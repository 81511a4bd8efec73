package com.valrevia.authenticator.ui.welcome;

import dagger.Module;

/**
 * Lists the fragments that get their own injector under the welcome screen.
 */
@Module
public abstract class WelcomeProvider {

    abstract WelcomeFragment provideWelcomeFragment();

    abstract AccoutListFragment provideAccoutListFragment();

}
