/*
 * Base type for the manual code-entry screen's binding. It exposes the layout's views as public
 * final fields: three text inputs, three TabLayout groups with their TabItems, two text views and
 * the parent layout. It also holds the bound AccountViewModel and provides static factories for
 * R.layout.fragment_manual_enter_code. Every view field is set once in the constructor from the
 * views passed to it, so callers can use the views directly without looking them up.
 */
package com.valrevia.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valrevia.authenticator.R;
import com.valrevia.authenticator.ui.add_account.AccountViewModel;

public abstract class FragmentManualEnterCodeBinding extends ViewDataBinding {

    /**
     * Public and final, so each view reference is fixed once the binding is built.
     */
    @NonNull
    public final TextInputEditText accountNameET;

    @NonNull
    public final TextView advanceOptionText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TabItem counterBased;

    /**
     * One of three TabLayouts; its tab items are exposed as separate fields.
     */
    @NonNull
    public final TabLayout digitMode;

    @NonNull
    public final TabItem eightDigits;

    @NonNull
    public final TextInputEditText issuerET;

    @NonNull
    public final TabLayout otpMode;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final TextInputEditText secretKeyET;

    @NonNull
    public final TabItem sevenDigits;

    @NonNull
    public final TabItem sha1;

    @NonNull
    public final TabItem sha256;

    @NonNull
    public final TabItem sha512;

    @NonNull
    public final TabLayout shaMode;

    @NonNull
    public final TabItem sixDigits;

    @NonNull
    public final TabItem timeBased;

    /**
     * Bindable model; subclasses store it in setViewModel and notify listeners.
     */
    @Bindable
    protected AccountViewModel mViewModel;

    /**
     * Views are matched by position, so callers must pass them in exactly this order; the
     * observable slot count goes to the superclass.
     */
    protected FragmentManualEnterCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText accountNameET, TextView advanceOptionText, TextView confirmButton,
        TabItem counterBased, TabLayout digitMode, TabItem eightDigits,
        TextInputEditText issuerET, TabLayout otpMode, RelativeLayout parentLayout,
        TextInputEditText secretKeyET, TabItem sevenDigits, TabItem sha1, TabItem sha256,
        TabItem sha512, TabLayout shaMode, TabItem sixDigits, TabItem timeBased) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNameET = accountNameET;
        this.advanceOptionText = advanceOptionText;
        this.confirmButton = confirmButton;
        this.counterBased = counterBased;
        this.digitMode = digitMode;
        this.eightDigits = eightDigits;
        this.issuerET = issuerET;
        this.otpMode = otpMode;
        this.parentLayout = parentLayout;
        this.secretKeyET = secretKeyET;
        this.sevenDigits = sevenDigits;
        this.sha1 = sha1;
        this.sha256 = sha256;
        this.sha512 = sha512;
        this.shaMode = shaMode;
        this.sixDigits = sixDigits;
        this.timeBased = timeBased;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable AccountViewModel viewModel);
    @Nullable
    public AccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentManualEnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentManualEnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding, attaching it to root only when attachToRoot
        // is true.
        return ViewDataBinding.<FragmentManualEnterCodeBinding>inflateInternal(inflater, R.layout.fragment_manual_enter_code, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentManualEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentManualEnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, so the caller places the view itself.
        return ViewDataBinding.<FragmentManualEnterCodeBinding>inflateInternal(inflater, R.layout.fragment_manual_enter_code, null, false, component);
    }

    @NonNull
    public static FragmentManualEnterCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentManualEnterCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout; the cast depends on
        // that layout.
        return (FragmentManualEnterCodeBinding)bind(component, view, R.layout.fragment_manual_enter_code);
    }
}
