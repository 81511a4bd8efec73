/*
 * Declares the method the activity component implements to inject the edit-account screen's
 * fields.
 */
package editaccount;

import com.valrevia.authenticator.ui.edit_account.EditAccountActivity;

/**
 * Injection entry point for EditAccountActivity.
 */
public interface EditAccountActivity_GeneratedInjector {
    void injectEditAccountActivity(EditAccountActivity editAccountActivity);
}
