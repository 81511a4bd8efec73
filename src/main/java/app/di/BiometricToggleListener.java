/*
 * Copies a switch's checked state into the menu view model's empty flag and reports a real change
 * to the MenuView through onBiometricChanged.
 */
package app.di;

import android.widget.CompoundButton;

import androidx.databinding.ObservableBoolean;

import com.valrevia.authenticator.ui.menu.MenuViewModel;

import app.base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import ui.biometric.MenuView;

public final class BiometricToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MenuViewModel viewModel;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BaseViewModel baseViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(baseViewModel, "$viewModel");
        ObservableBoolean observableBoolean = baseViewModel.empty;
        // Nothing happens when the flag's b field already equals z. A repeated event with the same
        // state sets nothing and sends no callback.
        if (observableBoolean.b != z) {
            observableBoolean.set(z);
            MenuView view = (MenuView) baseViewModel.getView();
            // With no view, the flag is still updated and only the callback is skipped.
            if (view != null) {
                view.onBiometricChanged(z);
            }
        }
    }

    public BiometricToggleListener(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }
}
