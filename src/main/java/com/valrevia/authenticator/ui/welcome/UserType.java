/*
 * Integer constants one to four naming kinds of user entries.
 */
package com.valrevia.authenticator.ui.welcome;

public interface UserType {
    int HEADER = 1;
    int PUSH = 2;
    int YUBIKEY = 3;
    int CODEGENERATOR = 4;
}
