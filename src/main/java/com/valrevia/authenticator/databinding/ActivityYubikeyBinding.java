/*
 * Abstract binding for the activity_yubikey layout. It exposes the three option checkboxes, their
 * labels, a description text and the toolbar as final fields, and holds a bindable
 * YubiKeyViewModel. Its static factories inflate the layout or bind an existing root view through
 * ViewDataBinding, which returns the concrete subclass that fills these fields. The overloads
 * without a component argument delegate with DataBindingUtil's default component.
 */
package com.valrevia.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.ui.yubikey_preference.YubiKeyViewModel;

public abstract class ActivityYubikeyBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox askmeCheckbox;

    @NonNull
    public final TextView askmeanytype;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final CheckBox scanCheckbox;

    @NonNull
    public final TextView scankey;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CheckBox usbCheckbox;

    @NonNull
    public final TextView usbkey;

    @Bindable
    protected YubiKeyViewModel mViewModel;

    /**
     * Parameters follow the field order. The subclass passes views taken from fixed slots of its
     * mapped bindings array, and _localFieldCount sets how many observables ViewDataBinding can
     * track.
     */
    protected ActivityYubikeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox askmeCheckbox, TextView askmeanytype, TextView descriptionText,
            CheckBox scanCheckbox, TextView scankey, Toolbar toolbar, CheckBox usbCheckbox,
            TextView usbkey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.askmeCheckbox = askmeCheckbox;
        this.askmeanytype = askmeanytype;
        this.descriptionText = descriptionText;
        this.scanCheckbox = scanCheckbox;
        this.scankey = scankey;
        this.toolbar = toolbar;
        this.usbCheckbox = usbCheckbox;
        this.usbkey = usbkey;
    }

    /**
     * The subclass implements this. It stores the model and schedules a rebind of checkbox states
     * and theme colors.
     */
    public abstract void setViewModel(@Nullable YubiKeyViewModel viewModel);

    @Nullable
    public YubiKeyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityYubikeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityYubikeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<ActivityYubikeyBinding>inflateInternal(inflater, R.layout.activity_yubikey, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityYubikeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityYubikeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the returned root has no container-based layout params
        // until the caller adds it somewhere.
        return ViewDataBinding.<ActivityYubikeyBinding>inflateInternal(inflater, R.layout.activity_yubikey, null, false, component);
    }

    @NonNull
    public static ActivityYubikeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityYubikeyBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only when view is the root of an activity_yubikey layout; the cast depends on bind
        // resolving that layout id.
        return (ActivityYubikeyBinding)bind(component, view, R.layout.activity_yubikey);
    }
}
