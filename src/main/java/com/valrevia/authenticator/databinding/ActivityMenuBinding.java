/*
 * Declares the binding for the menu layout. It holds final references to its switches, text views
 * and toolbar, plus a bindable MenuViewModel whose setter is left to a concrete subclass. The
 * static inflate overloads create views from R.layout.activity_menu, and the bind overloads wrap a
 * view that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the component-taking versions.
 */
package com.valrevia.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.ui.menu.MenuViewModel;

public abstract class ActivityMenuBinding extends ViewDataBinding {
  public final Switch darkThemeIdSwitch;

  public final TextView darkThemeText;

  public final TextView descriptionText;

  public final TextView feedbackText;

  public final TextView idmeAuthenticatorText;

  public final TextView privacyText;

  public final TextView rateAppText;

  public final TextView supportText;

  public final TextView termsOfUseText;

  public final Toolbar toolbar;

  public final Switch touchIdSwitch;

  public final TextView touchIdText;

  public final TextView versionText;

  /**
   * Written only through a subclass's setViewModel. It starts as null, so getViewModel returns
   * null until a view model is set.
   */
  @Bindable
  protected MenuViewModel mViewModel;

  protected ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch darkThemeIdSwitch, TextView darkThemeText, TextView descriptionText,
      TextView feedbackText, TextView idmeAuthenticatorText, TextView privacyText,
      TextView rateAppText, TextView supportText, TextView termsOfUseText, Toolbar toolbar,
      Switch touchIdSwitch, TextView touchIdText, TextView versionText) {
    // The parent uses _localFieldCount to size its table of observable registrations, one per
    // local field id.
    super(_bindingComponent, _root, _localFieldCount);
    this.darkThemeIdSwitch = darkThemeIdSwitch;
    this.darkThemeText = darkThemeText;
    this.descriptionText = descriptionText;
    this.feedbackText = feedbackText;
    this.idmeAuthenticatorText = idmeAuthenticatorText;
    this.privacyText = privacyText;
    this.rateAppText = rateAppText;
    this.supportText = supportText;
    this.termsOfUseText = termsOfUseText;
    this.toolbar = toolbar;
    this.touchIdSwitch = touchIdSwitch;
    this.touchIdText = touchIdText;
    this.versionText = versionText;
  }

  public abstract void setViewModel(MenuViewModel viewModel);

  public MenuViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot false, the inflated view is
    // only measured against root and not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, root, attachToRoot, component);
  }

  public static ActivityMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuBinding inflate(LayoutInflater inflater, Object component) {
    // Passing a null parent and false means the new view has no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, null, false, component);
  }

  public static ActivityMenuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuBinding bind(View view, Object component) {
    // Binds the given view as an instance of the activity_menu layout and casts the result to this
    // type.
    return (ActivityMenuBinding)bind(component, view, R.layout.activity_menu);
  }
}
