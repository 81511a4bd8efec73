package android.support.wearable.activity;

import android.app.Activity;

/**
 * Stand-in for the Wear support library's WearableActivity (com.google.android.support:wearable,
 * which is not served): a plain Activity with the one member the watch app calls. Always-on
 * (ambient) mode is a watch display feature with nothing to do on this host.
 */
public class WearableActivity extends Activity {

    /**
     * Empty here, unlike the library's, which enables ambient mode.
     */
    public final void setAmbientEnabled() {
    }
}
