/*
 * Declares the data-binding type for the activity_edit_account layout. It exposes the account name
 * and issuer text inputs, the done TextView and the toolbar as final fields, and it holds the
 * bindable EditAccountViewModel, whose setter is left to a subclass. The static inflate methods
 * build views from that layout, and the bind methods attach to a view that was already inflated
 * from it. Each overload without a component argument forwards DataBindingUtil's default component
 * to the overload that takes one.
 */
package com.valrevia.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valrevia.authenticator.R;
import com.valrevia.authenticator.ui.edit_account.EditAccountViewModel;

public abstract class ActivityEditAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText accountNameEditET;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextInputEditText issuerEditET;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stored by the subclass setter and returned by getViewModel unchanged; null until a view model
   * is set.
   */
  @Bindable
  protected EditAccountViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the layout, and the constructor only stores
   * them after the base class is set up.
   */
  protected ActivityEditAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText accountNameEditET, TextView done, TextInputEditText issuerEditET,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNameEditET = accountNameEditET;
    this.done = done;
    this.issuerEditET = issuerEditET;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable EditAccountViewModel viewModel);

  @Nullable
  public EditAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding the base class builds; with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityEditAccountBinding>inflateInternal(inflater, R.layout.activity_edit_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attachment produce standalone views with no parent layout parameters.
    return ViewDataBinding.<ActivityEditAccountBinding>inflateInternal(inflater, R.layout.activity_edit_account, null, false, component);
  }

  public static ActivityEditAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the given view.
    return (ActivityEditAccountBinding)bind(component, view, R.layout.activity_edit_account);
  }
}
