/*
 * Holds the observable switch states for the menu screen and forwards switch changes to the
 * attached MenuListener. The YubiKey flag comes from the saved state, the rated flag from
 * OnceEvent.RATE_APP, and dark theme and date-added order from shared preferences, each false when
 * absent. The two touch ID fields start false and are set by MenuActivity.
 */
package com.valrevia.authenticator.ui.menu

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.SavedStateHandle
import com.valrevia.authenticator.common.OnceEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.base.BaseViewModel
import app.security.UserSessionController
import menu.MenuListener
import app.auth.Preferences

@HiltViewModel
class MenuViewModel @Inject constructor(
    sessionController: UserSessionController,
    prefs: Preferences,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<MenuListener>() {

    /**
     * Both stay false until MenuActivity.onCreate sets them from the biometric status and the
     * stored preference.
     */
    var isTouchIdAvailable = ObservableBoolean(false)
    var isTouchIdEnabled = ObservableBoolean(false)
    private var isYubiKeyEnabled: ObservableBoolean
    var isRatedApp: ObservableBoolean

    init {
        // A missing "yubikey_preference" key reads as false.
        val isYubiKeyUsed: Boolean = savedStateHandle["yubikey_preference"] ?: false
        isYubiKeyEnabled = ObservableBoolean(isYubiKeyUsed)
        isRatedApp = ObservableBoolean(false)
        isRatedApp.set(OnceEvent.RATE_APP.beenDone())
        val isDarkTheme = prefs.sharedPreferences.getBoolean("dark_theme", false)
        this.isDarkTheme.set(isDarkTheme)
        val isDateAddedOption = prefs.sharedPreferences.getBoolean("date_added_option", false)
        this.isDateAddedOption.set(isDateAddedOption)
    }

    /**
     * The switches call these (CustomAdapter) after they have set the matching observable.
     */
    fun onSwitchChecked() {
        // Passes on the observable's current value rather than a parameter; with no view attached,
        // getView() gives null and the call does nothing.
        getView()?.setTouchIdEnabledFromUser(isTouchIdEnabled.get())
    }

    fun onDarkThemeSwitchChecked(isChecked: Boolean) {
        getView()?.setDarkTheme(isChecked)
    }

    fun onDateAddedOption(isChecked: Boolean) {
        getView()?.setDateAddedOption(isChecked)
    }
}
