/*
 * Declares the welcome screen's two buttons and its WelcomeViewModel slot. It also inflates the
 * fragment_welcome layout through the default binding component, so a caller gets a ready binding
 * in one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import me.id.auth.R;

public abstract class WelcomeBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public WelcomeBinding(Object _bindingComponent, View _root,
      AppCompatTextView primaryButton, TextView secondaryButton) {
    // The 1 matches the single field id (0) that the implementation's onFieldChange accepts, which is
    // darkTheme.
    super(_bindingComponent, _root, 1);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public final AppCompatTextView primaryButton;

  public final TextView secondaryButton;

  public WelcomeViewModel mViewModel;

  public abstract void setViewModel(WelcomeViewModel viewModel);

  /**
   * Returns the model last stored by setViewModel, or null before the first call.
   */
  public WelcomeViewModel getViewModel() {
    return mViewModel;
  }

  public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from the layout
   * file are not applied until the caller adds the view to a parent.
   */
  public static WelcomeBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, null, false, DataBindingUtil.getDefaultComponent());
  }
}
