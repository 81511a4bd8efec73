/*
 * Sets the three injectable fields on a NetworkManager that already exists. injectMembers takes
 * one value from each stored Provider and passes it to a static setter. NetworkManager_Factory
 * calls these same static setters after constructing an instance, so both paths write the fields
 * in the same way.
 */
package com.valrevia.authenticator.network;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.network.service.DeviceService;
import com.valrevia.authenticator.rx.RxSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkManager_MembersInjector implements MembersInjector<NetworkManager> {
  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<RxSchedulerProvider> schedulerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NetworkManager_MembersInjector(
      Provider<DeviceService> deviceServiceProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.deviceServiceProvider = deviceServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<NetworkManager> create(
      Provider<DeviceService> deviceServiceProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NetworkManager_MembersInjector(
        deviceServiceProvider, schedulerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(NetworkManager instance) {
    // The order is deviceService, then schedulerProvider, then analyticsManager. If a Provider
    // throws, the fields after it remain unset and the earlier ones stay assigned.
    injectDeviceService(instance, deviceServiceProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes the field directly, which works because NetworkManager's injected fields are
   * package-private and it shares this package.
   */
  public static void injectDeviceService(NetworkManager instance, DeviceService deviceService) {
    instance.deviceService = deviceService;
  }

  public static void injectSchedulerProvider(
      NetworkManager instance, RxSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectAnalyticsManager(
      NetworkManager instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
