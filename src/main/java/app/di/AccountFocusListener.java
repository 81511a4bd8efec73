/*
 * Validates add-account form fields when one loses focus, choosing by view id which check to run
 * on AccountViewModel. The account name and issuer fields each get their own validator. The secret
 * key field either shows the required error or submits the form.
 */
package app.di;

import android.view.View;

import com.valrevia.authenticator.ui.add_account.AccountViewModel;

import kotlin.jvm.internal.Intrinsics;
import me.id.auth.R;

public final class AccountFocusListener implements View.OnFocusChangeListener {
    public final AccountViewModel viewModel;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(view, "view");
        // Only losing focus triggers a check; gaining focus does nothing.
        if (!hasFocus) {
            int id = view.getId();
            // Views other than the account name, issuer and secret key fields fall through without
            // any check.
            if (id != R.id.accountNameET) {
                if (id != R.id.issuerET) {
                    if (id == R.id.secretKeyET) {
                        CharSequence charSequence = viewModel.getSecret().get();
                        // An empty secret key shows the required error and skips validateAndSubmit
                        // entirely.
                        if (charSequence == null || charSequence.length() == 0) {
                            viewModel.secretError.set(viewModel.getSecretRequiredMessage());
                            return;
                        }
                        // The error is cleared before validateAndSubmit, so leaving a non-empty
                        // secret field both removes a shown required message and submits the form.
                        viewModel.secretError.set("");
                        viewModel.validateAndSubmit();
                        return;
                    }
                    return;
                }
                viewModel.validateIssuer();
                return;
            }
            viewModel.validateAccountName();
        }
    }

    public AccountFocusListener(AccountViewModel accountViewModel) {
        this.viewModel = accountViewModel;
    }
}
