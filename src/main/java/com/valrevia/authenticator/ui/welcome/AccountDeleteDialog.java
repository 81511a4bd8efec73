/*
 * Shows a confirmation dialog for deleting one item and reports the user's choice to the fragment
 * that hosts it. getInstance packs the key, data, position and type into arguments. onCreate takes
 * the parent fragment as the DeleteCallBack. Delete passes the key, position and type to remove
 * and then dismisses. Cancel dismisses and then calls notifyUI. The data argument is stored, but
 * this class never reads it.
 */
package com.valrevia.authenticator.ui.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrevia.authenticator.R;
import app.base.BaseDialogFragment;

public class AccountDeleteDialog extends BaseDialogFragment {

    private static String KEY = "key";
    private static String DATA = "data";
    private static String POS = "pos";
    private static String TYPE = "type";
    private DeleteCallBack deleteCallBack;

    public static AccountDeleteDialog getInstance(String key, String data, int pos, int type) {
        AccountDeleteDialog accountDeleteDialog = new AccountDeleteDialog();
        Bundle args = new Bundle();
        args.putString(KEY, key);
        args.putString(DATA, data);
        args.putInt(POS, pos);
        args.putInt(TYPE, type);

        accountDeleteDialog.setArguments(args);
        return accountDeleteDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the dialog is shown from an activity, getParentFragment returns null. The cast
            // of null succeeds, so deleteCallBack stays null and both buttons only dismiss the
            // dialog.
            deleteCallBack = (DeleteCallBack) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement Callback interface");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_delete_account;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        TextView deleteBtn = view.findViewById(R.id.deleteBtn);
        TextView deleteDescriptionTextView = view.findViewById(R.id.deleteDescriptionText);
        deleteDescriptionTextView.setText(getString(R.string.account_delete_discription));

        cancelBtn.setOnClickListener(v -> {
            dismiss();

            if (deleteCallBack != null) {
                deleteCallBack.notifyUI();
            }
        });

        deleteBtn.setOnClickListener(v -> {

            if (deleteCallBack != null) {
                // The position and type come back as Integer and are unboxed to int. getInstance
                // always stores both values, so a dialog built through it never unboxes a null.
                deleteCallBack.remove((String) getArguments().get(KEY), (Integer) getArguments().get(POS), (Integer) getArguments().get(TYPE));
            }

            dismiss();
        });
    }

    public interface DeleteCallBack {
        void remove(String key, int pos, int type);

        void notifyUI();
    }
}
