/*
 * Validates edit-account fields when one loses focus. The account name and issuer fields each call
 * their validator on EditAccountViewModel, and other views are ignored.
 */
package app.di;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.valrevia.authenticator.ui.edit_account.EditAccountViewModel;
import me.id.auth.R;

public final class EditFocusListener implements View.OnFocusChangeListener {
    public final EditAccountViewModel viewModel;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(view, "view");
        // Gaining focus does nothing. Unlike the add-account listener, no field here submits the
        // form.
        if (!hasFocus) {
            int id = view.getId();
            if (id == R.id.accountNameEditET) {
                viewModel.validateAccountName();
            } else if (id == R.id.issuerEditET) {
                viewModel.validateIssuer();
            }
        }
    }

    public EditFocusListener(EditAccountViewModel editAccountViewModel) {
        this.viewModel = editAccountViewModel;
    }
}
