/*
 * Reuses the dialog_delete_account layout as a single-button notice. The cancel button is
 * relabelled OK, the delete button and divider are hidden, and the message shows the relinking
 * text. onAttach takes the hosting activity as the UserDeleteCallback, and OK calls its remove()
 * before dismissing.
 */
package com.valrevia.authenticator.ui.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.base.BaseDialog;

public class RegisterUserDeleteDialog extends BaseDialog {

    public static RegisterUserDeleteDialog getInstance() {
        return new RegisterUserDeleteDialog();
    }

    public interface UserDeleteCallback {
        void remove();
    }

    /**
     * Assigned in onAttach and null if no activity was attached, in which case OK only dismisses.
     */
    private UserDeleteCallback deleteCallBack;

    public RegisterUserDeleteDialog() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_account;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setText(getString(R.string.ok));
        TextView deleteBtn = view.findViewById(R.id.deleteBtn);
        deleteBtn.setVisibility(View.GONE);

        View divider = view.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);

        TextView msgTv = view.findViewById(R.id.deleteDescriptionText);
        msgTv.setText(getString(R.string.relinking_device_msg));
        // The callback runs while the dialog is still shown and dismissal follows it, so an
        // exception thrown from remove() would leave the dialog open.
        cancelBtn.setOnClickListener(v -> {
            if (deleteCallBack != null) {
                deleteCallBack.remove();
            }
            dismissDialog(RegisterUserDeleteDialog.class.getSimpleName());
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            deleteCallBack = (UserDeleteCallback) getActivity();
        } catch (ClassCastException exception) {
            throw new ClassCastException("Calling Activity must implement UserDeleteCallback");
        }
    }

}
