/*
 * Injects a ScanBarCodeFragment with a child fragment injector and an AnalyticsManager, both taken
 * from providers when injectMembers runs. It sets no field declared on the fragment itself. Its
 * one-field-per-superclass order matches the other add-account fragment injectors.
 */
package com.valrevia.authenticator.ui.add_account;

import android.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ScanBarCodeFragment_MembersInjector implements MembersInjector<ScanBarCodeFragment> {
  /**
   * Dispatches injection to framework android.app.Fragment children nested inside this fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ScanBarCodeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory equal to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ScanBarCodeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ScanBarCodeFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ScanBarCodeFragment instance) {
    // DaggerFragment's field is set before BaseFragment's, matching the order of the superclasses.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
