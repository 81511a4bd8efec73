package app.injection;

import callbacks.ContextReadyListener;

import com.valrevia.authenticator.ui.add_account.AddAccountActivity;
import com.valrevia.authenticator.ui.add_account.Hilt_AddAccountActivity;

public final class AddAccountActivityInjectorImpl implements ContextReadyListener {
  public final Hilt_AddAccountActivity activity;

  /**
   * The injected2 flag makes sure the activity is injected only once, however often this callback
   * fires.
   */
  @Override public final void inject() {
    Hilt_AddAccountActivity activity = this.activity;
    if (!activity.injected2) {
      activity.injected2 = true;
      ((AddAccountActivityInjector) activity.generatedComponent()).inject((AddAccountActivity) activity);
    }
  }

  public AddAccountActivityInjectorImpl(Hilt_AddAccountActivity activity) {
    this.activity = activity;
  }
}
