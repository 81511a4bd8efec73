/*
 * Broadcast-receiver base class that injects the receiver from the application's component on the
 * first onReceive call. A volatile flag and a lock make injection happen once, even if broadcasts
 * arrive on several threads.
 */
package com.valrevia.authenticator.firebase;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.Contexts;

import app.push.UserActionCallback;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UserActionBraodcast extends BroadcastReceiver {
  /**
   * The field is volatile because it is read outside the lock in onReceive.
   */
  public volatile boolean injected = false;

  public final Object componentLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!this.injected) {
      synchronized (this.componentLock) {
        if (!this.injected) {
          Application application = Contexts
              .getApplication(
                  context.getApplicationContext());
          // An application that is not a GeneratedComponentManager has no component to inject
          // from, so the receiver throws and names the application's actual class.
          if (application instanceof GeneratedComponentManager) {
            ((UserActionCallback) ((GeneratedComponentManager<?>) application).generatedComponent()).injectUserActionBroadcast((UserActionBraodcast) this);
            // The flag is set only after injection succeeds, so a failed attempt is tried again on
            // the next broadcast.
            this.injected = true;
          } else {
            throw new IllegalArgumentException(String.format(
                "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                application.getClass()));
          }
        }
      }
    }
  }
}
