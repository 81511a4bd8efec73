/*
 * Base for the welcome screen binding: it holds the toolbar and the WelcomeViewModel and reserves
 * one observable slot, which the subclass uses for the model's loading flag.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

public abstract class WelcomeBindingBase extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final Toolbar toolbar;

    public WelcomeViewModel viewModel;

    public WelcomeBindingBase(final Object o, final View view, final Toolbar toolbar) {
        super(o, view, 1);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(final WelcomeViewModel viewModel);
}
