/*
 * Declares the view references and the view-model slot for an account list row, which a subclass
 * fills in and binds. The subclass finds the views once and passes them to the constructor. It
 * then pushes token values into them each time its view model, or one of that model's live values,
 * changes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.token.TokenViewModel;

import com.valrevia.authenticator.ui.custom.CircularProgressView;

public abstract class AccountItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * All twelve views arrive already located, so each final field below is assigned exactly once
   * here and none can be swapped later.
   */
  public AccountItemBinding(Object _bindingComponent, View _root,
      TextView accountName, TextView codeText, TextView countText, TextView dateText,
      LinearLayout dateAddedLayout, View divider, ImageView hotpRefreshButton,
      FrameLayout passcodeLayout, FrameLayout progressLayout, CircularProgressView progressView,
      TextView timeText, TextView titleText) {
    // The 3 matches the three field ids 0 to 2 (remaining seconds, progress, code) that the
    // implementation's onFieldChange routes.
    super(_bindingComponent, _root, 3);
    this.accountName = accountName;
    this.codeText = codeText;
    this.countText = countText;
    this.dateText = dateText;
    this.dateAddedLayout = dateAddedLayout;
    this.divider = divider;
    this.hotpRefreshButton = hotpRefreshButton;
    this.passcodeLayout = passcodeLayout;
    this.progressLayout = progressLayout;
    this.progressView = progressView;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  public final TextView accountName;

  public final TextView codeText;

  public final TextView countText;

  public final TextView dateText;

  public final LinearLayout dateAddedLayout;

  public final View divider;

  public final ImageView hotpRefreshButton;

  public final FrameLayout passcodeLayout;

  public final FrameLayout progressLayout;

  public final CircularProgressView progressView;

  public final TextView timeText;

  public final TextView titleText;

  /**
   * Only the subclass's setViewModel writes this field. getViewModel returns whatever was stored
   * last, which is null before the first call.
   */
  public TokenViewModel mViewModel;

  public abstract void setViewModel(TokenViewModel viewModel);

  public TokenViewModel getViewModel() {
    return mViewModel;
  }
}
