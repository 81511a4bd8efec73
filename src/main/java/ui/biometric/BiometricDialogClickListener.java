/*
 * Handles the buttons of a dialog about MenuActivity's touch-ID setting. The negative button turns
 * the setting off. The positive button turns it on when BiometricHelper reports biometrics
 * available; otherwise it sends the user to the system security settings when none is enrolled, or
 * only logs the status. Both buttons then dismiss the dialog.
 */
package ui.biometric;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.biometric.BiometricManager;

import com.valrevia.authenticator.ui.menu.MenuActivity;
import logging.Logger;

public final class BiometricDialogClickListener implements DialogInterface.OnClickListener {
    public final MenuActivity menuActivity;

    public BiometricDialogClickListener(MenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any button other than these two, such as the neutral one, does nothing and leaves the
        // dialog open.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                menuActivity.getBiometricHelper();
                if (!BiometricHelper.isBiometricAvailable(menuActivity)) {
                    menuActivity.getBiometricHelper();
                    boolean canEnroll;
                    // No biometric enrolled yet, so the user can enroll one
                    if (BiometricHelper.biometricStatus(menuActivity) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                        canEnroll = true;
                    } else {
                        canEnroll = false;
                    }
                    if (canEnroll) {
                        menuActivity.getBiometricHelper();
                        // The launcher belongs to the activity, so the result from the settings
                        // screen is handled there; the setting is not turned on at this point.
                        menuActivity.activityResultLauncher.launch(new Intent("android.settings.SECURITY_SETTINGS"));
                    } else {
                        menuActivity.getBiometricHelper();
                        StringBuilder sb = new StringBuilder("Biometric can NOT be enrolled. Biometric State: ");
                        sb.append(BiometricHelper.biometricStatus(menuActivity));
                        // Logs the numeric status code from BiometricHelper for any state other
                        // than none enrolled.
                        Logger.log(sb.toString());
                    }
                } else {
                    menuActivity.setTouchIdEnabled(true);
                }
                dialogInterface.dismiss();
            }
        } else {
            menuActivity.setTouchIdEnabled(false);
            dialogInterface.dismiss();
        }
    }
}
