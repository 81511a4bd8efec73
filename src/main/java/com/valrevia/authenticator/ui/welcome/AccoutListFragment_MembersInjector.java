/*
 * Fills the injected fields of AccoutListFragment for Dagger. injectMembers takes one value from
 * each provider and hands the child-fragment injector to DaggerFragment's injector and the
 * analytics manager to BaseFragment's, in that order. create only wraps the two providers in a new
 * instance, so each injectMembers call asks the providers again.
 */
package com.valrevia.authenticator.ui.welcome;

import android.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AccoutListFragment_MembersInjector
    implements MembersInjector<AccoutListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AccoutListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AccoutListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AccoutListFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AccoutListFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
