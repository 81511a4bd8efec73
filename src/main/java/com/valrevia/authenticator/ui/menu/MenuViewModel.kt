package com.valrevia.authenticator.ui.menu

import androidx.databinding.ObservableBoolean
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.SavedStateHandle
import com.valrevia.authenticator.common.OnceEvent
import core.BaseViewModel
import menu.MenuListener
import app.security.UserSessionController
import storage.Prefs

class MenuViewModel @ViewModelInject constructor(
    sessionController: UserSessionController,
    prefs: Prefs,
    @Assisted savedStateHandle: SavedStateHandle
) : BaseViewModel<MenuListener>() {

    var isTouchIdAvailable = ObservableBoolean(false)
    var isTouchIdEnabled = ObservableBoolean(false)
    private var isYubiKeyEnabled: ObservableBoolean
    var isRatedApp: ObservableBoolean

    init {
        // Missing "yubikey_preference" state defaults to false.
        val isYubiKeyUsed: Boolean = savedStateHandle["yubikey_preference"] ?: false
        isYubiKeyEnabled = ObservableBoolean(isYubiKeyUsed)
        isRatedApp = ObservableBoolean(false)
        // The rated flag is read once here from the RATE_APP event and is not refreshed while this
        // view model lives.
        isRatedApp.set(OnceEvent.RATE_APP.beenDone())
        // Both options default to false when never stored; these keys match the ones MenuActivity
        // writes.
        val isDarkTheme = prefs.sharedPreferences.getBoolean("dark_theme", false)
        darkTheme.set(isDarkTheme)
        val isDateAddedOption = prefs.sharedPreferences.getBoolean("date_added_option", false)
        dateAddedOption.set(isDateAddedOption)
    }
}
