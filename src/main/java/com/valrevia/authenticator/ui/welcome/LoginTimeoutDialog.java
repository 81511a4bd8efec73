/*
 * Two-button dialog built from the dialog_timeout_login layout. onAttach takes the hosting
 * activity as its LoginTimeoutCallBack. onViewCreated then wires both buttons to dismiss the
 * dialog through BaseDialog.dismissDialog, keyed by this class's simple name, and to notify that
 * callback.
 */
package com.valrevia.authenticator.ui.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.base.BaseDialog;

public class LoginTimeoutDialog extends BaseDialog {

    public static LoginTimeoutDialog getInstance() {
        return new LoginTimeoutDialog();
    }

    public interface LoginTimeoutCallBack {

        void ok();

        void cancel();
    }

    /**
     * Set only in onAttach, and stays null if the fragment had no activity then, so both click
     * handlers check it before calling.
     */
    private LoginTimeoutCallBack callBack;

    public LoginTimeoutDialog() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_timeout_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        TextView okBtn = view.findViewById(R.id.okBtn);

        cancelBtn.setOnClickListener(v -> {
            dismissDialog(LoginTimeoutDialog.class.getSimpleName());
            if (callBack != null) callBack.ok();
        });

        // Dismisses first and then calls ok(), so the dialog is already closing when the activity
        // reacts.
        okBtn.setOnClickListener(v -> {
            dismissDialog(LoginTimeoutDialog.class.getSimpleName());
            if (callBack != null) callBack.ok();
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A null activity casts to null without throwing, while an activity lacking the
            // interface is rethrown with a message naming it.
            callBack = (LoginTimeoutCallBack) getActivity();
        } catch (ClassCastException exception) {
            throw new ClassCastException("Calling Activity must implement LoginTimeoutCallBack");
        }
    }

}
