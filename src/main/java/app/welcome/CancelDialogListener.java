/*
 * Stateless shared dialog click listener that cancels the dialog for any button, ignoring which
 * one was pressed.
 */
package app.welcome;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
