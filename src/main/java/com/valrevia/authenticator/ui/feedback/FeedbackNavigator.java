/*
 * Screen callbacks for feedback: hide the keyboard, show titled errors, refresh text and report
 * success, on top of NetNavigation.
 */
package com.valrevia.authenticator.ui.feedback;

import com.valrevia.authenticator.base.NetNavigation;

public interface FeedbackNavigator extends NetNavigation {

    void hideKeyBoard();

    void showError(String title, String content);

    void updateText();

    void feedbackSuccess();
}
