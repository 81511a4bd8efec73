/*
 * Abstract binding for the fragment_account_list layout. It exposes a RecyclerView and the
 * CustomSwipeRefreshLayout around it as final fields and holds a bindable WelcomeViewModel, the
 * same view model type the welcome activity binding uses. Its static factories inflate the layout
 * or bind an existing root through ViewDataBinding, which returns the concrete subclass that fills
 * the fields. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.valrevia.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.ui.custom.CustomSwipeRefreshLayout;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

public abstract class FragmentAccountListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView accountsRecylerView;

    @NonNull
    public final CustomSwipeRefreshLayout swipeContainer;

    @Bindable
    protected WelcomeViewModel mViewModel;

    /**
     * The subclass supplies both views from its mapped bindings array, and _localFieldCount tells
     * ViewDataBinding how many observables to track.
     */
    protected FragmentAccountListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView accountsRecylerView,
            CustomSwipeRefreshLayout swipeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountsRecylerView = accountsRecylerView;
        this.swipeContainer = swipeContainer;
    }

    /**
     * The subclass implements this, storing the model and scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

    @Nullable
    public WelcomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; the inflated tree is added to root only when attachToRoot
        // is true.
        return ViewDataBinding.<FragmentAccountListBinding>inflateInternal(inflater, R.layout.fragment_account_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root view
        // itself.
        return ViewDataBinding.<FragmentAccountListBinding>inflateInternal(inflater, R.layout.fragment_account_list, null, false, component);
    }

    @NonNull
    public static FragmentAccountListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a fragment_account_list layout, which bind
        // resolves by that layout id.
        return (FragmentAccountListBinding)bind(component, view, R.layout.fragment_account_list);
    }
}
