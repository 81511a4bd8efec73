/*
 * Concrete binding for the YubiKey preference screen. It checks the option checkbox that matches
 * the view model's preference_type and colors backgrounds and text from its isDarkTheme flag. Two
 * observables are watched in slots 0 and 1; their change callbacks, and setViewModel, set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings uses two masks so that a theme
 * change recolors views without touching checkboxes, and a preference change updates checkboxes
 * without reloading colors. A new view model or a full refresh runs both groups.
 */
package com.valrevia.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.R;

public class ActivityYubikeyBindingImpl extends ActivityYubikeyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the toolbar is located by id, in slot 12. Slots 0–11 come from the binding tags on
        // views that carry expressions.
        sViewsWithIds.put(R.id.toolbar, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView8;

    public ActivityYubikeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0–11 for tagged views plus 12 for the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityYubikeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observables: slot 0 is viewModel.isDarkTheme and slot 1 is viewModel.preference_type.
        // The bindings indices below must stay aligned with the parent constructor's parameter
        // order.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags mapBindings used to find these views, so their tags are free for other
        // code.
        this.askmeCheckbox.setTag(null);
        this.askmeanytype.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.scanCheckbox.setTag(null);
        this.scankey.setTag(null);
        this.usbCheckbox.setTag(null);
        this.usbkey.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Both executeBindings masks, 0xd and 0xe, include
                // it, so every view is set on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, so generic callers can tell that
        // the variable does not belong to this layout.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.valrevia.authenticator.ui.yubikey_preference.YubiKeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valrevia.authenticator.ui.yubikey_preference.YubiKeyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model (or null) re-reads both observables and
            // moves both listeners.
            mDirtyFlags |= 0x4L;
        }
        // Lets anything observing this binding's property id 1 learn that the view model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the theme observable; its change sets bit 0x1.
                return onChangeViewModelIsDarkTheme((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                // Slot 1 is the preference observable; its change sets bit 0x2.
                return onChangeViewModelPreferenceType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDarkTheme(androidx.databinding.ObservableBoolean ViewModelIsDarkTheme, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPreferenceType(androidx.databinding.ObservableInt ViewModelPreferenceType, int fieldId) {
        // Same rule for the int observable: only whole-value changes mark it dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change arriving
            // mid-pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valrevia.authenticator.ui.yubikey_preference.YubiKeyViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsDarkTheme = null;
        boolean viewModelIsDarkThemeGet = false;
        androidx.databinding.ObservableInt viewModelPreferenceType = null;
        int viewModelPreferenceTypeGet = 0;
        boolean viewModelPreferenceTypeInt0 = false;
        boolean viewModelPreferenceTypeInt1 = false;
        boolean viewModelPreferenceTypeInt2 = false;
        int mboundView0BackgroundColor = 0;
        int mboundView2BackgroundColor = 0;
        int mboundView5BackgroundColor = 0;
        int mboundView8BackgroundColor = 0;
        int mboundView11BackgroundColor = 0;
        int descriptionTextTextColor = 0;
        int askmeanytypeTextColor = 0;
        int scankeyTextColor = 0;
        int usbkeyTextColor = 0;

        // 0xf covers every input bit; the inner masks then choose which group to recompute.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8 (theme changed, model replaced or full refresh). A preference
            // change alone (0x2) skips every color lookup.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDarkTheme
                        viewModelIsDarkTheme = viewModel.isDarkTheme;
                    }
                    // Moves the slot-0 listener to the current theme observable; with null it only
                    // drops the old listener.
                    updateRegistration(0, viewModelIsDarkTheme);


                    // With no view model or no observable this stays false, so the light palette
                    // is chosen: white root, silver separators, greyishBrown text.
                    if (viewModelIsDarkTheme != null) {
                        // read viewModel.isDarkTheme.get()
                        viewModelIsDarkThemeGet = viewModelIsDarkTheme.get();
                    }
                // Sets branch bits from 0x10 upward on the local copy only; the later checks look
                // at the 0xd and 0xe bits alone.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsDarkThemeGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.isDarkTheme.get() ? @color/slate : @color/silver
                    mboundView11BackgroundColor = viewModelIsDarkThemeGet ? getColorFromResource(mboundView11, R.color.slate) : getColorFromResource(mboundView11, R.color.silver);
                    // read viewModel.isDarkTheme.get() ? @color/darkTheme : @color/white
                    mboundView0BackgroundColor = viewModelIsDarkThemeGet ? getColorFromResource(mboundView0, R.color.darkTheme) : getColorFromResource(mboundView0, R.color.white);
                    // read viewModel.isDarkTheme.get() ? @color/iceBlue : @color/greyishBrown
                    descriptionTextTextColor = viewModelIsDarkThemeGet ? getColorFromResource(descriptionText, R.color.iceBlue) : getColorFromResource(descriptionText, R.color.greyishBrown);
                    // read viewModel.isDarkTheme.get() ? @color/slate : @color/silver
                    mboundView8BackgroundColor = viewModelIsDarkThemeGet ? getColorFromResource(mboundView8, R.color.slate) : getColorFromResource(mboundView8, R.color.silver);
                    // read viewModel.isDarkTheme.get() ? @color/white : @color/greyishBrown
                    askmeanytypeTextColor = viewModelIsDarkThemeGet ? getColorFromResource(askmeanytype, R.color.white) : getColorFromResource(askmeanytype, R.color.greyishBrown);
                    // read viewModel.isDarkTheme.get() ? @color/slate : @color/silver
                    mboundView5BackgroundColor = viewModelIsDarkThemeGet ? getColorFromResource(mboundView5, R.color.slate) : getColorFromResource(mboundView5, R.color.silver);
                    // read viewModel.isDarkTheme.get() ? @color/white : @color/greyishBrown
                    usbkeyTextColor = viewModelIsDarkThemeGet ? getColorFromResource(usbkey, R.color.white) : getColorFromResource(usbkey, R.color.greyishBrown);
                    // read viewModel.isDarkTheme.get() ? @color/slate : @color/silver
                    mboundView2BackgroundColor = viewModelIsDarkThemeGet ? getColorFromResource(mboundView2, R.color.slate) : getColorFromResource(mboundView2, R.color.silver);
                    // read viewModel.isDarkTheme.get() ? @color/white : @color/greyishBrown
                    scankeyTextColor = viewModelIsDarkThemeGet ? getColorFromResource(scankey, R.color.white) : getColorFromResource(scankey, R.color.greyishBrown);
            }
            // 0xe is 0x2|0x4|0x8, so a theme change alone (0x1) leaves the checkbox states alone.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.preference_type
                        viewModelPreferenceType = viewModel.preference_type;
                    }
                    // Moves the slot-1 listener to the current preference observable, or only
                    // drops the old one when it is null.
                    updateRegistration(1, viewModelPreferenceType);


                    // With no view model the value stays 0, so the first option's checkbox ends up
                    // checked.
                    if (viewModelPreferenceType != null) {
                        // read viewModel.preference_type.get()
                        viewModelPreferenceTypeGet = viewModelPreferenceType.get();
                    }


                    // read viewModel.preference_type.get() == 2
                    viewModelPreferenceTypeInt2 = viewModelPreferenceTypeGet == 2;
                    // read viewModel.preference_type.get() == 1
                    viewModelPreferenceTypeInt1 = viewModelPreferenceTypeGet == 1;
                    // read viewModel.preference_type.get() == 0
                    viewModelPreferenceTypeInt0 = viewModelPreferenceTypeGet == 0;
            }
        }
        // Exactly one checkbox is checked for values 0–2. Example: preference_type 1 checks only
        // scanCheckbox, 2 checks only usbCheckbox, and 3 checks none.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.askmeCheckbox, viewModelPreferenceTypeInt0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scanCheckbox, viewModelPreferenceTypeInt1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.usbCheckbox, viewModelPreferenceTypeInt2);
        }
        // Example with isDarkTheme true: the root gets darkTheme, the four separator views get
        // slate, descriptionText gets iceBlue and the three option labels get white.
        if ((dirtyFlags & 0xdL) != 0) {

            this.askmeanytype.setTextColor(askmeanytypeTextColor);
            this.descriptionText.setTextColor(descriptionTextTextColor);
            // convertColorToDrawable wraps the resolved color int in a ColorDrawable, because
            // setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0BackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView11BackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView2BackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView5BackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView8BackgroundColor));
            this.scankey.setTextColor(scankeyTextColor);
            this.usbkey.setTextColor(usbkeyTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDarkTheme
        flag 1 (0x2L): viewModel.preference_type
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 4-21 (0x10L-0x200000L): branches of viewModel.isDarkTheme.get() for the theme colors
    flag mapping end*/
}
