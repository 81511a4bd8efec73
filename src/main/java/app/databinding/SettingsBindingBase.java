/*
 * Declares the view fields of a settings layout (three check boxes, four labels and a toolbar)
 * plus the SettingsViewModel they bind to. A subclass implements setViewModel and the binding
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import settings.SettingsViewModel;

public abstract class SettingsBindingBase extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final CheckBox autoLockCheck;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final CheckBox biometricCheck;

    public final TextView labelThree;

    public final Toolbar toolbar;

    public final CheckBox notifyCheck;

    public final TextView labelFour;

    public SettingsViewModel viewModel;

    public SettingsBindingBase(final Object o, final View view, final CheckBox autoLockCheck, final TextView labelOne, final TextView labelTwo, final CheckBox biometricCheck, final TextView labelThree, final Toolbar toolbar, final CheckBox notifyCheck, final TextView labelFour) {
        // Reserves two observable registration slots for the subclass's bindings.
        super(o, view, 2);
        this.autoLockCheck = autoLockCheck;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.biometricCheck = biometricCheck;
        this.labelThree = labelThree;
        this.toolbar = toolbar;
        this.notifyCheck = notifyCheck;
        this.labelFour = labelFour;
    }

    public abstract void setViewModel(final SettingsViewModel viewModel);
}
