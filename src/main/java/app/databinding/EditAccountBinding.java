/*
 * Declares the issuer and secret input fields, the issuer label, the toolbar and an
 * EditAccountViewModel slot for the edit-account screen, and leaves setViewModel abstract for a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import edit.EditAccountViewModel;

public abstract class EditAccountBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public EditAccountBinding(Object _bindingComponent, View _root,
      TextInputEditText issuerInput, TextView issuerLabel, TextInputEditText secretInput,
      Toolbar toolbar) {
    // The 6 is the number of observed field ids the base class reserves for this binding, so a
    // subclass may register ids 0 to 5.
    super(_bindingComponent, _root, 6);
    this.issuerInput = issuerInput;
    this.issuerLabel = issuerLabel;
    this.secretInput = secretInput;
    this.toolbar = toolbar;
  }

  public final TextInputEditText issuerInput;

  public final TextView issuerLabel;

  public final TextInputEditText secretInput;

  public final Toolbar toolbar;

  public EditAccountViewModel mViewModel;

  public abstract void setViewModel(EditAccountViewModel viewModel);
}
