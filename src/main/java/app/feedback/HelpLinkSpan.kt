/*
 * Clickable span over the dialog's bold help text. A click first dismisses the dialog, then opens
 * the manual help URL in a browser from the fragment's activity, and nothing opens if that
 * activity is null. The link is drawn without an underline.
 */
package app.feedback

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import browser.BrowserLauncher

import me.id.auth.R

class HelpLinkSpan : ClickableSpan {
        private val fragment: FeedbackDialogFragment

        internal constructor(fragment: FeedbackDialogFragment) {
            this.fragment = fragment
        }

        override fun onClick(widget: View) {
            fragment.dismiss()
            val activity = fragment.baseActivity
            if (activity != null) {
                fragment.getString(R.string.help)
                val helpUrl = fragment.getString(R.string.manual_help)
                BrowserLauncher.open(activity, helpUrl)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
