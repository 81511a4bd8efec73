/*
 * Callbacks for adding an account; addManualToken may throw Token.TokenUriInvalidException when
 * the combined string is rejected.
 */
package com.valrevia.authenticator.ui.add_account;

import com.valrevia.authenticator.base.BaseNavigation;
import com.valrevia.authenticator.token.Token;

public interface AccountNavigator extends BaseNavigation {
    void addManualToken(String combine) throws Token.TokenUriInvalidException;
    void updateText();
}
