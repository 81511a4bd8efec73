package com.valrevia.authenticator.base;

/**
 * Parent of the navigators of screens that talk to the server (FeedbackNavigator); it adds no
 * callbacks of its own.
 */
public interface NetNavigation extends BaseNavigation {
}
