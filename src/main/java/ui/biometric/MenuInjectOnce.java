/*
 * Context-available listener that injects a Hilt_MenuActivity's members through its generated
 * component, cast to MenuInjector, only on the first call.
 */
package ui.biometric;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.valrevia.authenticator.ui.menu.Hilt_MenuActivity;
import com.valrevia.authenticator.ui.menu.MenuActivity;

public final class MenuInjectOnce implements OnContextAvailableListener {
    public final Hilt_MenuActivity activity;

    public MenuInjectOnce(Hilt_MenuActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MenuActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            // The flag is set before injecting, so every later call skips injection, including one
            // made during injection.
            hiltActivity.injected = true;
            ((MenuInjector) hiltActivity.generatedComponent()).injectMenuActivity((MenuActivity) hiltActivity);
        }
    }
}
