/*
 * Abstract binding for the menu screen. It holds references to the switches, text views and
 * toolbar a subclass passes in, together with the MenuViewModel currently bound. Subclasses decide
 * how setViewModel stores the model and applies it to these views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.menu.MenuViewModel;

public abstract class MenuBinding extends ViewDataBinding {
    /**
     * Public and mutable, so any code holding the binding can replace it without going through
     * setViewModel.
     */
    public MenuViewModel mViewModel;
    public MenuBinding(Object bindingComponent, View root, android.widget.Switch toggleSwitch, android.widget.TextView titleText,
                              android.widget.TextView subtitleText, android.widget.TextView versionText, android.widget.TextView emailText,
                              android.widget.TextView nameText, android.widget.TextView phoneText, android.widget.TextView lastLoginText,
                              androidx.appcompat.widget.Toolbar toolbar, android.widget.Switch lockSwitch, android.widget.TextView footerText,
                              android.widget.TextView hintText) {
        // The last argument is the number of local observable fields the subclass may register for
        // change tracking; here it is 4.
        super(bindingComponent, root, 4);
        // Each view reference is assigned once here and is final, so views cannot be swapped after
        // construction.
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.versionText = versionText;
        this.emailText = emailText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.lastLoginText = lastLoginText;
        this.toolbar = toolbar;
        this.lockSwitch = lockSwitch;
        this.footerText = footerText;
        this.hintText = hintText;
    }
    public final android.widget.Switch toggleSwitch;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView versionText;
    public final android.widget.TextView emailText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView phoneText;
    public final android.widget.TextView lastLoginText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.Switch lockSwitch;
    public final android.widget.TextView footerText;
    public final android.widget.TextView hintText;
    /**
     * Subclasses implement this to store the model and schedule a rebind of the views.
     */
    public abstract void setViewModel(@Nullable MenuViewModel ViewModel);

    public static final int VERSION = 0;

}
