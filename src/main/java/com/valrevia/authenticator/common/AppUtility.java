/*
 * Static helpers for Android screens: dp-to-pixel conversion, screen size and soft-keyboard checks
 * from display metrics, and OK or OK/Cancel alert dialogs. Both dialog methods share the static
 * alertDialog field. A dialog shown by either one can replace a dialog still showing from the
 * other, and cancelOpenAlert closes whichever dialog was shown last.
 */
package com.valrevia.authenticator.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.valrevia.authenticator.R;

public class AppUtility {
    /**
     * Holds the last dialog shown by okAlertDialog or okCancleAlertDialog. It is null until one is
     * shown, and it still points to that dialog after the dialog is cancelled.
     */
    static AlertDialog alertDialog;

    /**
     * Throwing here blocks creating an instance, even through reflection; every member is static.
     */
    private AppUtility() {
        throw new IllegalStateException("AppUtility class");
    }

    /**
     * It converts dp value to pixels depending on the screen density.
     *
     * @return A value in pixels equivalent to dp depending on the screen density,
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Dividing densityDpi by the 160 dpi baseline gives the scale. At 480 dpi, 10 dp becomes
        // 10 * 3 = 30 px; at 240 dpi, 3 dp becomes 4.5 and the int cast truncates it to 4.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * It gets the screen width in pixels.
     *
     * @return screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The context must be an Activity, because the cast throws ClassCastException for any
        // other Context.
        Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /*It gets the screen height in pixel*/
    public static int getSCreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Detects whether the soft keyboard is open.
     */

    public static boolean keyboardShown(View view) {
        // Threshold in dp: a gap between the view's bottom and the visible frame's bottom larger
        // than this counts as an open keyboard.
        int softKeyboardHeight = 100;
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int heightDiff = view.getBottom() - r.bottom;
        // Convert the dp to pixels.
        int softKeyboardHeightPx = (int) (softKeyboardHeight * dm.density);
        // With density 2.0 the threshold is 200 px, so a 600 px gap returns true and a 50 px gap
        // returns false.
        return heightDiff > softKeyboardHeightPx;
    }

    public static void okAlertDialog(Context context, DialogInterface.OnClickListener listener, String body, String title) {
        // A null context shows nothing and leaves alertDialog unchanged.
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle(title)
                .setMessage(body);
        builder.setPositiveButton(android.R.string.ok, listener)
                .setCancelable(false);
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                // Cancelling may throw; the new dialog is shown either way.
                alertDialog.cancel();
            } catch (IllegalArgumentException e) {
                alertDialog = builder.show();
                return;
            }
        }
        alertDialog = builder.show();
    }

    public static void okCancleAlertDialog(Context context, DialogInterface.OnClickListener listener, String body, String title) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle(title)
                .setMessage(body);
        builder.setPositiveButton(context.getString(R.string.ok), listener);
        // Both buttons call the same listener, which tells them apart by its which argument
        // (BUTTON_POSITIVE or BUTTON_NEGATIVE).
        builder.setNegativeButton(context.getString(R.string.cancel), listener)
                .setCancelable(false);
        // An open dialog is cancelled first only when its window is active. Otherwise it stays on
        // screen, and the new dialog replaces it in alertDialog.
        if (alertDialog != null && alertDialog.isShowing() && alertDialog.getWindow().isActive()) {
            if (alertDialog != null && alertDialog.isShowing()) {
                try {
                    // Cancelling may throw; the new dialog is shown either way.
                    alertDialog.cancel();
                } catch (IllegalArgumentException e) {
                    alertDialog = null;
                    alertDialog = builder.show();
                    return;
                }
            }
        }
        alertDialog = builder.show();
    }

    /**
     * Closes the last dialog only if it is still showing; alertDialog is not cleared.
     */
    public static void cancelOpenAlert() {
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.cancel();
    }

}
