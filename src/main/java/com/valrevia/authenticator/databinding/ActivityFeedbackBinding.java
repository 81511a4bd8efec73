/*
 * Declares the binding for the feedback layout. It holds the confirm button, email field, spinner,
 * subject label and toolbar views along with a FeedbackModel variable. Its static methods inflate
 * R.layout.activity_feedback or bind a view that is already inflated, and setting the model is
 * left to a subclass.
 */
package com.valrevia.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.ui.feedback.FeedbackModel;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    // views
    public final TextView confirmButton;
    public final EditText emailEt;

    public final Spinner spinner1;
    public final TextView subject;
    public final Toolbar toolbar;
    // variables
    @Bindable
    protected FeedbackModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
     * register.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
            // views
            , TextView confirmButton
            , EditText emailEt
            , Spinner spinner1
            , TextView subject
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.emailEt = emailEt;
        this.spinner1 = spinner1;
        this.subject = subject;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated


    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The overloads that take a component are marked deprecated, and the others delegate to
        // them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated


    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, _bindingComponent);
    }

    @Nullable
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated


    @Nullable
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Binds to a view that is already inflated from activity_feedback, and the result is
        // declared nullable.
        return (ActivityFeedbackBinding) bind(_bindingComponent, view, R.layout.activity_feedback);
    }

    @Nullable
    public FeedbackModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the concrete binding can store the model and schedule its own rebind.
     */
    public abstract void setViewModel(@Nullable FeedbackModel ViewModel);
}
