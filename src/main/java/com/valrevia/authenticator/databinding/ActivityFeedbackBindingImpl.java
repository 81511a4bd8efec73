/*
 * Binds the feedback screen's views to a FeedbackModel and routes user input back to it.
 * Observable fields on the model each own one bit in mDirtyFlags; a field change, a new view model
 * or invalidateAll sets bits and requests a rebind, and executeBindings then recomputes and pushes
 * only the view values whose bits are set. Bits 0x1, 0x2, 0x4 and 0x8 mark the isDarkTheme,
 * mIsLoading, email and enableSendBtn observables, 0x10 a new view model and 0x20 a full rebind.
 * In the other direction, text edits in the two EditTexts and clicks on confirmButton arrive
 * through the callback objects and call setEmail, setDescription or submitFeedback on whatever
 * model is current at that moment.
 */
package com.valrevia.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.generated.callback.OnClickListener;
import com.valrevia.authenticator.generated.callback.OnTextChanged;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements com.valrevia.authenticator.generated.callback.OnTextChanged.Listener, com.valrevia.authenticator.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so views without binding expressions (toolbar,
     * subject, spinner) still land at indexes 5 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.subject, 6);
        sViewsWithIds.put(R.id.spinner1, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // listeners
    private OnTextChanged mCallback3;
    private OnClickListener mCallback4;
    private OnTextChanged mCallback2;

    /**
     * The 8 passed to mapBindings is the array size, one slot for each indexed view, 0 through 7.
     */
    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 given to super is the number of observable registration slots, matching the ids 0 to 3
     * used by updateRegistration and onFieldChange.
     */
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Tags are cleared once views are mapped, since they only served to locate bound views
        // inside the layout.
        this.confirmButton.setTag(null);
        this.emailEt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnTextChanged(this, 2);
        mCallback4 = new OnClickListener(this, 3);
        mCallback2 = new OnTextChanged(this, 1);
        // Schedules the first full binding pass, which is also the only pass that attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Sets only 0x20, yet every mask tested in executeBindings includes 0x20, so a full
     * invalidation recomputes and applies everything; assignment rather than OR also drops any
     * partial bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit, including the full-rebind bit, is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the view model; any other id returns false so the caller knows it was
     * ignored. A non-FeedbackModel value for id 1 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.valrevia.authenticator.ui.feedback.FeedbackModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x10, which every field mask contains, so all four observables are re-read and
     * re-registered against the new model on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.valrevia.authenticator.ui.feedback.FeedbackModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration; returning true marks the change as
     * relevant so the base class schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDarkTheme((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEnableSendBtn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observable as a whole changed; only then is bit 0x1 set. The other three
     * handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelIsDarkTheme(androidx.databinding.ObservableBoolean ViewModelIsDarkTheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableBoolean ViewModelMIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableSendBtn(androidx.databinding.ObservableBoolean ViewModelEnableSendBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes values first and writes to views afterwards, so each view is touched only when a
     * relevant bit is set. Example: an email change sets 0x4; 0x4 & 0x31 and 0x4 & 0x32 are zero,
     * so theme and progress are skipped, and only the 0x34 block reads the email and sets
     * emailEt's text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valrevia.authenticator.ui.feedback.FeedbackModel viewModel = mViewModel;
        java.lang.String viewModelEmailGet = null;
        boolean viewModelEnableSendBtnGet = false;
        int viewModelMIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelMIsLoadingGet = false;
        android.graphics.drawable.Drawable btnBackgroundDrawableFromBindingAdapterConfirmButtonAndroidDrawableDrawableconfirmButtonBackgroundValueBoolean = null;
        int rootViewBackgroundConvertColorToDrawableRootViewIsDarkThemeViewColorDarkThemeViewColorF5 = 0;
        int btnTextColorColorFromResourcerootViewIsDarkThemeColorViridianColorWhite = 0;
        androidx.databinding.ObservableBoolean viewModelIsDarkTheme = null;
        androidx.databinding.ObservableBoolean viewModelMIsLoading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableBoolean viewModelEnableSendBtn = null;
        boolean viewModelIsDarkTheme1 = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines full rebind, new model and isDarkTheme change. With a null model the
            // theme reads as false, giving the light drawable, white text and the f5f5f5
            // background.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDarkTheme
                        viewModelIsDarkTheme = viewModel.isDarkTheme;
                    }
                    // Re-points slot 0 at the current model's observable, so swapping models moves
                    // the change listener to the new one.
                    updateRegistration(0, viewModelIsDarkTheme);


                    if (viewModelIsDarkTheme != null) {
                        // read viewModel.isDarkTheme.get()
                        viewModelIsDarkTheme1 = viewModelIsDarkTheme.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsDarkTheme1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // button background depends on the theme
                    btnBackgroundDrawableFromBindingAdapterConfirmButtonAndroidDrawableDrawableconfirmButtonBackgroundValueBoolean = androidx.appcompat.content.res.AppCompatResources.getDrawable(confirmButton.getContext(), viewModelIsDarkTheme1 ? R.drawable.rounded_button_with_disable_dark_offwhite : R.drawable.rounded_button_with_disable_light);


                    // button text color: viridian on dark theme, white otherwise
                    btnTextColorColorFromResourcerootViewIsDarkThemeColorViridianColorWhite = viewModelIsDarkTheme1 ? getColorFromResource(confirmButton, R.color.viridian) : getColorFromResource(confirmButton, R.color.white);
                    // root background color: darkTheme on dark theme, f5f5f5 otherwise
                    rootViewBackgroundConvertColorToDrawableRootViewIsDarkThemeViewColorDarkThemeViewColorF5 = viewModelIsDarkTheme1 ? getColorFromResource(mboundView0, R.color.darkTheme) : getColorFromResource(mboundView0, R.color.f5f5f5);
            }

            // The loading flag maps to VISIBLE or INVISIBLE, so the progress bar keeps its layout
            // space when hidden; a null model leaves it invisible.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mIsLoading
                        viewModelMIsLoading = viewModel.mIsLoading;
                    }
                    updateRegistration(1, viewModelMIsLoading);


                    if (viewModelMIsLoading != null) {
                        // read viewModel.mIsLoading.get()
                        viewModelMIsLoadingGet = viewModelMIsLoading.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelMIsLoadingGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (viewModel.mIsLoading.get()) ? (View.VISIBLE) : (View.INVISIBLE)
                    viewModelMIsLoadingViewVISIBLEViewINVISIBLE = viewModelMIsLoadingGet ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(2, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            // When the model or its enableSendBtn is null, the value stays false and the confirm
            // button ends up disabled.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enableSendBtn
                        viewModelEnableSendBtn = viewModel.enableSendBtn;
                    }
                    updateRegistration(3, viewModelEnableSendBtn);


                    if (viewModelEnableSendBtn != null) {
                        // read viewModel.enableSendBtn.get()
                        viewModelEnableSendBtnGet = viewModelEnableSendBtn.get();
                    }
            }
        }
        // Each write block repeats the mask of the read block that computed its value, so a value
        // is never applied without having been recomputed in the same pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, btnBackgroundDrawableFromBindingAdapterConfirmButtonAndroidDrawableDrawableconfirmButtonBackgroundValueBoolean);
            this.confirmButton.setTextColor(btnTextColorColorFromResourcerootViewIsDarkThemeColorViridianColorWhite);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(rootViewBackgroundConvertColorToDrawableRootViewIsDarkThemeViewColorDarkThemeViewColorF5));
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.confirmButton.setEnabled(viewModelEnableSendBtnGet);
        }
        // Listeners are attached only on a full rebind; a later setViewModel does not reattach
        // them, which still works because the callbacks read mViewModel when they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            this.confirmButton.setOnClickListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback2, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback3, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // Pushes the model's email into emailEt; a null email results from a null model or a null
        // email field.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEt, viewModelEmailGet);
        }
        // Shows or hides the progress bar according to the visibility value computed from
        // mIsLoading in the 0x32 read block.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView4.setVisibility(viewModelMIsLoadingViewVISIBLEViewINVISIBLE);
        }
    }
    // source 1 is the email field, source 2 the description field
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Reads mViewModel when the text changes, so the current model receives it; with no model
        // the edit is dropped. Only the new text is forwarded, the start and count arguments are
        // ignored.
        com.valrevia.authenticator.ui.feedback.FeedbackModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (sourceId == 1) {
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(callbackArg_0);
            }
        } else if (sourceId == 2) {
            if (viewModelJavaLangObjectNull) {




                viewModel.setDescription(callbackArg_0);
            }
        }
    }
    /**
     * Source 3 is the only click callback, so sourceId is not checked; a click with no model set
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valrevia.authenticator.ui.feedback.FeedbackModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.submitFeedback();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
