/*
 * Builds RegistrationHandler instances for Dagger. get constructs one with the no-argument
 * constructor, then sets its three fields through RegistrationHandler_MembersInjector's static
 * setters. Each get call returns a new object with fresh registration state, so registeredByView
 * and lastRegisteredToken are shared only where callers reuse the same instance.
 */
package com.valrevia.authenticator.network;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.network.service.DeviceService;
import com.valrevia.authenticator.rx.RxSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationHandler_Factory implements Factory<RegistrationHandler> {
  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<RxSchedulerProvider> schedulerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RegistrationHandler_Factory(
      Provider<DeviceService> deviceServiceProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.deviceServiceProvider = deviceServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RegistrationHandler get() {
    // The handler starts with registeredByView false and lastRegisteredToken null. Its first
    // non-view registerDevice call is therefore rejected.
    RegistrationHandler instance = newRegistrationHandler();
    RegistrationHandler_MembersInjector.injectDeviceService(instance, deviceServiceProvider.get());
    RegistrationHandler_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    RegistrationHandler_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static RegistrationHandler_Factory create(
      Provider<DeviceService> deviceServiceProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RegistrationHandler_Factory(
        deviceServiceProvider, schedulerProvider, analyticsManagerProvider);
  }

  /**
   * Returns a bare instance whose injected fields are unset, so calling registerDevice on it
   * before injection would fail on the null deviceService.
   */
  public static RegistrationHandler newRegistrationHandler() {
    return new RegistrationHandler();
  }
}
