/*
 * Holds the edit-account form as observable fields and validates it as it changes. init loads a
 * Token and runs both validators. Each setter stores the new text, revalidates its field and
 * recomputes whether confirm is enabled. onClickConfirm writes issuer and label back into the same
 * Token object and passes it to the navigator. A navigator must be attached before init or any
 * setter runs, because enableConfirmOption calls it.
 */
package com.valrevia.authenticator.ui.edit_account;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.base.BaseViewModel;
import com.valrevia.authenticator.common.crypto.StringUtils;
import com.valrevia.authenticator.token.Token;

import javax.inject.Inject;

public class EditAccountViewModel extends BaseViewModel<EditAccountNavigator> {
    public ObservableField<String> issuerErrorText = new ObservableField<>();
    public ObservableField<String> accountErrorText = new ObservableField<>();
    public ObservableField<String> issuer = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> accountName = new ObservableField<>();
    public ObservableBoolean enableConfirmBtn = new ObservableBoolean(false);
    public Token token;

    @Inject
    public EditAccountViewModel() {
    }

    public void init(Token token) {
        this.token = token;
        // The title shows the token's account name, while the editable accountName field starts
        // from the label.
        this.title.set(TextUtils.isEmpty(token.getAccountName()) ? "" : token.getAccountName());
        // If left unchanged, confirm saves this placeholder as the token's issuer.
        this.issuer.set(TextUtils.isEmpty(token.getIssuer()) ? "Unknown Issuer" : token.getIssuer());
        this.accountName.set(token.getLabel());
        validateIssuer();
        validateAccountName();
    }

    public void onClickConfirm() {
        // Ignores clicks while the form is invalid, even if the view still delivers them.
        if (!enableConfirmBtn.get()) {
            return;
        }
        this.token.setIssuer(issuer.get());
        this.token.updateLabel(accountName.get());
        getNavigator().saveToken(this.token);
    }

    public void validateIssuer() {
        if (StringUtils.stringIsNullOrEmpty(issuer.get())) {
            issuerErrorText.set("Issuer is required");
        } else if (hasMinLength(issuer.get())) {
            issuerErrorText.set("");
            enableConfirmOption();
        } else {
            issuerErrorText.set("Issuer should be greater or equal to 3 characters");
        }
    }

    public void validateAccountName() {
        if (StringUtils.stringIsNullOrEmpty(accountName.get())) {
            accountErrorText.set("Account name is required");
        } else if (hasMinLength(accountName.get())) {
            accountErrorText.set("");
            enableConfirmOption();
        } else {
            accountErrorText.set("Account name should be greater or equal to 3 characters");
        }
    }

    public void enableConfirmOption() {
        // Both fields must be non-empty and pass the length check for confirm to be enabled; one
        // failing field disables it whatever the other holds.
        if (StringUtils.stringIsNullOrEmpty(accountName.get()) || StringUtils.stringIsNullOrEmpty(issuer.get())) {
            enableConfirmBtn.set(false);
        } else {
            if (hasMinLength(accountName.get()) && hasMinLength(issuer.get())) {
                enableConfirmBtn.set(true);
            } else {
                enableConfirmBtn.set(false);
            }
        }
        getNavigator().updateSaveButtonColor();
    }

    public void setIssuer(CharSequence text) {
        // text must be non-null, as toString is called on it.
        issuer.set(text.toString());
        validateIssuer();
        // When the issuer is valid, validateIssuer has already called enableConfirmOption, so
        // updateSaveButtonColor fires twice for that edit.
        enableConfirmOption();
    }

    public void setAccountName(CharSequence text) {
        accountName.set(text.toString());
        validateAccountName();
        enableConfirmOption();
    }

}
