/*
 * Bottom-anchored popup from the yubi_read_tutorial_popup layout with one read button. onAttach
 * takes the hosting activity as the IReadListener. onViewCreated lets back or an outside touch
 * cancel the dialog and wires the button to dismiss and then call onRead. onStart resizes the
 * window once it exists.
 */
package com.valrevia.authenticator.ui.welcome;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrevia.authenticator.R;
import app.base.BaseDialogFragment;
import com.valrevia.authenticator.common.AppUtility;

import java.util.Objects;

public class ReadYubiKeyDialog extends BaseDialogFragment {

    public interface IReadListener {
        void onRead();
    }

    IReadListener listener;


    public static ReadYubiKeyDialog getInstance() {
        return new ReadYubiKeyDialog();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yubi_read_tutorial_popup;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvButton = view.findViewById(R.id.readBtn);
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // With both focus flags off, the first tap in touch mode fires the click instead of only
        // moving focus to the button.
        tvButton.setFocusable(false);
        tvButton.setFocusableInTouchMode(false);

        tvButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onRead();
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A null activity yields a null listener, which the click handler tolerates; a wrong
            // type is rethrown with a clearer message.
            listener = (IReadListener) getActivity();
        } catch (ClassCastException exception) {
            throw new ClassCastException("Calling Activity must implement IReadListener");
        }
    }

    public int getType() {
        return getArguments().getInt("type");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow())
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // setLayout fixes the width at MATCH_PARENT and the height is overridden below. The
            // transparent background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Height is the screen height minus 81 dp in pixels. On a 2000 px screen where 81 dp
            // converts to 162 px, the window is 1838 px tall, and bottom gravity leaves that 162
            // px strip open at the top.
            layoutParams.height = AppUtility.getSCreenHeight(getContext()) - (int) AppUtility.convertDpToPixel(81, getContext());
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
