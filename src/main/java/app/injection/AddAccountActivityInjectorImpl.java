/*
 * Injects an AddAccountActivity when its context becomes available. The activity's generated
 * component is cast to AddAccountActivityInjector and the activity is passed to it.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valrevia.authenticator.ui.add_account.AddAccountActivity;
import com.valrevia.authenticator.ui.add_account.Hilt_AddAccountActivity;

public final class AddAccountActivityInjectorImpl implements OnContextAvailableListener {
  public final Hilt_AddAccountActivity activity;

  @Override public final void onContextAvailable(Context context) {
    Hilt_AddAccountActivity activity = this.activity;
    // The injected2 flag is set before injecting, so repeated callbacks inject each activity at
    // most once.
    if (!activity.injected2) {
      activity.injected2 = true;
      ((AddAccountActivityInjector) activity.generatedComponent()).injectAddAccountActivity((AddAccountActivity) activity);
    }
  }

  public AddAccountActivityInjectorImpl(Hilt_AddAccountActivity activity) {
    this.activity = activity;
  }
}
