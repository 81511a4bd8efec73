/*
 * Abstract binding base that keeps typed references to three text inputs, three tab rows, two
 * texts and a container, plus an AccountViewModel; a subclass supplies the views through the
 * constructor and the model through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valrevia.authenticator.ui.add_account.AccountViewModel;

public abstract class AddAccountBinding2 extends ViewDataBinding {

    /**
     * Final references, fixed at construction from the views the subclass passes in.
     */
    public final TextInputEditText nameInput;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TabLayout typeTabs;
    public final TextInputEditText secretInput;
    public final TabLayout digitsTabs;
    public final RelativeLayout container;
    public final TextInputEditText issuerInput;
    public final TabLayout algorithmTabs;

    /**
     * Null until set through the abstract setViewModel.
     */
    public AccountViewModel viewModel;

    public AddAccountBinding2(Object _bindingComponent,
                              View _root, TextInputEditText nameInput,
                              TextView titleText, TextView subtitleText, TabLayout typeTabs,
                              TextInputEditText secretInput, TabLayout digitsTabs,
                              RelativeLayout container, TextInputEditText issuerInput,
                              TabLayout algorithmTabs) {
        // Reserves 6 observable slots for the subclass to register view model fields under.
        super(_bindingComponent, _root, 6);
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.typeTabs = typeTabs;
        this.secretInput = secretInput;
        this.digitsTabs = digitsTabs;
        this.container = container;
        this.issuerInput = issuerInput;
        this.algorithmTabs = algorithmTabs;
    }

    public abstract void setViewModel(AccountViewModel ViewModel);

    public static final int viewModelVariableId = 0;

}
