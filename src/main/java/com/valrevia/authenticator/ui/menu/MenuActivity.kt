/*
 * Runs the settings menu screen. It binds MenuViewModel and acts as its MenuListener, so switch
 * changes come back here and are written to preferences. onCreate works out whether biometrics can
 * be offered and, when they are unavailable, forces the stored "touchId" flag off before seeding
 * the view model's switches. Turning touch ID on from the switch first shows a confirmation
 * dialog, tracked through DialogState.currentDialog; turning it off takes effect at once. The
 * remaining handlers open the feedback screen or browser pages, or close the screen from the up
 * arrow.
 */
package com.valrevia.authenticator.ui.menu

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import ui.biometric.BiometricHelper
import browser.BrowserLauncher
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.ui.feedback.FeedbackActivity
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import com.valrevia.authenticator.databinding.ActivityMenuBinding
import dialog.DialogState
import me.id.auth.R
import menu.MenuListener
import ui.biometric.BiometricDialogClickListener

@AndroidEntryPoint
class MenuActivity : Hilt_MenuActivity(), MenuListener {
    private val viewModel: MenuViewModel by viewModels()

    /**
     * Registered while the activity is being constructed, which satisfies the rule that result
     * launchers must be registered before the activity starts; its result callback is empty.
     */
    @JvmField
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** The biometric checks. */
    val biometricHelper = BiometricHelper()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding: ActivityMenuBinding = ActivityMenuBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Attached before any switch can fire, because the view model reaches this activity only
        // through getView().
        viewModel.attachView(this)
        setSupportActionBar(binding.toolbar)
        deviceAuthRepo.run {
            // BIOMETRIC_ERROR_NONE_ENROLLED counts as available alongside BIOMETRIC_SUCCESS, so
            // hardware with nothing enrolled yet still offers the switch; every other status marks
            // it unavailable.
            val isTouchIdActivate =
                when (BiometricHelper.biometricStatus(this@MenuActivity)) {
                    BiometricManager.BIOMETRIC_SUCCESS -> true
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> true
                    else -> false
                }
            viewModel.isTouchIdAvailable.set(isTouchIdActivate)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        deviceAuthRepo.run {
            // If BiometricHelper.isBiometricAvailable fails, the stored "touchId" preference is forced
            // off so a stale true can't survive after the device loses the capability.
            if (!BiometricHelper.isBiometricAvailable(this@MenuActivity)) {
                prefs.putBoolean("touchId", false)
            }
        }
        // The switch's starting position comes from the stored preference, not from the
        // availability result above.
        viewModel.isTouchIdEnabled.set(preferences.isTouchIdEnabled)
        setContentView(binding.root)
    }

    /**
     * Keeps the observable and the stored "touchId" preference in step, so the switch and the
     * saved setting agree.
     */
    fun setTouchIdEnabled(isEnabled: Boolean) {
        // Turning the lock on clears isAppDevicelocked so this session isn't locked right away;
        // turning it off leaves the flag as it is.
        if (isEnabled) {
            deviceAuthRepo.isAppDevicelocked = false
        }
        viewModel.isTouchIdEnabled.set(isEnabled)
        preferences.putBoolean("touchId", isEnabled)
    }

    override fun setDarkTheme(isEnabled: Boolean) {
        preferences.putBoolean("dark_theme", isEnabled)
    }

    override val screenAnalyticEvent: ScreenAnalyticEvent
        get() = ScreenAnalyticEvent.MENU

    /**
     * Only enabling asks for confirmation: the dialog cannot be cancelled by tapping outside it,
     * and both buttons go to the same BiometricDialogClickListener. Disabling goes straight to
     * setTouchIdEnabled(false).
     */
    override fun setTouchIdEnabledFromUser(isEnabled: Boolean) {
        if (isEnabled) {
            val menuActivityDialogListener = BiometricDialogClickListener(this)
            val message = getString(R.string.touchId_message)
            val title = getString(R.string.enabling_touchId)
            val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
            builder.setTitle(title)
                .setMessage(message)
            builder.setPositiveButton(getString(R.string.ok), menuActivityDialogListener)
            builder.setNegativeButton(getString(R.string.cancel), menuActivityDialogListener)
                .setCancelable(false)
            // A tracked dialog is cancelled only if it is showing and its window is active. If
            // cancel throws IllegalArgumentException, the stale reference is dropped and the new
            // dialog is shown and tracked at once; otherwise control falls through to the show
            // below.
            val dialog = DialogState.currentDialog
            if (dialog != null && dialog.isShowing) {
                val window = dialog.window
                if (window != null && window.isActive && dialog.isShowing) {
                    try {
                        dialog.cancel()
                    } catch (e: IllegalArgumentException) {
                        DialogState.currentDialog = null
                        val dialogLocal = builder.show()
                        DialogState.currentDialog = dialogLocal
                        return
                    }
                }
            }
            val dialogLocal = builder.show()
            DialogState.currentDialog = dialogLocal
        } else {
            setTouchIdEnabled(false)
        }
    }

    override fun setDateAddedOption(order: Boolean) {
        preferences.putBoolean("date_added_option", order)
    }


    /**
     * Preference settings are applied to the view model before the superclass resume runs.
     */
    override fun onResume() {
        applyPreferenceSettings(viewModel)
        super.onResume()
    }

    fun openFeedback(@Suppress("UNUSED_PARAMETER") v: View) {
        val intent = Intent(this, FeedbackActivity::class.java)
        // Started for a result with request code 1007.
        startActivityForResult(intent, 1007)
    }

    fun openPrivacyPolicy(v: View) {
        getString(R.string.privacy_policy)
        val url = getString(R.string.privacy_url)
        BrowserLauncher.open(this, url)
    }

    fun openSupport(v: View) {
        getString(R.string.help)
        val url = getString(R.string.manual_help)
        BrowserLauncher.open(this, url)
    }

    fun openTermsOfUse(v: View) {
        getString(R.string.term_of_use)
        val url = getString(R.string.terms_url)
        BrowserLauncher.open(this, url)
    }

    /**
     * The toolbar's up arrow closes this screen; any other item is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
