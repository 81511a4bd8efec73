/*
 * Copies a switch's checked state into the menu view model's touchIdEnabled flag and reports a
 * real change to the MenuView through onTouchIdChanged.
 */
package app.di;

import android.widget.CompoundButton;

import androidx.databinding.ObservableBoolean;

import com.valrevia.authenticator.ui.menu.MenuViewModel;

import kotlin.jvm.internal.Intrinsics;
import ui.biometric.MenuView;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MenuViewModel viewModel;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MenuViewModel menuViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(menuViewModel, "$viewModel");
        ObservableBoolean observableBoolean = menuViewModel.touchIdEnabled;
        // Nothing happens when the flag's b field already equals z, so a repeated event sends no
        // callback.
        if (observableBoolean.b != z) {
            observableBoolean.set(z);
            MenuView view = menuViewModel.getView();
            if (view != null) {
                // The view receives the flag's b field read after set, not z directly.
                view.onTouchIdChanged(menuViewModel.touchIdEnabled.b);
            }
        }
    }

    public NotificationToggleListener(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }
}
