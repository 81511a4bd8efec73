/*
 * Callbacks that the menu's switches call on the screen hosting them.
 */
package menu

/**
 * What the menu's switches ask of the menu screen.
 */
interface MenuListener {
    fun setDarkTheme(isEnabled: Boolean)

    fun setTouchIdEnabledFromUser(isEnabled: Boolean)

    fun setDateAddedOption(order: Boolean)
}
