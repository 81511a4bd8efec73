/*
 * Dagger factory that builds a YubiKeyViewModel, which needs no dependencies; create hands out one
 * shared, stateless factory instance.
 */
package com.valrevia.authenticator.ui.yubikey_preference;

import dagger.internal.Factory;

public final class YubiKeyViewModel_Factory implements Factory<YubiKeyViewModel> {
    private static final YubiKeyViewModel_Factory INSTANCE = new YubiKeyViewModel_Factory();

    @Override
    public YubiKeyViewModel get() {
        // Each get() returns a new view model.
        return new YubiKeyViewModel();
    }

    public static YubiKeyViewModel_Factory create() {
        return INSTANCE;
    }
}
