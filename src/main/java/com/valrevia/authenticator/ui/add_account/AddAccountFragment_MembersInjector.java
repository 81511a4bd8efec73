/*
 * Injects an AddAccountFragment with a child fragment injector and an AnalyticsManager, both taken
 * from providers when injectMembers runs. It sets no field declared on the fragment itself. Both
 * values go through the static injectors of DaggerFragment and BaseFragment.
 */
package com.valrevia.authenticator.ui.add_account;

import android.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddAccountFragment_MembersInjector implements MembersInjector<AddAccountFragment> {
  /**
   * Dispatches injection to framework android.app.Fragment children nested inside this fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AddAccountFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory equal to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<AddAccountFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AddAccountFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AddAccountFragment instance) {
    // DaggerFragment's field is set before BaseFragment's, matching the order of the superclasses.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
