/*
 * Shows a thank-you dialog whose message has a bold, clickable span starting at "Support" that
 * opens help through HelpLinkSpan, and whose cancel button dismisses it.
 */
package app.feedback

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import app.base.BaseDialogFragment

import me.id.auth.R

class FeedbackDialogFragment : BaseDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.thankyou_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancelBtn = view.findViewById<TextView>(R.id.cancelBtn)
        val txtStrikeThrough: TextView = view.findViewById(R.id.thankyou)
        val thankyou = getString(R.string.thank_you_feedback)
        // Without this movement method the TextView would not pass touches on to the ClickableSpan
        // set below.
        txtStrikeThrough.movementMethod = LinkMovementMethod.getInstance()
        val feedbackMessage = SpannableString(thankyou)
        // The string resource must contain "Support" with at least 14 characters from that point
        // on, since both spans cover the range index to index + 14.
        val index = thankyou.indexOf("Support")
        feedbackMessage.setSpan(
            StyleSpan(Typeface.BOLD),
            index,
            index + 14,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) //bold the text starting at "Support"
        feedbackMessage.setSpan(
            HelpLinkSpan(this),
            index,
            index + 14,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        txtStrikeThrough.text = feedbackMessage
        cancelBtn.setOnClickListener { v -> dismiss() }
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
