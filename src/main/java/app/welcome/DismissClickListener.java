/*
 * Dismisses a LoginTimeoutDialog on click and then notifies its timeout callback, skipping the
 * notification when no callback is set.
 */
package app.welcome;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {

    public final LoginTimeoutDialog fragment;

    public DismissClickListener(LoginTimeoutDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        final LoginTimeoutDialog.LoginTimeoutCallBack callback = fragment.callback;
        if (callback != null) {
            callback.onLoginTimeout();
        }
    }
}
