/*
 * Abstract base for a layout binding that keeps an AccountViewModel and reserves one observable
 * slot, which AccountHelpBindingImpl uses for darkMode; subclasses set the model in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.add_account.AccountViewModel;

public abstract class AccountBinding extends ViewDataBinding {

    public AccountViewModel viewModel;

    public AccountBinding(Object _bindingComponent,
                          View _root) {
        super(_bindingComponent, _root, 1);

    }

    public abstract void setViewModel(AccountViewModel ViewModel);

    public static final int viewModelVariableId = 0;

}
