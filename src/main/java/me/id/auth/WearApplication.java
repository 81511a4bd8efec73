/*
 * Application subclass that sets a static background flag when the system reports that the UI is
 * hidden.
 */
package me.id.auth;

import android.app.Application;

/**
 * The watch app's Application. It notes when the app's screens leave the foreground, so that a
 * screen coming back tells the phone (WearBaseActivity.onResume).
 */
public class WearApplication extends Application {

    /** Set when the app's UI is hidden; WearBaseActivity clears it when a screen resumes. */
    public static boolean isAppBackground;

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN sets the flag; other trim levels leave it unchanged, and
        // nothing in this class clears it.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isAppBackground = true;
        }
    }
}
