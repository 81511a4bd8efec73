/*
 * Three-choice dialog from the dialog_rate_this_app layout, with rate, feedback and later buttons.
 * Callers attach optional listeners through the setters, and each button first dismisses the
 * dialog and then runs its listener, skipping it when unset. The listeners live only in this
 * instance's fields. A copy rebuilt by the system through the no-argument constructor therefore
 * starts with none, and its buttons just dismiss.
 */
package com.valrevia.authenticator.ui.welcome;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.valrevia.authenticator.R;
import app.base.BaseDialogFragment;

public class RateThisAppDialog extends BaseDialogFragment {

    /**
     * Each empty sub-interface of Runnable gives its setter a distinct type, so a listener typed
     * for one button cannot be passed to another button's setter, yet all run through
     * Runnable::run.
     */
    public interface OnRateListener extends Runnable { }
    public interface OnSendFeedbackListener extends Runnable { }
    public interface OnCancelListener extends Runnable { }

    /**
     * The tag the dialog is shown under.
     */
    public static final String TAG = RateThisAppDialog.class.getSimpleName();

    @Nullable
    private OnRateListener onRateListener;

    @Nullable
    private OnSendFeedbackListener onSendFeedbackListener;

    @Nullable
    private OnCancelListener onCancelListener;

    @Nullable
    public OnRateListener getOnRateListener() {
        return onRateListener;
    }

    public void setOnRateListener(@Nullable OnRateListener onRateListener) {
        this.onRateListener = onRateListener;
    }

    @Nullable
    public OnSendFeedbackListener getOnSendFeedbackListener() {
        return onSendFeedbackListener;
    }

    public void setOnSendFeedbackListener(@Nullable OnSendFeedbackListener onSendFeedbackListener) {
        this.onSendFeedbackListener = onSendFeedbackListener;
    }

    @Nullable
    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public void setOnCancelListener(@Nullable OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_rate_this_app;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.rate_button).setOnClickListener(v -> {
            dismiss();
            // Annimon's Optional runs the listener only when it is non-null, so an unset listener
            // leaves the click as a plain dismissal.
            Optional.ofNullable(onRateListener).executeIfPresent(Runnable::run);
        });

        view.findViewById(R.id.feedback_button).setOnClickListener(v -> {
            dismiss();
            Optional.ofNullable(onSendFeedbackListener).executeIfPresent(Runnable::run);
        });

        view.findViewById(R.id.later_button).setOnClickListener(v -> {
            dismiss();
            Optional.ofNullable(onCancelListener).executeIfPresent(Runnable::run);
        });
    }

}
