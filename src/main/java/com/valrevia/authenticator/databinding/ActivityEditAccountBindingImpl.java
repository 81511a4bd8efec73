/*
 * Binds the edit-account screen to an EditAccountViewModel. It drives the theme colours and
 * drawables, the issuer and account-name fields, their error labels, and a confirm button made
 * from a LinearLayout. Observable changes and setViewModel set bits in mDirtyFlags and request a
 * rebind, and executeBindings later takes those bits and updates only the views whose mask
 * matches. Typing in either field and clicking the confirm layout go back through the numbered
 * callbacks into the view model. Bits 0x1 to 0x20 belong to the six observables, 0x40 to the view
 * model and 0x80 to a full refresh.
 */
package com.valrevia.authenticator.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.valrevia.authenticator.CustomAdapter;
import com.valrevia.authenticator.R;
import com.valrevia.authenticator.generated.callback.OnClickListener;
import com.valrevia.authenticator.generated.callback.OnTextChanged;
import com.valrevia.authenticator.ui.edit_account.EditAccountViewModel;

public class ActivityEditAccountBindingImpl extends ActivityEditAccountBinding
        implements OnTextChanged.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the toolbar and done views are looked up by id, and 8 and 9 are their slots in the
        // array that mapBindings fills and the constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.done, 9);
    }

    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    private final TextViewBindingAdapter.OnTextChanged mCallback11;
    private final TextViewBindingAdapter.OnTextChanged mCallback12;
    private final View.OnClickListener mCallback13;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x80
     * alone.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-slot array: slots 0 to 7 come from the layout's
        // bound views and 8 and 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityEditAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange
        // and the slot numbers given to updateRegistration.
        super(bindingComponent, root, 6
                // views
                , (TextInputEditText) bindings[5]
                , (TextView) bindings[9]
                , (TextInputEditText) bindings[2]
                , (Toolbar) bindings[8]
        );
        // Tags are cleared on each bound view once it has been captured from the bindings array.
        this.accountNameEditET.setTag(null);
        this.issuerEditET.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback11 = new OnTextChanged(this, 1);
        this.mCallback12 = new OnTextChanged(this, 2);
        this.mCallback13 = new OnClickListener(this, 3);
        // Makes the first executeBindings run every branch, including the 0x80 one that attaches
        // the text watchers and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 is enough because every mask tested in executeBindings includes that
            // bit.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by setViewModel before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts, and any other id returns false so the
        // caller knows nothing was set.
        if (1 == variableId) {
            setViewModel((EditAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditAccountViewModel ViewModel) {
        // The field is written outside the lock, and executeBindings and the callbacks each copy
        // it into a local before use.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Every mask in executeBindings except the 0x80 one includes 0x40, so each observable
            // is re-read and re-registered from the new model.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that variable id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each handler sets the
        // matching bit 0x1 to 0x20 and returns true so the base class schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsDarkTheme((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIssuerErrorText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelAccountName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelEnableConfirmBtn((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelAccountErrorText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelIssuer((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsDarkTheme(ObservableBoolean ViewModelIsDarkTheme, int fieldId) {
        // Only fieldId 0, which an observable wrapper reports when its whole value changes, marks
        // the binding dirty; other ids return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelIssuerErrorText(ObservableField<String> ViewModelIssuerErrorText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelAccountName(ObservableField<String> ViewModelAccountName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelEnableConfirmBtn(ObservableBoolean ViewModelEnableConfirmBtn, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelAccountErrorText(ObservableField<String> ViewModelAccountErrorText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelIssuer(ObservableField<String> ViewModelIssuer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets new bits and is bound on the next pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ViewModelIssuerErrorTextGet = null;
        String ViewModelAccountNameGet = null;
        boolean ViewModelEnableConfirmBtnGet = false;
        int ViewModelIsDarkThemeIssuerEditETHintTextColor = 0;
        Drawable ViewModelIsDarkThemeEditViewBgStyleAccountNameEditET = null;
        int ViewModelIsDarkThemeIssuerEditETTextColor = 0;
        int ViewModelIsDarkThemeRootBackgroundColor = 0;
        String ViewModelAccountErrorTextGet = null;
        String ViewModelIssuerGet = null;
        Drawable ViewModelIsDarkThemeRoundedBtnStyle = null;
        int ViewModelIsDarkThemeAccountNameEditETTextColor = 0;
        int ViewModelIsDarkThemeAccountNameEditETHintTextColor = 0;
        int ViewModelIsDarkThemeIssuerLabelTextColor = 0;
        int ViewModelIsDarkThemeAccountNameLabelTextColor = 0;
        boolean ViewModelIsDarkThemeGet = false;
        Drawable ViewModelIsDarkThemeEditViewBgStyleIssuerEditET = null;
        ObservableBoolean ViewModelIsDarkTheme = null;
        ObservableField<String> ViewModelIssuerErrorText = null;
        ObservableField<String> ViewModelAccountName = null;
        ObservableBoolean ViewModelEnableConfirmBtn = null;
        ObservableField<String> ViewModelAccountErrorText = null;
        ObservableField<String> ViewModelIssuer = null;
        // Read once so the whole pass uses a single model even if setViewModel runs meanwhile.
        EditAccountViewModel viewModel = mViewModel;

        // 0xff covers the six observable bits, the model bit and the full-refresh bit, and with
        // none of them set no value is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each section runs when its own bit, 0x40 or 0x80 is set. For example, if only issuer
            // changed the flags are 0x20: 0x20 & 0xc1 is 0, so the theme is not re-read, while
            // 0x20 & 0xe0 is 0x20, so only the issuer text is fetched and later set.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel != null ? viewModel.isDarkTheme : null
                ViewModelIsDarkTheme = (((dirtyFlags & 0xc1L) != 0) && (viewModel) != null) ?
                        viewModel.isDarkTheme : null;
                // Registers this binding on the current isDarkTheme in slot 0, replacing any
                // earlier registration in that slot.
                updateRegistration(0, ViewModelIsDarkTheme);
                // read viewModel.isDarkTheme.get()
                ViewModelIsDarkThemeGet = (ViewModelIsDarkTheme) != null ? (ViewModelIsDarkTheme.get()) : false;
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (ViewModelIsDarkThemeGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }


                // read @drawable/rounded_button_with_disable
                ViewModelIsDarkThemeRoundedBtnStyle = AppCompatResources.getDrawable(this.mboundView7.getContext(), ViewModelIsDarkThemeGet
                        ? R.drawable.rounded_button_with_disable_dark
                        : R.drawable.rounded_button_with_disable_light);
                // read ViewModelIsDarkTheme ? getColorFromResource(issuerEditET, R.color.greyBlue) : getColorFromResource(issuerEditET, R.color.warmGreyTwo)
                ViewModelIsDarkThemeIssuerEditETHintTextColor = ViewModelIsDarkThemeGet ? getColorFromResource(issuerEditET, R.color.greyBlue) : getColorFromResource(issuerEditET, R.color.warmGreyTwo);
                // read ViewModelIsDarkTheme ? getColorFromResource(mboundView0, R.color.darkTheme) : getColorFromResource(mboundView0, R.color.white)
                ViewModelIsDarkThemeRootBackgroundColor = ViewModelIsDarkThemeGet ? getColorFromResource(mboundView0, R.color.darkTheme) : getColorFromResource(mboundView0, R.color.white);
                // read @drawable/edit_text_background
                ViewModelIsDarkThemeEditViewBgStyleIssuerEditET = AppCompatResources.getDrawable(this.issuerEditET.getContext(), ViewModelIsDarkThemeGet
                        ? R.drawable.edit_text_background_dark
                        : R.drawable.edit_text_background_light);
                // read ViewModelIsDarkTheme ? getColorFromResource(mboundView1, R.color.white) : getColorFromResource(mboundView1, R.color.viridian)
                ViewModelIsDarkThemeIssuerLabelTextColor = ViewModelIsDarkThemeGet ? getColorFromResource(mboundView1, R.color.white) : getColorFromResource(mboundView1, R.color.viridian);
                // read ViewModelIsDarkTheme ? getColorFromResource(issuerEditET, R.color.iceBlue) : getColorFromResource(issuerEditET, R.color.slate)
                ViewModelIsDarkThemeIssuerEditETTextColor = ViewModelIsDarkThemeGet ? getColorFromResource(issuerEditET, R.color.iceBlue) : getColorFromResource(issuerEditET, R.color.slate);
                // read ViewModelIsDarkTheme ? getColorFromResource(accountNameEditET, R.color.iceBlue) : getColorFromResource(accountNameEditET, R.color.slate)
                ViewModelIsDarkThemeAccountNameEditETTextColor = ViewModelIsDarkThemeGet ? getColorFromResource(accountNameEditET, R.color.iceBlue) : getColorFromResource(accountNameEditET, R.color.slate);
                // read @drawable/edit_text_background
                ViewModelIsDarkThemeEditViewBgStyleAccountNameEditET = AppCompatResources.getDrawable(this.accountNameEditET.getContext(), ViewModelIsDarkThemeGet
                        ? R.drawable.edit_text_background_dark
                        : R.drawable.edit_text_background_light);
                // read ViewModelIsDarkTheme ? getColorFromResource(mboundView4, R.color.white) : getColorFromResource(mboundView4, R.color.viridian)
                ViewModelIsDarkThemeAccountNameLabelTextColor = ViewModelIsDarkThemeGet ? getColorFromResource(mboundView4, R.color.white) : getColorFromResource(mboundView4, R.color.viridian);
                // read ViewModelIsDarkTheme ? getColorFromResource(accountNameEditET, R.color.greyBlue) : getColorFromResource(accountNameEditET, R.color.warmGreyTwo)
                ViewModelIsDarkThemeAccountNameEditETHintTextColor = ViewModelIsDarkThemeGet ? getColorFromResource(accountNameEditET, R.color.greyBlue) : getColorFromResource(accountNameEditET, R.color.warmGreyTwo);
            } else {
                // With bit 0x1 and the model and refresh bits clear, these defaults are never
                // applied, because the view updates below use the same 0xc1 test.
                ViewModelIsDarkThemeIssuerEditETHintTextColor = 0;
                ViewModelIsDarkThemeEditViewBgStyleAccountNameEditET = null;
                ViewModelIsDarkThemeIssuerEditETTextColor = 0;
                ViewModelIsDarkThemeRootBackgroundColor = 0;
                ViewModelIsDarkThemeRoundedBtnStyle = null;
                ViewModelIsDarkThemeAccountNameEditETTextColor = 0;
                ViewModelIsDarkThemeAccountNameEditETHintTextColor = 0;
                ViewModelIsDarkThemeIssuerLabelTextColor = 0;
                ViewModelIsDarkThemeAccountNameLabelTextColor = 0;
                ViewModelIsDarkThemeEditViewBgStyleIssuerEditET = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel != null ? viewModel.issuerErrorText : null
                ViewModelIssuerErrorText = (((dirtyFlags & 0xc2L) != 0) && (viewModel) != null) ?
                        viewModel.issuerErrorText : null;
                // A null model or a null value leaves the issuer error label's text null.
                updateRegistration(1, ViewModelIssuerErrorText);
                // read viewModel.issuerErrorText.get()
                ViewModelIssuerErrorTextGet = (ViewModelIssuerErrorText) != null ? (ViewModelIssuerErrorText.get()) : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel != null ? viewModel.accountName : null
                ViewModelAccountName = (((dirtyFlags & 0xc4L) != 0) && (viewModel) != null) ?
                        viewModel.accountName : null;
                updateRegistration(2, ViewModelAccountName);
                // read viewModel.accountName.get()
                ViewModelAccountNameGet = (ViewModelAccountName) != null ? (ViewModelAccountName.get()) : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel != null ? viewModel.enableConfirmBtn : null
                ViewModelEnableConfirmBtn = (((dirtyFlags & 0xc8L) != 0) && (viewModel) != null) ?
                        viewModel.enableConfirmBtn : null;
                // enableConfirmBtn falls back to false, so the confirm layout is disabled while
                // there is no model.
                updateRegistration(3, ViewModelEnableConfirmBtn);
                // read viewModel.enableConfirmBtn.get()
                ViewModelEnableConfirmBtnGet = (ViewModelEnableConfirmBtn) != null ?
                        (ViewModelEnableConfirmBtn.get()) : false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel != null ? viewModel.accountErrorText : null
                ViewModelAccountErrorText = (((dirtyFlags & 0xd0L) != 0) && (viewModel) != null) ?
                        viewModel.accountErrorText : null;
                updateRegistration(4, ViewModelAccountErrorText);
                // read viewModel.accountErrorText.get()
                ViewModelAccountErrorTextGet = (ViewModelAccountErrorText) != null ? (ViewModelAccountErrorText.get()) : null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel != null ? viewModel.issuer : null
                ViewModelIssuer = (((dirtyFlags & 0xe0L) != 0) && (viewModel) != null) ?
                        viewModel.issuer : null;
                updateRegistration(5, ViewModelIssuer);
                // read viewModel.issuer.get()
                ViewModelIssuerGet = (ViewModelIssuer) != null ? (ViewModelIssuer.get()) : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // The focus listeners are installed again whenever the model changes or everything is
            // refreshed, and CustomAdapter.focuschangeListiner receives the current model,
            // possibly null.
            CustomAdapter.focuschangeListiner(this.accountNameEditET, viewModel);
            CustomAdapter.focuschangeListiner(this.issuerEditET, viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The theme values computed above are applied together, and the root colour is wrapped
            // in a drawable by Converters.convertColorToDrawable before it becomes the background.
            ViewBindingAdapter.setBackground(this.accountNameEditET, ViewModelIsDarkThemeEditViewBgStyleAccountNameEditET);
            this.accountNameEditET.setTextColor(ViewModelIsDarkThemeAccountNameEditETTextColor);
            this.accountNameEditET.setHintTextColor(ViewModelIsDarkThemeAccountNameEditETHintTextColor);
            ViewBindingAdapter.setBackground(this.issuerEditET, ViewModelIsDarkThemeEditViewBgStyleIssuerEditET);
            this.issuerEditET.setTextColor(ViewModelIsDarkThemeIssuerEditETTextColor);
            this.issuerEditET.setHintTextColor(ViewModelIsDarkThemeIssuerEditETHintTextColor);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(ViewModelIsDarkThemeRootBackgroundColor));
            this.mboundView1.setTextColor(ViewModelIsDarkThemeIssuerLabelTextColor);
            this.mboundView4.setTextColor(ViewModelIsDarkThemeAccountNameLabelTextColor);
            ViewBindingAdapter.setBackground(this.mboundView7, ViewModelIsDarkThemeRoundedBtnStyle);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // TextViewBindingAdapter.setText compares with the current text and skips an equal
            // value, so the field is not reset when the model already holds what is shown.
            TextViewBindingAdapter.setText(this.accountNameEditET, ViewModelAccountNameGet);
        }
        // Only a full refresh attaches the watchers and the click listener, and setViewModel alone
        // does not; the callbacks read mViewModel when they fire, so they need no re-attaching for
        // a new model.
        if ((dirtyFlags & 0x80L) != 0) {

            // The account field reports through callback 2 and the issuer field through callback
            // 1, and only onTextChanged is hooked while the before, after and inverse slots are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.accountNameEditET, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) mCallback12, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.issuerEditET, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) mCallback11, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            this.mboundView7.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.issuerEditET, ViewModelIssuerGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, ViewModelIssuerErrorTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, ViewModelAccountErrorTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The confirm LinearLayout is enabled or disabled from enableConfirmBtn.
            this.mboundView7.setEnabled(ViewModelEnableConfirmBtnGet);
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        switch (sourceId) {
            // sourceId 2 comes from the account-name watcher; callbackArg_0 is the field's new
            // text and the other three are the start and lengths passed to onTextChanged.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditAccountViewModel viewModel = mViewModel;


                // Reading mViewModel into a local before the null test keeps a concurrent
                // setViewModel(null) from slipping in between the check and the call, and with no
                // model the edit is dropped.
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.setAccountName(callbackArg_0);
                }
                break;
            }
            // sourceId 1 comes from the issuer watcher and is handled the same way.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditAccountViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.setIssuer(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Only callback 3 is a click listener, so sourceId is not checked, and a click with no model
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EditAccountViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != null;
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickConfirm();
        }
    }
}
