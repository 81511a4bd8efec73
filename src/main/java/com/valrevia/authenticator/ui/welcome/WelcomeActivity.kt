/*
 * Owns WelcomeViewModel, attaches itself as its view, and chooses between AccountListFragment and
 * WelcomeFragment whenever the account rows or tokens may have changed. Screens started through
 * screenLauncher, server callbacks and dialog callbacks all end in onMenuItemsChanged. On first
 * creation it also passes enrollment extras to activateDevice and forwards a login from a
 * notification to LoginRequestActivity. Key approval runs from showYubiKeyPrompt through
 * onOptionClick to readYubiKey, whose NFC read ends in approveLogin or approveEnrollment. onResume
 * refreshes the view model and may offer the rate prompt.
 */
package com.valrevia.authenticator.ui.welcome

import android.app.AlertDialog
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.base.TokenEncryptor
import app.token.TokenRepository
import app.welcome.LoginTimeoutDialog
import app.welcome.RegisterUserDeleteDialog
import app.nfc.NfcController
import app.nfc.NfcReaderImpl
import app.nfc.ReaderCallbackAdapter
import app.nfc.TagListenerSession
import com.valrevia.authenticator.network.response.u2f.U2fKindType
import com.yubico.yubikit.core.util.NdefUtils
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.common.exception.U2fRegistrationOrAuthenticationException
import com.valrevia.authenticator.databinding.ActivityWelcomeBinding
import com.valrevia.authenticator.network.response.u2f.U2FEvent
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import com.valrevia.authenticator.ui.add_account.AddAccountActivity
import com.valrevia.authenticator.ui.login_request.LoginRequestActivity
import com.valrevia.authenticator.ui.menu.MenuActivity
import navigation.Navigator
import app.core.RemoteConfigManager
import browser.BrowserLauncher
import com.valrevia.authenticator.common.OnceEvent
import com.valrevia.authenticator.common.OnceToDo
import com.valrevia.authenticator.ui.feedback.FeedbackActivity
import jonathanfinerty.once.Amount
import jonathanfinerty.once.Once
import java.util.concurrent.TimeUnit
import otp.DialogState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.id.auth.R

/**
 * The main screen. It hosts the code list when there are accounts or tokens, and the welcome
 * (empty) screen otherwise, and it is the navigator of WelcomeViewModel.
 */
@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(), WelcomeNavigator,
    LoginTimeoutDialog.LoginTimeoutCallBack, RegisterUserDeleteDialog.UserDeleteCallback,
    AskMeOptionDialog.OptionListener, ReadYubiKeyDialog.IReadListener {

    /**
     * Activity-scoped, so AccountListFragment's activityViewModels returns this same instance.
     */
    val viewModel: WelcomeViewModel by viewModels()

    @Inject
    lateinit var tokenPersistence: TokenRepository

    @Inject
    lateinit var tokenEncryptor: TokenEncryptor

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    lateinit var activityWelcomeBinding: ActivityWelcomeBinding

    /**
     * Any screen started from here (add account, edit account, menu) may change the stored codes,
     * so the shown fragment is chosen again, and a kept list rebound, when it returns.
     */
    private val screenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onMenuItemsChanged() }

    override val screenAnalyticEvent: ScreenAnalyticEvent
        get() = ScreenAnalyticEvent.HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityWelcomeBinding = ActivityWelcomeBinding.inflate(layoutInflater)
        activityWelcomeBinding.viewModel = viewModel
        activityWelcomeBinding.lifecycleOwner = this
        viewModel.attachView(this)
        setSupportActionBar(activityWelcomeBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setContentView(activityWelcomeBinding.root)
        // The account rows must be populated before addFragment, which decides between list and
        // welcome screen from getMenuItems().
        viewModel.populateMenuItems()
        // After a recreation, the fragment manager restores the shown fragment and the intent
        // extras were already handled, so both steps are skipped.
        if (savedInstanceState == null) {
            addFragment()
            // An enrollment link hands its token and code on from the splash screen.
            val token = intent?.getStringExtra("token")
            val code = intent?.getStringExtra("code")
            if (token != null && code != null) {
                // Both token and code are needed. deeplink_resource may be absent and is then
                // passed as null.
                viewModel.activateDevice(token, code, intent.getStringExtra("deeplink_resource"))
            }
        }
        // A login opened from a notification goes on to the login request screen.
        if (savedInstanceState == null) intent?.getParcelableExtra<U2fAuthorizationEvent>("authorizationEvent")?.let {
            val loginIntent = Intent(this, LoginRequestActivity::class.java)
            loginIntent.putExtra("u2f_data", it.event)
            loginIntent.putExtra("user_confirmation", it)
            startActivity(loginIntent)
        }
    }

    /**
     * Preferences are applied before super.onResume, as in the other screens.
     */
    override fun onResume() {
        applyPreferenceSettings(viewModel)
        super.onResume()
        // The second flag is true whenever the launching intent carries a token extra. That holds
        // on every resume, because the intent is not cleared here.
        viewModel.refresh(false, intent?.hasExtra("token") == true, false)
        showRateThisAppIfNeeded()
    }

    /**
     * The rate prompt is due once a session (or after an approved login) while the review prompt
     * is active and the app is not rated: after enough launches with a code generator or enough
     * approved logins, at most the set number of times per version and not twice within the set
     * time.
     */
    private fun showRateThisAppIfNeeded() {
        if (!OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.needToDo() &&
            !OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW_AFTER_PN_AUTH.needToDo()) return
        // Both flags are cleared before the checks, so each request is weighed once even when no
        // prompt follows.
        OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.clearToDo()
        OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW_AFTER_PN_AUTH.clearToDo()
        val config = remoteConfigManager
        // moreThan(max - 1) means at least max times. With a maximum of 2 per version, a second
        // showing blocks further prompts until the version changes.
        if (!config.getReviewPromptActive() || OnceEvent.RATE_APP.beenDone() ||
            OnceEvent.SHOW_RATE_APP_POPUP.beenDone(Once.THIS_APP_VERSION, Amount.moreThan(config.getReviewPromptMaxPerVersion() - 1)) ||
            OnceEvent.SHOW_RATE_APP_POPUP.beenDone(TimeUnit.SECONDS, config.getReviewPromptMinRequiredTimeInSeconds().toLong())) return
        // At least one of the two counts must reach its minimum. For example, a minimum of 3
        // launches is tested as moreThan(2).
        if (!OnceEvent.LAUNCH_APP_AFTER_ADDING_A_CODE_GENERATOR.beenDone(Once.THIS_APP_INSTALL, Amount.moreThan(config.getReviewPromptMinLaunch() - 1)) &&
            !OnceEvent.AUTH_LOGIN_APPROVED.beenDone(Once.THIS_APP_INSTALL, Amount.moreThan(config.getReviewPromptMinLogin() - 1))) return
        // Recorded before the dialog shows, so the per-version and time checks already count this
        // showing.
        OnceEvent.SHOW_RATE_APP_POPUP.markDone()
        val dialog = RateThisAppDialog()
        dialog.onRateListener = RateThisAppDialog.OnRateListener {
            // Once marked, RATE_APP stops every later prompt.
            OnceEvent.RATE_APP.markDone()
            BrowserLauncher.open(this, "market://details?id=$packageName")
        }
        // 1007: the feedback screen's request code; BaseActivity thanks the user on its result.
        dialog.onSendFeedbackListener = RateThisAppDialog.OnSendFeedbackListener {
            startActivityForResult(Intent(this, FeedbackActivity::class.java), 1007)
        }
        dialog.show(supportFragmentManager, RateThisAppDialog.TAG)
    }

    /**
     * Shows the code list when there is any account row or stored token, the welcome screen
     * otherwise. A fragment of the wanted kind already shown is kept.
     */
    fun addFragment() {
        // The list is kept while there are account rows even with no tokens, and while there are
        // tokens even with no account rows.
        val showList = viewModel.getMenuItems().isNotEmpty() || tokenPersistence.tokenCount > 0
        val current = supportFragmentManager.findFragmentById(R.id.container)
        // Returning early keeps the shown fragment's state, such as its scroll position and swiped
        // rows, when nothing needs to change.
        if (showList && current is AccountListFragment) return
        if (!showList && current is WelcomeFragment) return
        val fragment: Fragment = if (showList) AccountListFragment() else WelcomeFragment()
        Navigator.replaceFragment(this, fragment, fragment.javaClass.simpleName, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Add account is shown in the bar when there is room; the settings item always sits in the
        // overflow menu.
        menu.add(Menu.NONE, MENU_ADD_ACCOUNT, 0, R.string.add_account)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menu.add(Menu.NONE, MENU_SETTINGS, 1, "Menu")
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_ADD_ACCOUNT -> {
                screenLauncher.launch(Intent(this, AddAccountActivity::class.java))
                return true
            }
            MENU_SETTINGS -> {
                screenLauncher.launch(Intent(this, MenuActivity::class.java))
                return true
            }
        }
        // Items other than these two fall through to the base handling.
        return super.onOptionsItemSelected(item)
    }

    fun openEditAccount(position: Int) {
        val intent = Intent(this, com.valrevia.authenticator.ui.edit_account.EditAccountActivity::class.java)
        intent.putExtra("pos", position)
        screenLauncher.launch(intent)
    }

    override fun onPrimaryButtonClicked() {
        screenLauncher.launch(Intent(this, AddAccountActivity::class.java))
    }

    override fun onSecondaryButtonClicked() {
        Navigator.showHelp(this, getString(R.string.manual_help))
    }

    /**
     * Asks how to present the key unless the YubiKey preference (0 ask, 1 NFC, 2 insert) chose.
     */
    override fun showYubiKeyPrompt() {
        val preference = preferences.sharedPreferences.getInt("yubi_preference", 0)
        // Option 2 goes to onOptionClick, which acts only on option 1, so no dialog appears.
        if (preference != 0) return onOptionClick(preference)
        AskMeOptionDialog.getInstance()
            .show(supportFragmentManager, AskMeOptionDialog::class.java.simpleName)
    }

    override fun showYubiKeyRegistration() {
        showYubiKeyPrompt()
    }

    override fun showPushNotification(loginRequest: U2FEvent?, isSSH: Boolean) {
        val intent = Intent(this, LoginRequestActivity::class.java)
        intent.putExtra("u2f_data", loginRequest)
        // A null loginRequest is passed on as a null extra.
        screenLauncher.launch(intent)
    }

    override fun showPushRegistration() {
        addFragment()
    }

    override fun showEventExpired() {
        LoginTimeoutDialog().show(supportFragmentManager, LoginTimeoutDialog::class.java.simpleName)
    }

    override fun onErrorCode172() {
        RegisterUserDeleteDialog().show(supportFragmentManager, RegisterUserDeleteDialog::class.java.simpleName)
    }

    override fun onMenuItemsChanged() {
        addFragment()
        (supportFragmentManager.findFragmentById(R.id.container) as? AccountListFragment)?.refresh()
    }

    override fun showCodeGenerator() {
        onMenuItemsChanged()
    }

    override fun onDeviceActivated() {
        onMenuItemsChanged()
    }

    override fun onDeviceRegistered() {
        onMenuItemsChanged()
    }

    override fun onDeviceRegistrationInvalid() {
        showError(getString(R.string.something_went_wrong))
    }

    override fun onGeneratorSeedReceived(seed: String?) {
        // The server's seed becomes a TOTP code generator in the token list.
        seed?.let { tokenPersistence.createToken(DialogState.parseUri("otpauth://totp/Acme%20Auth?secret=$it&issuer=Acme%20Auth")) }
        onMenuItemsChanged()
    }

    override fun showError(message: String?) {
        // No dialog is built once the activity is finishing, because its window is going away.
        if (isFinishing) return
        AlertDialog.Builder(this, R.style.AlertDialogCustom)
            .setMessage(message ?: getString(R.string.something_went_wrong))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun showNetworkError() {
        showError(getString(R.string.unable_to_connect_phone))
    }

    override fun onLoginTimeout() {
        viewModel.refresh(false, false, false)
    }

    /**
     * The device was unlinked on the server: its rows are dropped from the list.
     */
    override fun remove() {
        // The rows are read again before the fragment is chosen, so an empty result can bring back
        // the welcome screen.
        viewModel.populateMenuItems()
        onMenuItemsChanged()
    }

    override fun onOptionClick(type: Int) {
        // option 1 reads the key over NFC; option 2 (inserted key) needs no tutorial.
        if (type == 1) {
            ReadYubiKeyDialog.getInstance()
                .show(supportFragmentManager, ReadYubiKeyDialog::class.java.simpleName)
            // The dialog is shown before reader mode starts, so it is up when a tag is read.
            readYubiKey()
        }
    }

    /**
     * Reader mode hands the next tag to the key's listener: its OTP (the NDEF URL's end) answers
     * the event, a login or an enrollment by its kind; a tag without one gets the error.
     */
    private fun readYubiKey() {
        val nfc = NfcController(this)
        (nfc.reader as NfcReaderImpl).session = TagListenerSession { device ->
            val otp = runCatching { NdefUtils.getNdefPayload(device.readNdef()) }.getOrNull()
            runOnUiThread {
                // On failure, reader mode and the dialog stay active, so the key can be tapped
                // again.
                if (otp == null) return@runOnUiThread showError(getString(R.string.something_went_wrong))
                // Reader mode is turned off before the answer is sent, so a second tap cannot
                // approve twice.
                nfc.adapter?.disableReaderMode(this)
                (supportFragmentManager.findFragmentByTag(ReadYubiKeyDialog::class.java.simpleName) as? ReadYubiKeyDialog)?.dismiss()
                // With no current event, the read is treated as an enrollment.
                if (viewModel.currentEvent?.kind == U2fKindType.CONFIRMATION) viewModel.approveLogin(otp)
                else viewModel.approveEnrollment(otp)
            }
        }
        // Only NFC-A and NFC-B tags are polled. On a device without an NFC adapter nothing is
        // enabled and the dialog stays open.
        nfc.adapter?.enableReaderMode(this, ReaderCallbackAdapter(nfc.reader as NfcReaderImpl),
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B, null)
    }

    override fun onCancel(exception: U2fRegistrationOrAuthenticationException) {
        viewModel.reportU2fError(exception)
    }

    override fun onRead() {
        viewModel.refresh(true, false, true)
    }

    companion object {
        /**
         * These ids are given to menu.add and matched again in onOptionsItemSelected.
         */
        private const val MENU_ADD_ACCOUNT = 1
        private const val MENU_SETTINGS = 2
    }
}
