/*
 * Reads device facts from the Android platform: a display name from build constants, the Android
 * id through the application's content resolver, the SDK level, whether NFC exists and is on, and
 * a fixed app name. isNfcEnable calls deviceHasNfc first, so the adapter is only queried on
 * devices that report the NFC feature. All methods are static and keep no state.
 */
package com.valrevia.authenticator.common.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;

import com.valrevia.authenticator.AuthenticatorApplication;

/**
 * Helper class that includes some useful extensions for retrieving device information.
 */
public class DeviceHelper {

    private static final String AUTH_NAME = "AUTHN";

    /**
     * Returns manufacturer and model name of the device.
     *
     * @return manufacturer and model name of the device.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The model is used as the display name on its own when it already begins with the
        // manufacturer; otherwise the manufacturer is prefixed. For manufacturer "M", model "M X1"
        // gives "M X1" and model "X1" also gives "M X1".
        if (model.startsWith(manufacturer)) {
            model = "";
        } else {
            model = manufacturer + " ";
        }

        return model + Build.MODEL;
    }

    /**
     * Returns the Android id of the device.
     */
    public static String getDeviceId() {
        // Depends on the application instance having been created, since its content resolver is
        // used for the lookup.
        return Settings.Secure.getString(AuthenticatorApplication.Companion.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns current SDK version of the device.
     *
     * @return current SDK version of the device.
     */
    public static int getDeviceVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns if device has nfc or not.
     *
     * @return if device has nfc or not.
     */
    public static boolean deviceHasNfc(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /**
     * Checks if nfc adapter is enabled
     *
     * @param context Context of the caller
     *
     * @return true if adapter is enabled otherwise returns false
     */
    public static boolean isNfcEnable(Context context) {
        NfcManager manager =  (NfcManager)context.getSystemService(Context.NFC_SERVICE);
        if(deviceHasNfc(context)) {
            NfcAdapter adapter = manager.getDefaultAdapter();
            // A device can report the feature and still return no adapter, so a null adapter
            // counts as disabled.
            return (adapter != null && adapter.isEnabled());
        }

        return false;
    }

    /**
     * Return name of the application
     *
     * @return name of the application
     */
    public static String getAppName() {
        // A constant, not a value read from the package manager.
        return AUTH_NAME;
    }

}
