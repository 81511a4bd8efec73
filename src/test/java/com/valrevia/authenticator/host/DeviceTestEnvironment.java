/*
 * Sets up each Robolectric run the way a device would already be set up. The device ID is written
 * before the Application and its content providers are created. Kept app data can be copied into
 * the data directory. The package manager maps the app's uid to its package and gives the package
 * a signing certificate read from the test resources. Robolectric finds this environment through
 * the nested Spec.
 */
package com.valrevia.authenticator.host;

import android.app.Application;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.security.cert.CertificateFactory;

import javax.inject.Named;

/**
 * Robolectric's environment with one step of a device's start added: the content providers that
 * the manifest declares (Firebase's and androidx.startup's) are created before Application.onCreate,
 * as Android does; the device has its ANDROID_ID, as every device has; and the installed package
 * has its signing certificate (src/test/resources/host/signing-certificate.pem, a debug certificate
 * with no key kept) and its uid maps to it, as the package manager of a device has them.
 */
public class DeviceTestEnvironment extends AndroidTestEnvironment {

    public DeviceTestEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        // Makes Robolectric create the manifest's content providers before Application.onCreate.
        setInstallContentProviders(true);
    }

    @Override
    public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
            AndroidManifest appManifest) {
        // Written before super, which sets up the application whose providers may read it. The
        // android.id system property overrides the built-in value.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, System.getProperty("android.id", "5a1d3c7e9b2f4a60"));
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
        // A new process of the app: the data the last one left (-Dapp.data) is in the app's data
        // directory before the Application is made (a lazily made one).
        String kept = System.getProperty("app.data");
        if (kept != null) {
            // Copied into the data directory named after the package under Robolectric's temp
            // folder, before getApplication below makes the Application.
            copy(java.nio.file.Paths.get(kept), RuntimeEnvironment.getTempDirectory().createIfNotExists(appManifest.getPackageName() + "-dataDir"));
        }
        // This is the first use that makes the Application, so everything above is in place before
        // it starts.
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        // Maps the app's uid to its package name, so lookups by calling uid find the package.
        packages.setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        // Made through Robolectric's Shadow, so its signatures can be set through its shadow.
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        try (InputStream pem = DeviceTestEnvironment.class.getResourceAsStream("/host/signing-certificate.pem")) {
            // The certificate's DER bytes from getEncoded become the package's only signature.
            Shadows.shadowOf(signing).setSignatures(new Signature[] {
                new Signature(CertificateFactory.getInstance("X.509").generateCertificate(pem).getEncoded())});
        } catch (Exception e) {
            // A missing resource gives a null stream, which makes certificate parsing fail. That
            // failure ends up here, as does any other error above.
            throw new IllegalStateException("no signing certificate", e);
        }
        // Placed on the package's own info, so package-info queries return this signing info.
        packages.getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
    }

    /** Copies the files under one folder into another. */
    public static void copy(java.nio.file.Path from, java.nio.file.Path to) {
        // Files.walk lists the root first and each directory before its contents, so a target
        // folder exists before files are copied into it. The stream is closed by the try.
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from)) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                // Resolving the relative path as a string lets the source and target be on
                // different file systems. The root itself maps to the target folder.
                java.nio.file.Path target = to.resolve(from.relativize(file).toString());
                // createDirectories does not fail when the folder already exists, and copied files
                // replace existing ones.
                if (java.nio.file.Files.isDirectory(file)) java.nio.file.Files.createDirectories(target);
                else java.nio.file.Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (java.io.IOException e) {
            // Wrapped unchecked so the method can be called where checked exceptions are not
            // allowed.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Names this environment to Robolectric's injector. */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            // Names DeviceTestEnvironment as the class Robolectric's injector should build.
            super(DeviceTestEnvironment.class);
        }
    }
}
