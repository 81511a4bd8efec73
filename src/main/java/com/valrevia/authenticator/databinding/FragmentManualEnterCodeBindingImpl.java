/*
 * Connects the manual code-entry layout to an AccountViewModel. It finds the layout's views once,
 * then keeps their colors, backgrounds, error texts, confirm-button state and advanced-options
 * visibility in step with the view model's observable fields, and passes text edits and clicks
 * back to the view model. Each change sets a bit in mDirtyFlags under a lock. executeBindings
 * later takes and clears those bits and touches only the views tied to them. Observable fields are
 * registered under local ids 0–5 inside executeBindings, so their change notices come back through
 * onFieldChange and set the matching bit. Text watchers and click listeners read mViewModel only
 * when they fire, so they keep working after the view model is replaced.
 */
package com.valrevia.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.valrevia.authenticator.R;

/**
 * Implements both callback listener interfaces so that each text watcher and click listener built
 * in the constructor reports back to this object, tagged with its own source id.
 */
public class FragmentManualEnterCodeBindingImpl extends FragmentManualEnterCodeBinding implements com.valrevia.authenticator.generated.callback.OnTextChanged.Listener, com.valrevia.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included-layout data to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are looked up by id. Here those
     * are slots 18–25, which the private constructor reads back and casts to TabItem.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timeBased, 18);
        sViewsWithIds.put(R.id.counterBased, 19);
        sViewsWithIds.put(R.id.six_digits, 20);
        sViewsWithIds.put(R.id.seven_digits, 21);
        sViewsWithIds.put(R.id.eight_digits, 22);
        sViewsWithIds.put(R.id.sha1, 23);
        sViewsWithIds.put(R.id.sha256, 24);
        sViewsWithIds.put(R.id.sha512, 25);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * The advanced-options header. It receives a theme-dependent background and the click listener
     * that calls onClickAdvanceOption.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    /**
     * Shows dropdown_arrow while isAdvancedOptionVisible is true and dropdown_up otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Set to VISIBLE or GONE from isAdvancedOptionVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Displays the issuerError string. mboundView6 displays accountNameError and mboundView9
     * displays secretError.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback6;
    /**
     * Watches accountNameET. The number each callback is built with selects its case in the
     * _internalCallback methods.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback5;
    /**
     * Attached to confirmButton and leads to onClickConfirm.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Watches issuerET and leads to setIssuer.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback4;
    /**
     * Attached to mboundView10 and leads to onClickAdvanceOption.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * 26 is the size of the bindings array that mapBindings fills, with slots 0–25. Slots not
     * listed in sViewsWithIds are found through the view tags that the private constructor later
     * clears.
     */
    public FragmentManualEnterCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Gives the base class 6, which is the number of observable fields tracked under local ids
     * 0–5, plus the views it exposes as public fields. The remaining views are kept here in the
     * mboundView fields.
     */
    private FragmentManualEnterCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.tabs.TabItem) bindings[19]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (com.google.android.material.tabs.TabItem) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[21]
            , (com.google.android.material.tabs.TabItem) bindings[23]
            , (com.google.android.material.tabs.TabItem) bindings[24]
            , (com.google.android.material.tabs.TabItem) bindings[25]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (com.google.android.material.tabs.TabItem) bindings[20]
            , (com.google.android.material.tabs.TabItem) bindings[18]
            );
        // Each bound view's tag is cleared once the views have been mapped into slots.
        this.accountNameET.setTag(null);
        this.advanceOptionText.setTag(null);
        this.confirmButton.setTag(null);
        this.digitMode.setTag(null);
        this.issuerET.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.otpMode.setTag(null);
        this.parentLayout.setTag(null);
        this.secretKeyET.setTag(null);
        this.shaMode.setTag(null);
        // Attaches this binding to the root view so that it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.valrevia.authenticator.generated.callback.OnTextChanged(this, 3);
        mCallback5 = new com.valrevia.authenticator.generated.callback.OnTextChanged(this, 2);
        mCallback8 = new com.valrevia.authenticator.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.valrevia.authenticator.generated.callback.OnTextChanged(this, 1);
        mCallback7 = new com.valrevia.authenticator.generated.callback.OnClickListener(this, 4);
        // Requests the first full bind. That pass also attaches these callbacks to their views.
        invalidateAll();
    }

    /**
     * Assigns 0x80 rather than ORing it in, which drops any other pending bits. That is enough
     * because every block in executeBindings tests a mask that includes 0x80, so every view is
     * rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The views change only when the rebind requested here reaches executeBindings.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. executeBindings clears all bits at its start.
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
     * Only variable id 1, the view model, is accepted. Any other id returns false and changes
     * nothing. For id 1 the cast throws ClassCastException if the value is not an
     * AccountViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.valrevia.authenticator.ui.add_account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valrevia.authenticator.ui.add_account.AccountViewModel ViewModel) {
        // The new model's observable fields are not registered here. The next executeBindings
        // rereads them, because bit 0x40 is part of every group mask.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Uses id 1, the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the first argument of the matching updateRegistration call in
     * executeBindings, and each case sets dirty bit 1 << id. Returning true reports that bindings
     * are stale. An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDarkTheme((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIssuerErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsAdvanceOptionVisibile((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSecretErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEnableConfirmBtn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelAccountErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDarkTheme(androidx.databinding.ObservableBoolean ViewModelIsDarkTheme, int fieldId) {
        // Only fieldId 0, the id sent when the observable's whole value changes, sets bit 0x1.
        // Every other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, setting bit 0x2 for the issuer error.
     */
    private boolean onChangeViewModelIssuerErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelIssuerErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAdvanceOptionVisibile(androidx.databinding.ObservableBoolean ViewModelIsAdvanceOptionVisibile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecretErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelSecretErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableConfirmBtn(androidx.databinding.ObservableBoolean ViewModelEnableConfirmBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x20 for the account-name error.
     */
    private boolean onChangeViewModelAccountErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelAccountErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two passes. It first reads new values only for groups whose dirty bits are set,
     * then writes them to the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock the setters use. A change that arrives
        // while bindings run therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountErrorTextGet = null;
        int viewModelIsAdvanceOptionVisibileViewVISIBLEViewGONE = 0;
        com.valrevia.authenticator.ui.add_account.AccountViewModel viewModel = mViewModel;
        java.lang.String viewModelSecretErrorTextGet = null;
        androidx.databinding.ObservableBoolean viewModelIsDarkTheme = null;
        boolean viewModelEnableConfirmBtnGet = false;
        androidx.databinding.ObservableBoolean viewModelIsAdvanceOptionVisibile = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIssuerErrorText = null;
        boolean viewModelIsDarkThemeGet = false;
        java.lang.String viewModelIssuerErrorTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecretErrorText = null;
        java.lang.String viewModelAccountErrorText = null;
        android.graphics.drawable.Drawable viewModelIsAdvanceOptionVisibileViewDropdownArrow = null;
        int viewModelIsDarkThemeViewAdvanceOptionTextJavaLangStringWhiteViewAdvanceOptionTextJavaLangStringDarkSeafoamGreen = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccountErrorText1 = null;
        android.graphics.drawable.Drawable viewModelIsDarkThemeMboundView10Background = null;
        androidx.databinding.ObservableBoolean viewModelEnableConfirmBtn = null;
        android.graphics.drawable.Drawable viewModelIsDarkThemeConfirmButtonBackground = null;
        int viewModelIsDarkThemeViewMboundView4JavaLangStringWhiteViewMboundView4JavaLangStringViridian = 0;
        boolean viewModelIsAdvanceOptionVisibileGet = false;
        int viewModelIsDarkThemeViewMboundView7JavaLangStringViridianViewMboundView7JavaLangStringWhite = 0;
        int viewModelIsDarkThemeViewConfirmButtonJavaLangStringViridianViewConfirmButtonJavaLangStringWhite = 0;

        int viewModelIsDarkThemeViewMboundView1JavaLangStringWhiteViewMboundView1JavaLangStringViridian = 0;

        // Only bits 0–7 carry change signals. If none of them is set, nothing is read here, and
        // the write blocks below also skip because each of their masks lies inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1, so the theme group runs on a full invalidate, a new view
            // model, or an isDarkTheme change. Example: isDarkTheme flips to true,
            // onChangeViewModelIsDarkTheme sets 0x1, and dirtyFlags is 0x1. Only this group and
            // the write block at 0xc1 run, giving confirmButton viridian text and the dark button
            // background.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDarkTheme
                        viewModelIsDarkTheme = viewModel.isDarkTheme;
                    }
                    // Registers the observable under local id 0 so that its changes reach
                    // onFieldChange case 0. With no view model, null is passed, and
                    // viewModelIsDarkThemeGet stays false, so the views take the light branch.
                    updateRegistration(0, viewModelIsDarkTheme);


                    if (viewModelIsDarkTheme != null) {
                        // read viewModel.isDarkTheme.get()
                        viewModelIsDarkThemeGet = viewModelIsDarkTheme.get();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsDarkThemeGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read ViewModel.isDarkTheme ? @color/white : @color/viridian
                    viewModelIsDarkThemeViewMboundView7JavaLangStringViridianViewMboundView7JavaLangStringWhite = viewModelIsDarkThemeGet ? getColorFromResource(mboundView7, R.color.white) : getColorFromResource(mboundView7, R.color.viridian);
                    // read ViewModel.isDarkTheme ? @color/viridian : @color/white
                    viewModelIsDarkThemeViewConfirmButtonJavaLangStringViridianViewConfirmButtonJavaLangStringWhite = viewModelIsDarkThemeGet ? getColorFromResource(confirmButton, R.color.viridian) : getColorFromResource(confirmButton, R.color.white);
                    // read ViewModel.isDarkTheme ? @color/white : @color/viridian
                    viewModelIsDarkThemeViewMboundView1JavaLangStringWhiteViewMboundView1JavaLangStringViridian = viewModelIsDarkThemeGet ? getColorFromResource(mboundView1, R.color.white) : getColorFromResource(mboundView1, R.color.viridian);
                    // read ViewModel.isDarkTheme ? @color/white : @color/viridian
                    viewModelIsDarkThemeViewMboundView4JavaLangStringWhiteViewMboundView4JavaLangStringViridian = viewModelIsDarkThemeGet ? getColorFromResource(mboundView4, R.color.white) : getColorFromResource(mboundView4, R.color.viridian);
                    // read ViewModel.isDarkTheme ? @drawable/enter_code_background_dark : @drawable/enter_code_background
                    viewModelIsDarkThemeMboundView10Background = viewModelIsDarkThemeGet ? AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.enter_code_background_dark) : AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.enter_code_background);
                    // read ViewModel.isDarkTheme ? @color/white : @color/darkSeafoamGreen
                    viewModelIsDarkThemeViewAdvanceOptionTextJavaLangStringWhiteViewAdvanceOptionTextJavaLangStringDarkSeafoamGreen = viewModelIsDarkThemeGet ? getColorFromResource(advanceOptionText, R.color.white) : getColorFromResource(advanceOptionText, R.color.darkSeafoamGreen);
                    // read ViewModel.isDarkTheme ? @drawable/rounded_button_with_disable_dark : @drawable/rounded_button_with_disable_light
                    viewModelIsDarkThemeConfirmButtonBackground = viewModelIsDarkThemeGet ? AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.rounded_button_with_disable_dark) : AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.rounded_button_with_disable_light);
            }
            // Issuer-error group, run for mask 0xc2. If the view model or its field is null, the
            // string stays null and that null is written to mboundView3.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.issuerError
                        viewModelIssuerErrorText = viewModel.issuerError;
                    }
                    updateRegistration(1, viewModelIssuerErrorText);


                    if (viewModelIssuerErrorText != null) {
                        // read viewModel.issuerError.get()
                        viewModelIssuerErrorTextGet = viewModelIssuerErrorText.get();
                    }
            }
            // Advanced-options group. If the view model or the field is null, the value stays
            // false, so the icon is dropdown_up and mboundView13 is GONE.
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isAdvancedOptionVisible
                        viewModelIsAdvanceOptionVisibile = viewModel.isAdvancedOptionVisible;
                    }
                    updateRegistration(2, viewModelIsAdvanceOptionVisibile);


                    if (viewModelIsAdvanceOptionVisibile != null) {
                        // read viewModel.isAdvancedOptionVisible.get()
                        viewModelIsAdvanceOptionVisibileGet = viewModelIsAdvanceOptionVisibile.get();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsAdvanceOptionVisibileGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read ViewModel.isAdvanceOptionVisibile ? @drawable/dropdown_arrow : @drawable/dropdown_up
                    viewModelIsAdvanceOptionVisibileViewDropdownArrow = viewModelIsAdvanceOptionVisibileGet ? AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.dropdown_arrow) : AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.dropdown_up);
                    // read ViewModel.isAdvanceOptionVisibile ? View.VISIBLE : View.GONE
                    viewModelIsAdvanceOptionVisibileViewVISIBLEViewGONE = viewModelIsAdvanceOptionVisibileGet ? View.VISIBLE : View.GONE;
            }
            // Secret-error group, run for mask 0xc8 and registered under local id 3.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.secretError
                        viewModelSecretErrorText = viewModel.secretError;
                    }
                    updateRegistration(3, viewModelSecretErrorText);


                    if (viewModelSecretErrorText != null) {
                        // read viewModel.secretError.get()
                        viewModelSecretErrorTextGet = viewModelSecretErrorText.get();
                    }
            }
            // Confirm-button group. With no view model, viewModelEnableConfirmBtnGet stays false,
            // so the button is disabled.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelEnableConfirmBtn = viewModel.submitEnabled;
                    }
                    updateRegistration(4, viewModelEnableConfirmBtn);


                    if (viewModelEnableConfirmBtn != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelEnableConfirmBtnGet = viewModelEnableConfirmBtn.get();
                    }
            }
            // Account-name-error group. The observable is held in viewModelAccountErrorText1 and
            // its string in viewModelAccountErrorText.
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.accountNameError
                        viewModelAccountErrorText1 = viewModel.accountNameError;
                    }
                    updateRegistration(5, viewModelAccountErrorText1);


                    if (viewModelAccountErrorText1 != null) {
                        // read viewModel.accountNameError.get()
                        viewModelAccountErrorText = viewModelAccountErrorText1.get();
                    }
            }
        }
        // 0xc0 runs these adapters only on a new view model or a full invalidate, not when a
        // single observable changes. Each OTP group gets a fixed index: otpMode 0, digitMode 1,
        // shaMode 2.
        if ((dirtyFlags & 0xc0L) != 0) {

            // These calls also run when viewModel is null, so the adapters receive null after the
            // view model is cleared.
            app.di.AccountViewBindings.applyStyle(this.accountNameET, viewModel);
            app.di.AccountViewBindings.bindFocus(this.accountNameET, viewModel);
            app.di.AccountViewBindings.bindTabSelection(this.digitMode, viewModel, 1);
            app.di.AccountViewBindings.applyStyle(this.issuerET, viewModel);
            app.di.AccountViewBindings.bindFocus(this.issuerET, viewModel);
            app.di.AccountViewBindings.bindTabSelection(this.otpMode, viewModel, 0);
            app.di.AccountViewBindings.applyStyle(this.secretKeyET, viewModel);
            app.di.AccountViewBindings.bindFocus(this.secretKeyET, viewModel);
            app.di.AccountViewBindings.bindTabSelection(this.shaMode, viewModel, 2);
        }
        // Listeners are attached only when 0x80 is set, which happens through invalidateAll. A new
        // view model (0x40) needs no reattachment because each callback reads mViewModel when it
        // fires.
        if ((dirtyFlags & 0x80L) != 0) {

            // Only an on-change hook is installed. The before-change, after-change and inverse
            // listeners are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountNameET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback5, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.confirmButton.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.issuerET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback4, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.mboundView10.setOnClickListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secretKeyET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback6, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // Writes the values computed in the 0xc1 group. Those locals hold real values only when
        // that group ran, which is why both use the same mask.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.advanceOptionText.setTextColor(viewModelIsDarkThemeViewAdvanceOptionTextJavaLangStringWhiteViewAdvanceOptionTextJavaLangStringDarkSeafoamGreen);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, viewModelIsDarkThemeConfirmButtonBackground);
            this.confirmButton.setTextColor(viewModelIsDarkThemeViewConfirmButtonJavaLangStringViridianViewConfirmButtonJavaLangStringWhite);
            this.mboundView1.setTextColor(viewModelIsDarkThemeViewMboundView1JavaLangStringWhiteViewMboundView1JavaLangStringViridian);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, viewModelIsDarkThemeMboundView10Background);
            this.mboundView4.setTextColor(viewModelIsDarkThemeViewMboundView4JavaLangStringWhiteViewMboundView4JavaLangStringViridian);
            this.mboundView7.setTextColor(viewModelIsDarkThemeViewMboundView7JavaLangStringViridianViewMboundView7JavaLangStringWhite);
        }
        // Uses the same mask as the submitEnabled group, so the value written is the one read
        // there.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.confirmButton.setEnabled(viewModelEnableConfirmBtnGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, viewModelIsAdvanceOptionVisibileViewDropdownArrow);
            this.mboundView13.setVisibility(viewModelIsAdvanceOptionVisibileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null error string leaves the text view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelIssuerErrorTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAccountErrorText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelSecretErrorTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Only the new text, callbackArg_0, is forwarded. The three int arguments are ignored.
        switch(sourceId) {
        case 3: {
        // localize variables for thread safety
        // viewModel
        com.valrevia.authenticator.ui.add_account.AccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model bound, the edit is dropped instead of throwing.
        if (viewModelJavaLangObjectNull) {



            // Source 3 is secretKeyET, source 2 is accountNameET and source 1 is issuerET.
            viewModel.setSecret(callbackArg_0);
        }
            break;
        }
        case 2: {
        // localize variables for thread safety
        // viewModel
        com.valrevia.authenticator.ui.add_account.AccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.setAccountName(callbackArg_0);
        }
            break;
        }
        case 1: {
        // localize variables for thread safety
        // viewModel
        com.valrevia.authenticator.ui.add_account.AccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.setIssuer(callbackArg_0);
        }
            break;
        }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 5 is confirmButton and source 4 is the mboundView10 header. As with text changes,
        // a click with no view model bound does nothing.
        switch(sourceId) {
        case 5: {
        // localize variables for thread safety
        // viewModel
        com.valrevia.authenticator.ui.add_account.AccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClickConfirm()



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickConfirm();
        }
            break;
        }
        case 4: {
        // localize variables for thread safety
        // viewModel
        com.valrevia.authenticator.ui.add_account.AccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClickAdvanceOption()



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickAdvanceOption();
        }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDarkTheme
        flag 1 (0x2L): viewModel.issuerError
        flag 2 (0x4L): viewModel.isAdvancedOptionVisible
        flag 3 (0x8L): viewModel.secretError
        flag 4 (0x10L): viewModel.submitEnabled
        flag 5 (0x20L): viewModel.accountNameError
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): constant bindings, set by invalidateAll
        flags 8-25: branch taken on viewModel.isAdvancedOptionVisible and viewModel.isDarkTheme
    flag mapping end*/
}
