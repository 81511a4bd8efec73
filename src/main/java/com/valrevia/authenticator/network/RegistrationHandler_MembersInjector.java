/*
 * Sets the three injectable fields on an existing RegistrationHandler. injectMembers asks each
 * stored Provider for a value and passes it to the matching static setter.
 * RegistrationHandler_Factory uses the same setters after construction, so both ways of building a
 * handler write the fields identically. The registration state fields are not touched here.
 */
package com.valrevia.authenticator.network;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.network.service.DeviceService;
import com.valrevia.authenticator.rx.RxSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationHandler_MembersInjector implements MembersInjector<RegistrationHandler> {
  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<RxSchedulerProvider> schedulerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RegistrationHandler_MembersInjector(
      Provider<DeviceService> deviceServiceProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.deviceServiceProvider = deviceServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<RegistrationHandler> create(
      Provider<DeviceService> deviceServiceProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RegistrationHandler_MembersInjector(
        deviceServiceProvider, schedulerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationHandler instance) {
    // The fields are set in this fixed order. If a Provider throws, the fields after it stay null
    // while the earlier ones remain assigned.
    injectDeviceService(instance, deviceServiceProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes directly into a package-private field, which works because RegistrationHandler is in
   * this same package.
   */
  public static void injectDeviceService(
      RegistrationHandler instance, DeviceService deviceService) {
    instance.deviceService = deviceService;
  }

  public static void injectSchedulerProvider(
      RegistrationHandler instance, RxSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectAnalyticsManager(
      RegistrationHandler instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
