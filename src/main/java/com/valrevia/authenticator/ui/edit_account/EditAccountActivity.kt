/*
 * Shows an edit screen for one stored token, chosen by the "pos" intent extra and bound to
 * EditAccountViewModel through data binding. onCreate looks the token up in TokenRepository and
 * either hands it to the view model or cancels and finishes at once. The view model calls back
 * through the navigator methods. saveToken writes the edited token back at the same position and
 * returns RESULT_OK. Back and the home arrow return RESULT_CANCELED. Both of those result intents
 * echo "pos" so the caller knows which entry was involved.
 */
package com.valrevia.authenticator.ui.edit_account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.token.Token
import dagger.hilt.android.AndroidEntryPoint
import com.valrevia.authenticator.databinding.ActivityEditAccountBinding
import javax.inject.Inject
import logging.Logger
import me.id.auth.R
import app.token.TokenRepository

@AndroidEntryPoint
class EditAccountActivity : Hilt_EditAccountActivity(), EditAccountNavigator {
    lateinit var activityEditAccountBinding: ActivityEditAccountBinding
    val viewModel: EditAccountViewModel by viewModels()

    @Inject lateinit var tokenPersistence: TokenRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityEditAccountBinding = ActivityEditAccountBinding.inflate(layoutInflater)
        activityEditAccountBinding.viewModel = viewModel
        activityEditAccountBinding.setLifecycleOwner(this)

        // Attached before init(token) runs, so the view model has a view to call back from the
        // start.
        viewModel.attachView(this)
        // A missing extra defaults to 0, so the first token is edited; saveToken and onBackPressed
        // read the extra with the same default.
        val position = intent.getIntExtra("pos", 0)
        val token = tokenPersistence.getToken(position)
        // A null token is logged as an out-of-range position and ends the screen with
        // RESULT_CANCELED and no data intent, so the caller receives no "pos" in that case.
        if (token != null) {
            viewModel.init(token)
            setSupportActionBar(activityEditAccountBinding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            Logger.error("Editing token at wrong position %d, expects it to be in range [0, %d)", position, tokenPersistence.tokenCount)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // finish() only schedules the close, so the content view is still set on the error path.
        setContentView(activityEditAccountBinding.getRoot())
    }

    override val screenAnalyticEvent: ScreenAnalyticEvent
        get() = ScreenAnalyticEvent.EDIT_ACCOUNT

    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("pos", getIntent().getIntExtra("pos", 0))
        setResult(Activity.RESULT_CANCELED, data)
        finish()
    }

    override fun saveToken(token: Token) {
        // Overwrites the entry at the position the token was loaded from, rather than appending a
        // new one.
        tokenPersistence.replaceToken(token, getIntent().getIntExtra("pos", 0))
        val data = Intent()
        data.putExtra("pos", getIntent().getIntExtra("pos", 0))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun updateSaveButtonColor() {
        // Only a dark theme with the confirm button enabled gets viridian; every other combination
        // stays white.
        if (viewModel.isDarkTheme.get()) {
            if (viewModel.enableConfirmBtn.get()) {
                activityEditAccountBinding.done.setTextColor(getColor(R.color.viridian))
            } else {
                activityEditAccountBinding.done.setTextColor(getColor(R.color.white))
            }
        } else {
            activityEditAccountBinding.done.setTextColor(getColor(R.color.white))
        }
    }

    override fun onResume() {
        applyPreferenceSettings(viewModel)
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the up arrow through the same cancel-with-"pos" result as the back
                // button, then returns whatever the superclass reports.
                onBackPressed()
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
