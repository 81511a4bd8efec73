/*
 * Messaging-service base class that injects the service from its own component before the
 * platform's onCreate runs. generatedComponent creates the ServiceComponentManager on demand under
 * double-checked locking. The injected flag keeps injection to a single call.
 */
package com.valrevia.authenticator.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.push.ServiceCallback;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AuthFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  /**
   * The field is volatile so the unlocked null check sees a manager that has been fully
   * constructed.
   */
  public volatile ServiceComponentManager componentManager = null;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    if (!this.injected) {
      this.injected = true;
      ((ServiceCallback) generatedComponent()).injectAuthFirebaseMessagingService((AuthFirebaseMessagingService) this);
    }
    super.onCreate();
  }
}
