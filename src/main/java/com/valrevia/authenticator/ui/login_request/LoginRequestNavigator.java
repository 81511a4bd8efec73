/*
 * Callbacks that drive the login request screen: approve or cancel a request of a given
 * U2fKindType, dismiss it, or report an error or lost network.
 */
package com.valrevia.authenticator.ui.login_request;

import com.valrevia.authenticator.base.BaseNavigation;
import com.valrevia.authenticator.network.response.u2f.U2fKindType;

public interface LoginRequestNavigator extends BaseNavigation {

    void approveRequest(U2fKindType type);

    void dismiss();

    void showError(String message);

    void showNetworkError();

    void cancelRequest(U2fKindType type, String message);
}
