/*
 * Binds the add-account screen's seven views to an AccountViewModel's dark-theme flag, switching
 * each view between a dark and a light color or drawable. One dirty bitmask holds all pending
 * work. setViewModel, invalidateAll and the observable callback set bits under the object lock and
 * schedule a rebind. executeBindings then takes the bits, rereads the flag when any bit is set,
 * and applies all seven values together. The constructor must end with invalidateAll so that the
 * first pass runs.
 */
package com.valrevia.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.BR;
import com.valrevia.authenticator.R;

public class FragmentAddAccountBindingImpl extends FragmentAddAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds views only by their binding tags, which fill array
        // slots 0 to 6.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Image in slot 2; its drawable switches between the dark and light help icons.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Layout in slot 3; its background switches between the dark and light rounded-button
     * drawables.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Icon in slot 4, tinted by theme; the tint is applied only on API 21 and later.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentAddAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAddAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for the dark-theme flag.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view is stored in its field first, then its tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass reads the model and registers its
        // observable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so a full refresh reapplies every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 1; any other id returns false, so the caller knows nothing was
        // set.
        if (1 == variableId) {
            setViewModel((com.valrevia.authenticator.ui.add_account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valrevia.authenticator.ui.add_account.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model as replaced; it falls in the 0x7 mask, so the flag is reread
            // and re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so changes on any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDarkTheme((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDarkTheme(androidx.databinding.ObservableBoolean ViewModelIsDarkTheme, int fieldId) {
        // An ObservableBoolean reports a new value as BR._all; only then is bit 0x1 set and true
        // returned, which schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change arriving during the pass
            // sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsDarkThemeGet = false;
        // Each local holds the resolved value for one view; the locals are filled and applied only
        // when a bit is set.
        int viewModelIsDarkThemeMboundView4AndroidColorViridianViewModelIsDarkThemeGetMboundView4AndroidColorWhiteInt = 0;
        int viewModelIsDarkThemeMboundView6AndroidColorWhiteViewModelIsDarkThemeGetMboundView6AndroidColorSlateInt = 0;
        int viewModelIsDarkThemeMboundView0AndroidColorWhiteViewModelIsDarkThemeGetMboundView0AndroidColorColorDarkThemeInt = 0;
        androidx.databinding.ObservableBoolean viewModelIsDarkTheme = null;
        android.graphics.drawable.Drawable viewModelIsDarkThemeGetMboundView2AndroidRAttrDrawableIcScannerHelpDarkMboundView2AndroidRAttrDrawableIcScannerHelpInt = null;
        android.graphics.drawable.Drawable viewModelIsDarkThemeGetMboundView3AndroidRAttrDrawableRounderButtonDarkMboundView3AndroidRAttrDrawableRounderButtonLight = null;
        int viewModelIsDarkThemeMboundView5AndroidColorViridianViewModelIsDarkThemeGetMboundView5AndroidColorWhiteInt = 0;
        int viewModelIsDarkThemeMboundView1AndroidColorWhiteViewModelIsDarkThemeGetMboundView1AndroidColorSlateInt = 0;
        com.valrevia.authenticator.ui.add_account.AccountViewModel viewModel = mViewModel;

        // Any of the three bits leads to the same work, because every view depends on the one
        // flag.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.isDarkTheme
                    viewModelIsDarkTheme = viewModel != null ? viewModel.isDarkTheme : null;

                    // Moves observer slot 0 to the current model's flag and drops any earlier one;
                    // a null model empties the slot, the flag reads false, and the light look is
                    // used.
                    updateRegistration(0, viewModelIsDarkTheme);


                    // read viewModel.isDarkTheme.get()
                    viewModelIsDarkThemeGet = viewModelIsDarkTheme != null ? viewModelIsDarkTheme.get() : false;
                // Marks the chosen side of the condition in the local copy only: one set of bits
                // for the dark branch and another for the light branch.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsDarkThemeGet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.isDarkTheme.get() ? @color/viridian : @color/white
                    viewModelIsDarkThemeMboundView4AndroidColorViridianViewModelIsDarkThemeGetMboundView4AndroidColorWhiteInt = ((viewModelIsDarkThemeGet) ? (getColorFromResource(mboundView4, R.color.viridian)) : (getColorFromResource(mboundView4, R.color.white)));
                    // read viewModel.isDarkTheme.get() ? @color/white : @color/slate
                    viewModelIsDarkThemeMboundView6AndroidColorWhiteViewModelIsDarkThemeGetMboundView6AndroidColorSlateInt = ((viewModelIsDarkThemeGet) ? (getColorFromResource(mboundView6, R.color.white)) : (getColorFromResource(mboundView6, R.color.slate)));
                    // read viewModel.isDarkTheme.get() ? @color/darkTheme : @color/white
                    viewModelIsDarkThemeMboundView0AndroidColorWhiteViewModelIsDarkThemeGetMboundView0AndroidColorColorDarkThemeInt = ((viewModelIsDarkThemeGet) ? (getColorFromResource(mboundView0, R.color.darkTheme)) : (getColorFromResource(mboundView0, R.color.white)));
                    // read viewModel.isDarkTheme.get() ? @drawable/ic_scanner_help_dark : @drawable/ic_scanner_help
                    viewModelIsDarkThemeGetMboundView2AndroidRAttrDrawableIcScannerHelpDarkMboundView2AndroidRAttrDrawableIcScannerHelpInt = ((viewModelIsDarkThemeGet) ? (AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_scanner_help_dark)) : (AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_scanner_help)));
                    // read viewModel.isDarkTheme.get() ? @drawable/rounder_button_dark : @drawable/rounder_button_light
                    viewModelIsDarkThemeGetMboundView3AndroidRAttrDrawableRounderButtonDarkMboundView3AndroidRAttrDrawableRounderButtonLight = AppCompatResources.getDrawable(mboundView3.getContext(), ((viewModelIsDarkThemeGet) ? (R.drawable.rounder_button_dark) : (R.drawable.rounder_button_light)));
                    // read viewModel.isDarkTheme.get() ? @color/viridian : @color/white
                    viewModelIsDarkThemeMboundView5AndroidColorViridianViewModelIsDarkThemeGetMboundView5AndroidColorWhiteInt = ((viewModelIsDarkThemeGet) ? (getColorFromResource(mboundView5, R.color.viridian)) : (getColorFromResource(mboundView5, R.color.white)));
                    // read viewModel.isDarkTheme.get() ? @color/white : @color/slate
                    viewModelIsDarkThemeMboundView1AndroidColorWhiteViewModelIsDarkThemeGetMboundView1AndroidColorSlateInt = ((viewModelIsDarkThemeGet) ? (getColorFromResource(mboundView1, R.color.white)) : (getColorFromResource(mboundView1, R.color.slate)));
        }
        // When the flag is true, the root gets darkTheme, the texts in slots 1 and 6 turn white,
        // the text in slot 5 turns viridian, slot 4 gets a viridian tint, and the dark drawables
        // are used. When it is false, these become white, slate, white, a white tint and the light
        // drawables.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsDarkThemeMboundView0AndroidColorWhiteViewModelIsDarkThemeGetMboundView0AndroidColorColorDarkThemeInt));
            this.mboundView1.setTextColor(viewModelIsDarkThemeMboundView1AndroidColorWhiteViewModelIsDarkThemeGetMboundView1AndroidColorSlateInt);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelIsDarkThemeGetMboundView2AndroidRAttrDrawableIcScannerHelpDarkMboundView2AndroidRAttrDrawableIcScannerHelpInt);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelIsDarkThemeGetMboundView3AndroidRAttrDrawableRounderButtonDarkMboundView3AndroidRAttrDrawableRounderButtonLight);
            this.mboundView5.setTextColor(viewModelIsDarkThemeMboundView5AndroidColorViridianViewModelIsDarkThemeGetMboundView5AndroidColorWhiteInt);
            this.mboundView6.setTextColor(viewModelIsDarkThemeMboundView6AndroidColorWhiteViewModelIsDarkThemeGetMboundView6AndroidColorSlateInt);
            // setImageTintList exists only from API 21, so older devices skip the tint.
            if(getBuildSdkInt() >= 21) {
                this.mboundView4.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelIsDarkThemeMboundView4AndroidColorViridianViewModelIsDarkThemeGetMboundView4AndroidColorWhiteInt));
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this value with 0x4
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDarkTheme
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
