package app.welcome;

import android.view.View;

import app.camera2.Preconditions;

public final class DismissClickListener implements View.OnClickListener {

    public final LoginTimeoutDialog fragment;

    public DismissClickListener(LoginTimeoutDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final LoginTimeoutDialog fragment = this.fragment;
        LoginTimeoutDialog.Companion loginTimeoutDialog = LoginTimeoutDialog.COMPANION;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // The dialog is dismissed before the callback runs; with no callback set, the click only
        // dismisses.
        fragment.dismissDialog(false,false);
        final LoginTimeoutDialog.LoginTimeoutCallBack callback = fragment.callback;
        if (callback != null) {
            callback.onLoginTimeout();
        }
    }
}
