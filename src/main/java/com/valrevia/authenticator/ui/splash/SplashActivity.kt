/*
 * Runs the launch screen: it prepares token storage and then routes to WelcomeActivity, carrying
 * dynamic-link or login data. onCreate dismisses the keyguard for a login launch on a locked
 * device, then goes through onReady to addAuthenticator. onResume asks the view model for a
 * SafetyNet device check when no device authentication is required. A failure comes back through
 * onSafetyNetFailure, which either shows the blocking rooted dialog or calls addAuthenticator
 * again. addAuthenticator resolves the Firebase dynamic link and hands it to handleDynamicLink,
 * which starts WelcomeActivity in a new task and finishes this screen unless link parsing fails.
 */
package com.valrevia.authenticator.ui.splash

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import ui.biometric.BiometricHelper
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.safetynet.SafetyNet
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.valrevia.authenticator.analytics.AnalyticDynamicLinkPath
import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.common.OnceEvent
import com.valrevia.authenticator.common.helper.safenet.SafeNetErrorException
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import com.valrevia.authenticator.ui.welcome.WelcomeActivity
import app.base.TokenEncryptor
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SimpleBindingBase
import device.RootDetector
import dialog.DialogState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.id.auth.R
import splash.RootedDialogListener
import app.token.TokenRepository
import java.util.concurrent.TimeUnit

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), SplashNavigator {
    private val viewModel: SpashViewModel by viewModels()

    @Inject
    lateinit var tokenEncryptor: TokenEncryptor

    @Inject
    lateinit var tokenPersistence: TokenRepository

    @Inject
    override lateinit var analyticsTracker: AnalyticsTracker

    override val screenAnalyticEvent: ScreenAnalyticEvent
        get() = ScreenAnalyticEvent.LAUNCH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SimpleBindingBase.inflate(layoutInflater)
        binding.viewModel = viewModel
        viewModel.attachView(this)
        val myKeyManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Only a launch whose "action_login" extra is true, on a locked device, dismisses the
        // keyguard: API 26 and above ask KeyguardManager, older versions set FLAG_DISMISS_KEYGUARD
        // on the window.
        if (intent != null && intent.getBooleanExtra("action_login", false)) {
            if (myKeyManager.isDeviceLocked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myKeyManager.requestDismissKeyguard(this, null)
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
                }
            }
        }
        setContentView(binding.root)
        // Startup continues in onReady, which then loads the authenticator.
        onReady()
    }

    override fun onReady() {
        addAuthenticator()
    }

    override fun onResume() {
        // As on the menu screen, preference settings are applied before the superclass resume.
        applyPreferenceSettings(viewModel)
        super.onResume()
        deviceAuthRepo.run {
            // A non-null authRequired decides by itself; only when it is null is the stored
            // preference combined with BiometricHelper.isBiometricAvailable. The device check runs
            // only when this result is false.
            val isAuthRequired =
                authRequired ?: (preferences.isTouchIdEnabled && BiometricHelper.isBiometricAvailable(this@SplashActivity))
            if (!isAuthRequired) {
                viewModel.verifyDevice(SafetyNet.getClient(this@SplashActivity))
            }
        }
    }

    /**
     * Turns a SafetyNet failure into a decision. Any error that is not a SafeNetErrorException,
     * null included, counts as isFail and isKeyStoreUsed both true. When isFail is false, the
     * rooted dialog is shown whatever RootDetector says. When isFail is true, only a rooted device
     * gets the dialog. For example, a null error on an unrooted device tracks (true, true, false)
     * and startup continues.
     */
    override fun onSafetyNetFailure(error: Exception?) {
        val isFinishing =
            isFinishing
        val isFail: Boolean
        val isKeyStoreUsed: Boolean
        // A finishing activity returns before root detection or tracking, so no dialog is built on
        // it.
        if (isFinishing) return
        val rooted: Boolean = RootDetector.isRooted(this)
        if (error is SafeNetErrorException) {
            val safetyNetErrorException = error
            isFail = safetyNetErrorException.isFail
            isKeyStoreUsed = safetyNetErrorException.isKeyStoreUsed
        } else {
            isFail = true
            isKeyStoreUsed = true
        }
        if (!isFail) {
            analyticsTracker.trackRootDetection(false, isKeyStoreUsed, !rooted)
            showRootedDialog()
        } else {
            if (rooted) {
                analyticsTracker.trackRootDetection(true, isKeyStoreUsed, true)
                showRootedDialog()
            } else {
                analyticsTracker.trackRootDetection(true, isKeyStoreUsed, false)
                addAuthenticator()
            }
        }
    }

    override fun addAuthenticator() {
        // Runs on the main dispatcher, with loading shown while the encryptor is set up. Tokens
        // are loaded only when the in-memory list is empty, so tokens already held are not
        // reloaded.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.setLoading(true)
            tokenEncryptor.setup()
            if (tokenPersistence.tokens.size == 0) {
                tokenPersistence.load()
            }
            viewModel.setLoading(false)
            val activity = this@SplashActivity
            val client = FirebaseDynamicLinks.getInstance()
            val task = client.getDynamicLink(activity.intent)
            // A task that is already complete is read at once, and a failed one counts as no link.
            // Otherwise the listeners are activity-scoped, so Play Services drops them when this
            // activity stops.
            if (task.isComplete) {
                activity.handleDynamicLink(if (task.isSuccessful) task.result else null)
            } else {
                task.addOnSuccessListener(activity) { activity.handleDynamicLink(it) }
                    .addOnFailureListener(activity) { activity.handleDynamicLink(null) }
            }
        }
    }

    fun handleDynamicLink(pendingDynamicLinkData: PendingDynamicLinkData?) {
        // Checked before markDone, so it sees the mark from an earlier call, with 1000
        // milliseconds passed as the window.
        if (OnceEvent.DYNAMIC_LINK_OPENED.beenDone(TimeUnit.MILLISECONDS, 1000)) {
            analyticsTracker.trackEvent(CustomAnalyticEvent.DYANMIC_LINK_CLICKED_MULTIPLE_TIMES)
        }
        OnceEvent.DYNAMIC_LINK_OPENED.markDone()
        if (pendingDynamicLinkData != null) {
            analyticsTracker.trackDynamicLink(AnalyticDynamicLinkPath.SPLASH_ACTIVITY)
            val deeplink: Uri? = pendingDynamicLinkData.link
            val intent = Intent(this@SplashActivity, WelcomeActivity::class.java)
            val pathSegments = deeplink?.pathSegments
            // The link needs more than two path segments, and the last two are taken as token and
            // code: "/x/abc/123" gives token "abc" and code "123". With two or fewer segments,
            // only the parse failure is tracked and nothing is started.
            if (pathSegments != null && pathSegments.size > 2) {
                val token = pathSegments[pathSegments.size - 2]
                val secureCode = pathSegments[pathSegments.size - 1]
                intent.putExtra("token", token)
                intent.putExtra("code", secureCode)
                // Not null here, because pathSegments was read from it.
                val path = deeplink!!.path
                if (path == null) {
                    analyticsTracker.trackEvent(CustomAnalyticEvent.DYANMIC_LINK_UNKNOWN)
                    intent.putExtra("deeplink_resource", "other")
                } else {
                    // A path containing "mobile/generator" is tagged "generator"; any other path
                    // is tagged "other".
                    if (path.contains("mobile/generator")) {
                        analyticsTracker.trackEvent(CustomAnalyticEvent.DYANMIC_LINK_PARSE_GENERATOR_SUCCESS)
                        intent.putExtra("deeplink_resource", "generator")
                    } else {
                        analyticsTracker.trackEvent(CustomAnalyticEvent.DYANMIC_LINK_PARSE_YUBIPUSH_SUCCESS)
                        intent.putExtra("deeplink_resource", "other")
                    }
                }
                // CLEAR_TASK together with NEW_TASK makes WelcomeActivity the root of a fresh
                // task, so back cannot return to the splash.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            } else {
                analyticsTracker.trackEvent(CustomAnalyticEvent.DYANMIC_LINK_PARSE_FAIL)
            }
        } else {
            val intent = Intent(this, WelcomeActivity::class.java)
            // These branches check only that the extra is present, not its value. A login launch
            // forwards the U2F authorizationEvent, while a YubiKey login only clears
            // notifications.
            if (getIntent() != null && getIntent().hasExtra("action_login")) {
                clearNotifications()
                intent.putExtra(
                    "authorizationEvent",
                    getIntent().getParcelableExtra<U2fAuthorizationEvent>("authorizationEvent")
                )
            } else if (getIntent() != null && getIntent().hasExtra("YUBIKEY_LOGIN")) {
                clearNotifications()
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with a single OK button handled by
     * RootedDialogListener, and tracks it in DialogState. Any tracked dialog that is showing is
     * cancelled first; unlike the menu screen, its window is not checked. An
     * IllegalArgumentException from cancel leads straight to showing and tracking the new dialog.
     */
    fun showRootedDialog() {
        if (isFinishing) return
        val rootedDialogListener = RootedDialogListener(this)
        val message = getString(R.string.root_device_message)
        val title = getString(R.string.app_not_supported_for_rooted)
        val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setTitle(title)
            .setMessage(message)
        builder.setPositiveButton(android.R.string.ok, rootedDialogListener)
            .setCancelable(false)
        val dialog = DialogState.currentDialog
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.cancel()
            } catch (e: IllegalArgumentException) {
                DialogState.currentDialog = builder.show()
                return
            }
        }
        DialogState.currentDialog = builder.show()
    }

}
