/*
 * Gives the analytics screen names that BaseActivity subclasses report on every resume.
 */
package com.valrevia.authenticator.analytics

/**
 * Every constant shown supplies a name, although the default allows null.
 */
enum class ScreenAnalyticEvent(val screenName: String? = null) {
    LAUNCH("launch"),
    HOME("home"),
    POPUP_PUSH_YES_NO("popup_push_yes_no"),

    // Add account
    ADD_ACCOUNT("add_account"),
    ADD_ACCOUNT_SCAN_QR("add_account_scan_qr"),
    ADD_ACCOUNT_ENTER_MANUAL_CODE("add_account_enter_manual_code"),
    ADD_ACCOUNT_QR_HELP("add_account_qr_help"),

    // advance option
    ADVANCE_OPTION("advance_option"),

    // Edit account
    EDIT_ACCOUNT("edit_account"),

    // Menu
    MENU("menu"),
    MENU_SUBMIT_REPORT("menu_submit_report"),

    // preferences YubiKey
    YUBIKEY_PREFERENCE("yubikey_preference")
}
