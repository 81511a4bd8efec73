/*
 * Lets the user choose how YubiKey use is handled and keeps that choice as an int under
 * "yubi_preference" in shared preferences. onCreate loads the stored value into the view model's
 * preference_type, which the layout binding reads. Each click handler sets a new value on the view
 * model and then saves it. The value flows one way on save, from view model to storage.
 */
package com.valrevia.authenticator.ui.yubikey_preference

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import dagger.hilt.android.AndroidEntryPoint
import app.auth.Preferences
import me.id.auth.R
import com.valrevia.authenticator.databinding.ActivityYubikeyBinding

@AndroidEntryPoint
class YubikeyPreferenceActivity : Hilt_YubikeyPreferenceActivity() {

    val viewModel: YubiKeyViewModel by viewModels()

    // Preference values: 0 = ask every time, 1 = scan NFC, 2 = manual insert
    @Suppress("UNUSED_PARAMETER")
    fun manulInsert(view: View) {
        // Each handler updates the view model first, because savePreference reads the value back
        // from there.
        viewModel.updateType(2)
        savePreference()
    }

    @Suppress("UNUSED_PARAMETER")
    fun scanNFC(view: View) {
        viewModel.updateType(1)
        savePreference()
    }

    @Suppress("UNUSED_PARAMETER")
    fun askMeEveryTime(view: View) {
        viewModel.updateType(0)
        savePreference()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val binding: ActivityYubikeyBinding = ActivityYubikeyBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.yubikey_pref)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing key yields 0, so with nothing saved the screen starts at ask every time.
        viewModel.preference_type.set(preferences.sharedPreferences.getInt("yubi_preference", 0))
        setContentView(binding.root)


    }

    override val screenAnalyticEvent: ScreenAnalyticEvent get() = ScreenAnalyticEvent.YUBIKEY_PREFERENCE

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    override fun onResume() {
        applyPreferenceSettings(viewModel)
        super.onResume()
    }

    fun savePreference() {
        val store: Preferences = preferences
        val preference = viewModel.preference_type.get()
        val editor = store.sharedPreferences.edit()
        editor.putInt("yubi_preference", preference)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads see the new value right away.
        editor.apply()
    }

}
