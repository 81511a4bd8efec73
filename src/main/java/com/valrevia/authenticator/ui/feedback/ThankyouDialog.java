/*
 * Thank-you dialog whose message contains a bold, tappable phrase. Tapping the phrase closes the
 * dialog and asks the host activity to open a help page. The other button only closes the dialog.
 */
package com.valrevia.authenticator.ui.feedback;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.base.BaseDialog;

public class ThankyouDialog extends BaseDialog {

    public static ThankyouDialog getInstance() {
        return new ThankyouDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.thankyou_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView yesBtn = view.findViewById(R.id.cancelBtn);
        TextView text = view.findViewById(R.id.thankyou);
        String str = getString(R.string.thank_you_feedback);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // phrase would not respond.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(str);
        // The thank_you_feedback string must contain "Support" with at least 14 characters from
        // there. If indexOf returns -1 or the text ends sooner, setSpan throws. Example: "Support"
        // at index 20 gives a span from 20 to 34, which covers characters 20 through 33.
        int beginIndex = str.indexOf("Support");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                beginIndex, beginIndex + 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                // Closes the dialog by its class's simple name, then passes the help title and
                // manual_help strings to the host activity's openWeb.
                dismissDialog(ThankyouDialog.class.getSimpleName());
                getBaseActivity().openWeb(getString(R.string.help), getString(R.string.manual_help));
            }
        }, beginIndex, beginIndex + 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setText(spannableString);
        // Tapping this button only dismisses the dialog and opens nothing.
        yesBtn.setOnClickListener(v -> dismissDialog(ThankyouDialog.class.getSimpleName()));
    }
}
