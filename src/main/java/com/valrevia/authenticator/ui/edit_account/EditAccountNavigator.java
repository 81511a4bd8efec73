/*
 * Screen callbacks the edit view model uses to recolour Save and store a token.
 */
package com.valrevia.authenticator.ui.edit_account;

import com.valrevia.authenticator.base.BaseNavigation;
import com.valrevia.authenticator.token.Token;

public interface EditAccountNavigator extends BaseNavigation {
    void updateSaveButtonColor();
    void saveToken(Token token);
}
