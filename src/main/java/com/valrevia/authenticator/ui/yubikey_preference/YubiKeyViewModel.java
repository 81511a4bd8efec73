/*
 * Holds the chosen YubiKey preference as an observable int for data binding; updateType replaces
 * it and notifies bound observers.
 */
package com.valrevia.authenticator.ui.yubikey_preference;

import androidx.databinding.ObservableInt;

import com.valrevia.authenticator.base.BaseNavigation;
import app.base.BaseViewModel;

import javax.inject.Inject;

public class YubiKeyViewModel extends BaseViewModel<BaseNavigation> {

    /**
     * Starts at ASK_EVERYTIME (0). updateType does no range check. ObservableInt.set notifies
     * bound views only when the value actually changes.
     */
    public ObservableInt preference_type = new ObservableInt(PREFERENCE.ASK_EVERYTIME);

    @Inject
    public YubiKeyViewModel() {
    }

    public void updateType(int type) {
        preference_type.set(type);
    }

    public interface PREFERENCE {
        int ASK_EVERYTIME = 0;
        int SCAN_NFC = 1;
        int MANUAL = 2;
    }


}
