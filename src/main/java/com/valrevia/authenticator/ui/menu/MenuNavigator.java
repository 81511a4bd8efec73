/*
 * Callbacks a menu screen exposes for switching theme, date-added display and touch ID.
 */
package com.valrevia.authenticator.ui.menu;

import com.valrevia.authenticator.base.BaseNavigation;

public interface MenuNavigator extends BaseNavigation {

    void setTheme(boolean isLight);

    void setDateAdded(boolean isDateAdded);

    void enableTouchId(boolean enable);

}
