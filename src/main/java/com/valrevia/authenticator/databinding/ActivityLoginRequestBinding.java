/*
 * Declares the abstract data-binding base for the activity_login_request layout: it holds final
 * references to eight of its views plus the bindable LoginRequestViewModel, and offers static
 * factories that inflate the layout or bind an already inflated view. The overloads without a
 * component argument delegate to the deprecated ones, passing DataBindingUtil's default component.
 * A concrete subclass must supply setViewModel.
 */
package com.valrevia.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel;

public abstract class ActivityLoginRequestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView consumer;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final GridLayout infoLayout;

  @NonNull
  public final TextView loginRequestText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView secureIdmeText;

  @NonNull
  public final ImageView tick;

  /**
   * Bindable field read by getViewModel; it stays null until setViewModel stores a model.
   */
  @Bindable
  protected LoginRequestViewModel mViewModel;

  /**
   * The views are passed in already resolved and cast, so each field is final and set once;
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ActivityLoginRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayout, TextView consumer, ImageView cross, GridLayout infoLayout,
      TextView loginRequestText, ImageView logo, TextView secureIdmeText, ImageView tick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.consumer = consumer;
    this.cross = cross;
    this.infoLayout = infoLayout;
    this.loginRequestText = loginRequestText;
    this.logo = logo;
    this.secureIdmeText = secureIdmeText;
    this.tick = tick;
  }

  public abstract void setViewModel(@Nullable LoginRequestViewModel viewModel);

  @Nullable
  public LoginRequestViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, which must then be non-null to
   * attach anything.
   */
  @NonNull
  public static ActivityLoginRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the base class using R.layout.activity_login_request, so the result
    // is this layout's binding type.
    return ViewDataBinding.<ActivityLoginRequestBinding>inflateInternal(inflater, R.layout.activity_login_request, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters from a parent are not
   * applied.
   */
  @NonNull
  public static ActivityLoginRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginRequestBinding>inflateInternal(inflater, R.layout.activity_login_request, null, false, component);
  }

  /**
   * Binds an already inflated activity_login_request view using the default component.
   */
  public static ActivityLoginRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_login_request, whose id is passed so
    // the base class can pick the matching binding.
    return (ActivityLoginRequestBinding)bind(component, view, R.layout.activity_login_request);
  }
}
