/*
 * Static binding helpers that connect account-form views to a view model. bindTabSelection adds a
 * tab listener that, depending on which selection kind the bind index names, writes the
 * counter-based flag, the digit count or the algorithm into AccountViewModel. bindFocus and
 * applyStyle choose backgrounds and text colours from the model's dark-theme flag: bindFocus does
 * this on every focus change, and applyStyle does it once when it is called.
 */
package app.di

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.valrevia.authenticator.ui.add_account.AccountViewModel
import app.base.BaseViewModel
import java.util.Locale
import me.id.auth.R

object AccountViewBindings {

    @JvmStatic
    fun bindTabSelection(root: TabLayout, model: AccountViewModel, bind: Int) {
        // The listener is added rather than replaced, so binding the same TabLayout twice makes
        // both listeners run on each selection.
        root.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // bind is used as an ordinal into SELECTION_TYPE; a value outside its range throws
                // when a tab is selected, not when the binding is made.
                when (AccountViewModel.SELECTION_TYPE.values()[(bind)]) {
                    AccountViewModel.SELECTION_TYPE.OTP -> {
                        // Only the first tab means time-based; every other position sets
                        // counter-based to true.
                        model.isCounterBased.set(tab.position != 0)
                    }
                    // Positions 0, 1 and 2 map to 6, 7 and 8 digits; any other position leaves
                    // digits unchanged.
                    AccountViewModel.SELECTION_TYPE.DIGIT -> when (tab.position) {
                        0 -> model.digits.set(6)
                        1 -> model.digits.set(7)
                        2 -> model.digits.set(8)
                    }
                    AccountViewModel.SELECTION_TYPE.ALGO -> {
                        // The tab label is normalised into the stored name, for example "SHA-256"
                        // becomes "sha256".
                        model.algorithm.set("${tab.text}".replace("-", "").lowercase(Locale.US))
                    }
                    else -> {}
                }
            }
        })
    }

    @JvmStatic
    fun bindFocus(root: TextInputEditText?, model: AccountViewModel) {
        root?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The theme flag is read when focus arrives, so a theme change takes effect at the
                // next focus change.
                v.background = if (model.isDarkTheme.get()) v.context.getDrawable(R.drawable.edit_text_background_dark)
                else v.context.getDrawable(R.drawable.edit_text_background_light)
                if (model.isDarkTheme.get()) {
                    (v as TextInputEditText).setTextColor(v.context.getColor(R.color.iceBlue))
                    v.setHintTextColor(v.context.getColor(R.color.greyBlue))
                } else {
                    (v as TextInputEditText).setTextColor(v.context.getColor(R.color.slate))
                    v.setHintTextColor(v.context.getColor(R.color.warmGreyTwo))
                }
            } else {
                // Losing focus removes the background and resets only the hint colour; the text
                // colour set on focus stays.
                v.background = null
                if (model.isDarkTheme.get()) (v as TextInputEditText).setHintTextColor(v.context.getColor(R.color.greyBlue))
                else (v as TextInputEditText).setHintTextColor(v.context.getColor(R.color.warmGreyTwo))
            }
        }
    }

    /**
     * Applies the focused look once and accepts any BaseViewModel, since it needs only the theme
     * flag.
     */
    @JvmStatic
    fun applyStyle(root: TextInputEditText, model: BaseViewModel<*>) {
        root.background = if (model.isDarkTheme.get()) root.context.getDrawable(R.drawable.edit_text_background_dark)
        else root.context.getDrawable(R.drawable.edit_text_background_light)
        if (model.isDarkTheme.get()) {
            root.setTextColor(root.context.getColor(R.color.iceBlue))
            root.setHintTextColor(root.context.getColor(R.color.greyBlue))
        } else {
            root.setTextColor(root.context.getColor(R.color.slate))
            root.setHintTextColor(root.context.getColor(R.color.warmGreyTwo))
        }
    }
}
