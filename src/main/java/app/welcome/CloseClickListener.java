/*
 * Click handler for a LoginTimeoutDialog: it dismisses the dialog first, then calls the dialog's
 * timeout callback if one is set, so a null callback only closes the dialog.
 */
package app.welcome;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener  implements View.OnClickListener{

    public final LoginTimeoutDialog fragment;

    public CloseClickListener(LoginTimeoutDialog fragment) {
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
