/*
 * Runs WelcomeActivity's dependency injection once, when the activity's context first becomes
 * available: the callback checks the activity's injected flag, sets it, then casts the generated
 * component to WelcomeActivityCallback and hands it the activity.
 */
package app.welcome;

import com.valrevia.authenticator.ui.welcome.Hilt_WelcomeActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionCallback  implements OnContextAvailableListener {

    public final Hilt_WelcomeActivity activity;

    public ActivityInjectionCallback(Hilt_WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_WelcomeActivity delegate = activity;
        if (!delegate.injected) {
            // The flag is set before injecting, so a repeated callback skips injection.
            delegate.injected = true;
            ((WelcomeActivityCallback) delegate.generatedComponent())
                    .injectWelcomeActivity(((WelcomeActivity) delegate));
        }
    }
}
