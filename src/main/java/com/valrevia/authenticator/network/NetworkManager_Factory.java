/*
 * Builds NetworkManager instances for Dagger. get creates an object with the no-argument
 * constructor, then sets its three fields through the static setters of
 * NetworkManager_MembersInjector. Every get call builds a new NetworkManager and asks each
 * Provider again, so any sharing depends on how the Providers passed in are scoped.
 */
package com.valrevia.authenticator.network;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.network.service.DeviceService;
import com.valrevia.authenticator.rx.RxSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<RxSchedulerProvider> schedulerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NetworkManager_Factory(
      Provider<DeviceService> deviceServiceProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.deviceServiceProvider = deviceServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NetworkManager get() {
    // Construction and field setting are separate steps because NetworkManager takes its
    // dependencies as fields, not constructor arguments. The object cannot be used until all three
    // setters have run.
    NetworkManager instance = newNetworkManager();
    NetworkManager_MembersInjector.injectDeviceService(instance, deviceServiceProvider.get());
    NetworkManager_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    NetworkManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static NetworkManager_Factory create(
      Provider<DeviceService> deviceServiceProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NetworkManager_Factory(
        deviceServiceProvider, schedulerProvider, analyticsManagerProvider);
  }

  /**
   * Returns a bare instance with none of its injected fields set.
   */
  public static NetworkManager newNetworkManager() {
    return new NetworkManager();
  }
}
