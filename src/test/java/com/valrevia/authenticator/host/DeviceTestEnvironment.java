package com.valrevia.authenticator.host;

import android.provider.Settings;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import javax.inject.Named;

/**
 * Robolectric's environment with one step of a device's start added: the content providers that
 * the manifest declares (Firebase's and androidx.startup's) are created before Application.onCreate,
 * as Android does; and the device has its ANDROID_ID, as every device has.
 */
public class DeviceTestEnvironment extends AndroidTestEnvironment {

    public DeviceTestEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    @Override
    public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
            AndroidManifest appManifest) {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, System.getProperty("android.id", "5a1d3c7e9b2f4a60"));
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
    }

    /** Names this environment to Robolectric's injector. */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(DeviceTestEnvironment.class);
        }
    }
}
