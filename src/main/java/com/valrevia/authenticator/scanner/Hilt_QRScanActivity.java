package com.valrevia.authenticator.scanner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import scanner.QRScanContextListener;

import vb.a_2;

import xb.b_2;

public abstract class Hilt_QRScanActivity extends AppCompatActivity implements b_2 {
  public volatile ActivityComponentManager componentManager = null;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object o() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_QRScanActivity() {
    super();
    this.V(new QRScanContextListener(this));
  }
}
