/*
 * Shows a small dialog pinned to the bottom of the screen that lets the user choose how to present
 * a security key. NFC scan reports option 1 and insert reports option 2 to the hosting activity,
 * while cancel reports a USER_DENIED exception. The activity must implement OptionListener, since
 * onAttach casts it and otherwise rethrows a ClassCastException with a clearer message. Each
 * button dismisses the dialog before calling the listener.
 */
package com.valrevia.authenticator.ui.welcome;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrevia.authenticator.R;
import app.base.BaseDialogFragment;
import com.valrevia.authenticator.common.exception.U2fRegistrationOrAuthenticationException;
import com.valrevia.authenticator.common.u2f.U2fError;

public class AskMeOptionDialog extends BaseDialogFragment {

    private OptionListener listener;

    public interface OptionListener {
        void onOptionClick(int type);
        void onCancel(U2fRegistrationOrAuthenticationException exception);
    }

    /**
     * Creates a dialog with no arguments; all of its behaviour depends on the host activity's
     * listener.
     */
    public static AskMeOptionDialog getInstance() {

        AskMeOptionDialog shieldActionDialog = new AskMeOptionDialog();
        return shieldActionDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OptionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OptionListener");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background and wrap-content size leave only the layout itself
            // visible, and the gravity moves it to the bottom.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.askme_popup;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        TextView cancelBtn = v.findViewById(R.id.cancelBtn);
        TextView scanNFC = v.findViewById(R.id.scanNFC);
        TextView insertKey = v.findViewById(R.id.insertKey);

        // Back press and taps outside also close the dialog, but only the cancel button reports
        // onCancel to the listener.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        cancelBtn.setOnClickListener(v1 -> {
            dismiss();
            if (listener != null)
                listener.onCancel(U2fError.USER_DENIED.getException());
        });

        // option 1: scan the key over NFC
        scanNFC.setOnClickListener(v1 -> {
            dismiss();
            if (listener != null)
                listener.onOptionClick(1);
        });

        // option 2: insert the key
        insertKey.setOnClickListener(v1 -> {
            dismiss();
            if (listener != null)
                listener.onOptionClick(2);
        });
    }
}
