package app.welcome;

import com.valrevia.authenticator.ui.welcome.Hilt_WelcomeActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;

import contextaware.ContextAvailableListener;

public final class ActivityInjectionCallback  implements ContextAvailableListener {

    public final Hilt_WelcomeActivity activity;

    public ActivityInjectionCallback(Hilt_WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        Hilt_WelcomeActivity delegate = activity;
        // The injected flag limits injection to the first call; later context-available events do
        // nothing.
        if (!delegate.injected) {
            delegate.injected = true;
            ((WelcomeActivityCallback) delegate.generatedComponent())
                    .onActivityReady(((WelcomeActivity) delegate));
        }
    }
}
