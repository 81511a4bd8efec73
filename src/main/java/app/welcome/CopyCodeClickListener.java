/*
 * Copies a token row's displayed one-time code to the clipboard when the row is tapped. The
 * listener holds the row's view holder, whose binding supplies the passcode layout, and the
 * adapter, whose clipboard manager receives the clip; the code is read from the clicked view's
 * code TextView, stripped of its grouping spaces and set as a plain-text clip with no label.
 */
package app.welcome;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import logging.Logger;
import me.id.auth.R;
import kotlin.jvm.internal.Intrinsics;

public final class CopyCodeClickListener implements View.OnClickListener {

    public final TokenListAdapter.TokenViewHolder parentHolder;
    public final TokenListAdapter adapter;

    public CopyCodeClickListener(TokenListAdapter.TokenViewHolder parentHolder, TokenListAdapter adapter) {
        this.parentHolder = parentHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(parentHolder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // The passcode layout is shown before the copy; hiding it again is posted to the main
        // looper to run 2000 ms later.
        parentHolder.binding.passcodeLayout.setVisibility(View.VISIBLE);
        try {
            final ClipboardManager clipboardManager = adapter.clipboardManager;
            final TextView textView = view.findViewById(R.id.code);
            // Falls back to an empty string when the code view or its text is missing, so the
            // clipboard is still overwritten.
            String plainCode = "";
            if (textView != null) {
                final CharSequence text = textView.getText();
                if (text != null) {
                    final String string = text.toString();
                    if (string != null) {
                        // Removes every space, e.g. "123 456 " as shown in the row becomes
                        // "123456".
                        plainCode = string.replace(" ", "");
                    }
                }
            }
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, plainCode));
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> parentHolder.binding.passcodeLayout.setVisibility(View.GONE), 2000L);
        } catch (Exception ex) {
            // Any failure while reading the view or setting the clip is only logged; in that case
            // the delayed hide is never posted and the passcode layout stays visible.
            Logger.warn(ex, "Cannot use the clipboard");
        }
    }
}
