/*
 * Injects a ManualCodeFragment in three steps: the child fragment injector, the BaseFragment
 * analytics manager, then the fragment's own analyticsManager field. The analytics provider is
 * asked twice. The two analytics fields hold the same object only when that provider returns a
 * shared instance.
 */
package com.valrevia.authenticator.ui.add_account;

import android.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ManualCodeFragment_MembersInjector implements MembersInjector<ManualCodeFragment> {
  /**
   * Dispatches injection to framework android.app.Fragment children nested inside this fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ManualCodeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ManualCodeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ManualCodeFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ManualCodeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // ManualCodeFragment declares its own analyticsManager field, which is written here separately
    // from the base class field of the same purpose.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Assigns directly, so analyticsManager in ManualCodeFragment must be visible to this package.
   */
  public static void injectAnalyticsManager(ManualCodeFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
