/*
 * Contract that MenuInjectOnce casts the generated component to in order to inject a MenuActivity.
 */
package ui.biometric;

import com.valrevia.authenticator.ui.menu.MenuActivity;

public interface MenuInjector {
    void injectMenuActivity(MenuActivity menuActivity);
}
