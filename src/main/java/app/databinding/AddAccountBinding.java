/*
 * Declares the toolbar reference and the AccountViewModel slot for the add-account screen, and
 * leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.add_account.AccountViewModel;

public abstract class AddAccountBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public AddAccountBinding(Object _bindingComponent, View _root, Toolbar toolbar) {
    // The 1 reserves the single observed field id, 0, which is the only id the subclass's p method
    // accepts.
    super(_bindingComponent, _root, 1);
    this.toolbar = toolbar;
  }

  public final Toolbar toolbar;

  public AccountViewModel mViewModel;

  public abstract void setViewModel(AccountViewModel viewModel);
}
