/*
 * Click handler for RegisterUserDeleteDialog: it calls remove() on the dialog's delete callback
 * when one is set, and only afterwards dismisses the dialog, so the callback runs while the dialog
 * is still open.
 */
package app.welcome;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveClickListener implements View.OnClickListener {

    public final RegisterUserDeleteDialog fragment;

    public RemoveClickListener(RegisterUserDeleteDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final RegisterUserDeleteDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RegisterUserDeleteDialog.UserDeleteCallback callback = fragment.callback;
        if (callback != null) {
            callback.remove();
        }

        fragment.dismiss();
    }
}
