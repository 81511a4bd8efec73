/*
 * Runs the add-account flow. It opens with AddAccountFragment and lets the user switch to
 * ManualCodeFragment or start a barcode scan. The layout binding and AccountViewModel are wired
 * together, and this activity is handed to the view model as its UriSink. Through that link the
 * view model can call addAccountFromUri and updateManualCodeTabColors. Each URI that arrives is
 * parsed and stored, after which the activity sets its result and finishes.
 */
package com.valrevia.authenticator.ui.add_account

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.common.InvalidOathOtpUriException
import dagger.hilt.android.AndroidEntryPoint
import app.injection.UriSink
import app.token.TokenRepository
import com.valrevia.authenticator.databinding.ActivityAddAccountBinding
import javax.inject.Inject
import logging.Logger
import me.id.auth.R
import navigation.Navigator
import otp.DialogState
import scan.ScanContract

/**
 * Activity for adding an account.
 */
@AndroidEntryPoint
class AddAccountActivity : Hilt_AddAccountActivity(), UriSink {

    @Inject
    lateinit var tokenPersistence: TokenRepository

    /**
     * Registered as a property initializer so the launcher exists before the activity starts. A
     * null result, such as from a cancelled scan, is ignored and the activity stays open.
     */
    private val scanBarCodeLauncher = registerForActivityResult(ScanContract()) { uri: String? ->
        uri?.let(::addAccountFromUri)
    }
    private val viewModel: AccountViewModel by viewModels()
    private lateinit var activityAddAccountBinding: ActivityAddAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityAddAccountBinding =
            ActivityAddAccountBinding.inflate(layoutInflater).apply {
                this.viewModel = this@AddAccountActivity.viewModel
                lifecycleOwner = this@AddAccountActivity
            }
        // Set before any fragment is shown, so the view model's callbacks into this activity are
        // available from the first screen.
        viewModel.uriSink = this
        val toolbar: Toolbar = activityAddAccountBinding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = "Add Account"
            setDisplayHomeAsUpEnabled(true)
        }
        // When the activity is recreated with any fragment on the back stack, the
        // restored stack is kept and the initial fragment is not replaced again.
        setContentView(activityAddAccountBinding.root)
        if (supportFragmentManager.backStackEntryCount > 0) {
            return
        }
        Navigator.replaceFragment(
            this,
            AddAccountFragment(),
            "",
            true
        )
        Logger.debug("backStackEntryCount: ${supportFragmentManager.backStackEntryCount}")
    }

    fun moveToManualOption(view: View?) {
        Navigator.replaceFragment(
            this,
            ManualCodeFragment(),
            "",
            true
        )
    }

    fun moveToScanBarCodeOption(view: View?) {
        scanBarCodeLauncher.launch(null)
    }

    fun performCancel(view: View?) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // With one back stack entry or none, the activity finishes instead of popping the last
        // entry. Both the toolbar home button and performCancel arrive here.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onResume() {
        // Applies the view model's preference settings each time the activity comes back to the
        // foreground.
        applyPreferenceSettings(viewModel)
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After home or help is handled, control still falls through to the superclass call,
            // and its return value is what gets reported.
            android.R.id.home -> onBackPressed()
            R.id.action_help -> Navigator.showHelp(
                this,
                getString(R.string.manual_help)
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateManualCodeTabColors() {
        // Does nothing unless the container currently holds ManualCodeFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is ManualCodeFragment) {
            fragment.accountViewModel.let {
                // The confirm button turns viridian only when the account is not counter-based and
                // the advanced options are visible. In every other case it is white.
                if (!it.isCounterBased.get()) {
                    if (it.isAdvancedOptionVisible.get()) {
                        fragment.fragmentManualEnterCodeBinding.confirmButton.setTextColor(
                            fragment.resources.getColor(
                                R.color.viridian
                            )
                        )
                    } else {
                        fragment.fragmentManualEnterCodeBinding.confirmButton.setTextColor(
                            fragment.resources.getColor(
                                R.color.white
                            )
                        )
                    }
                } else {
                    fragment.fragmentManualEnterCodeBinding.confirmButton.setTextColor(
                        fragment.resources.getColor(
                            R.color.white
                        )
                    )
                }
            }
        }
    }

    /**
     * Parses an OATH OTP URI and stores the resulting token, then sets the result and finishes.
     */
    override fun addAccountFromUri(uri: String) {
        // Stays NO_RESULT_CODE unless both parsing and storing succeed. Zero matches
        // Activity.RESULT_CANCELED.
        var resultCode = NO_RESULT_CODE
        try {
            val credential = DialogState.parseUri(uri)
            tokenPersistence.createToken(credential)
            resultCode = Activity.RESULT_OK
        } catch (e: InvalidOathOtpUriException) {
            Logger.error(e, "oath otp URI parsing error")
            Toast.makeText(this, R.string.invalid_account_info, Toast.LENGTH_SHORT).show()
        } finally {
            // Running in finally means the result is set and the activity closes after both
            // success and a parse failure.
            setResult(resultCode)
            finish()
        }
    }

    companion object {
        const val NO_RESULT_CODE = 0
    }

    /**
     * Tags this screen as ADD_ACCOUNT for screen analytics.
     */
    override val screenAnalyticEvent: ScreenAnalyticEvent
        get() = ScreenAnalyticEvent.ADD_ACCOUNT
}
