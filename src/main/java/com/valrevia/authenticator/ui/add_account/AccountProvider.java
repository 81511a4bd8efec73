/*
 * Dagger module whose three @ContributesAndroidInjector methods make Dagger build an injector
 * subcomponent for each add-account fragment, including ScanBarCodeFragment.
 */
package com.valrevia.authenticator.ui.add_account;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class AccountProvider {
    @ContributesAndroidInjector
    abstract ScanBarCodeFragment provideWelcomeFragment();

    @ContributesAndroidInjector
    abstract AddAccountFragment provideAddAccountFragment();

    @ContributesAndroidInjector
    abstract ManualCodeFragment provideManualCodeFragment();
}
