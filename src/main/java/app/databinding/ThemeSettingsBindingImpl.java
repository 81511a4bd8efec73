/*
 * Binds a settings screen to a SettingsViewModel: darkMode recolours labels, dividers and the root
 * background, and the integer themeMode checks exactly one of three check boxes when it is 0, 1 or
 * 2. The constructor gets 13 views, with the toolbar found through the id table, passes eight of
 * them to SettingsBindingBase and keeps the root and four divider views itself. setVariable,
 * setViewModel, invalidateAll and the two observable callbacks only set dirtyFlags bits and
 * request a rebind. executeBindings reads and clears those bits and, through two masks, updates
 * the colour set, the check boxes, or both.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import adapters.CheckBoxBindingAdapter;
import settings.SettingsViewModel;

public final class ThemeSettingsBindingImpl extends SettingsBindingBase {

    /**
     * Maps the toolbar id to index 12 of the 13-entry view array, which the constructor casts to
     * Toolbar.
     */
    public static final SparseIntArray bindingIds = new SparseIntArray();

    /**
     * Bits: 0x1 darkMode changed, 0x2 themeMode changed, 0x4 view model replaced, 0x8 full rebind.
     */
    public long dirtyFlags = -1L;

    public final RelativeLayout rootLayout;
    public final View divider;
    public final View separator;
    public final View separatorTwo;
    public final View toolbarDivider;

    static {
        bindingIds.put(me.id.auth.R.id.toolbar, 12);
    }

    public ThemeSettingsBindingImpl(f_2 bindingComponent,
                                    View root) {
        // Passes 13 as the view count with the toolbar id table; the private constructor then
        // casts each index to its view type.
        this(bindingComponent, root, o(bindingComponent, root, 13,
                bindingIds));
    }

    private ThemeSettingsBindingImpl(f_2 bindingComponent, View root,
                                     Object[] bindingViews) {
        super(bindingComponent, root, (CheckBox) bindingViews[10], (TextView) bindingViews[9],
                (TextView) bindingViews[1], (CheckBox) bindingViews[4],
                (TextView) bindingViews[3], (Toolbar) bindingViews[12],
                (CheckBox) bindingViews[7], (TextView) bindingViews[6]
        );
        this.autoLockCheck.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.rootLayout = (RelativeLayout) bindingViews[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindingViews[11];
        this.divider.setTag(null);
        this.separator = (View) bindingViews[2];
        this.separator.setTag(null);
        this.separatorTwo = (View) bindingViews[5];
        this.separatorTwo.setTag(null);
        this.toolbarDivider = (View) bindingViews[8];
        this.toolbarDivider.setTag(null);
        this.biometricCheck.setTag(null);
        this.labelThree.setTag(null);
        this.notifyCheck.setTag(null);
        this.labelFour.setTag(null);
        root.setTag(me.id.auth.R.id.dataBinding, this);
        synchronized (this) {
            // 0x8 lies in both masks, so the first pass sets the colours and the check boxes.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Same bit as the constructor, so every property is recomputed on the next pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks, so the new model's darkMode and themeMode are re-read and
            // re-registered.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 2 is the same property id setViewModel announces; any other id is refused with false,
        // and a value of another type fails the cast with ClassCastException. A null value is
        // accepted and clears the model.
        if (2 == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries darkMode and slot 1 themeMode, as registered in executeBindings; only
        // fieldId 0, a whole-value change, marks a bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDarkMode((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelThemeMode((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDarkMode(ObservableBoolean viewModelDarkMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThemeMode(ObservableInt viewModelThemeMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a change mid-pass lead to another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean viewModelDarkModeInt = false;
        int viewModelThemeModeInt = 0;
        int viewModelDarkModeDivider = 0;
        int viewModelDarkModeLabelTwo = 0;
        ObservableBoolean viewModelDarkMode = null;
        ObservableInt viewModelThemeMode = null;
        boolean viewModelThemeModeEquals0 = false;
        boolean viewModelThemeModeEquals1 = false;
        boolean viewModelThemeModeEquals2 = false;
        int viewModelDarkModeLabelFour = 0;
        SettingsViewModel viewModel = this.viewModel;
        int viewModelDarkModeSeparator = 0;
        int viewModelDarkModeLabelOne = 0;
        int viewModelDarkModeToolbarDivider = 0;
        int viewModelDarkModeSeparatorTwo = 0;
        int viewModelDarkModeRootLayout = 0;
        int viewModelDarkModeLabelThree = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers darkMode, model and full rebind; 0xe covers themeMode, model and full
            // rebind. Example: a themeMode change alone gives 0x2, which skips this block and the
            // colour setters but passes the check-box block.
            if ((dirtyFlags & 0xdL) != 0) {

                // Without a model, darkMode stays false and the light colours apply.
                if (viewModel != null) {
                    // read viewModel.darkMode
                    viewModelDarkMode = viewModel.darkMode;
                }
                updateRegistration(0, viewModelDarkMode);


                if (viewModelDarkMode != null) {
                    // read viewModel.darkMode.get()
                    viewModelDarkModeInt = viewModelDarkMode.get();
                }
                // Branch bits only mark the local copy and sit above the 0xd and 0xe masks.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelDarkModeInt) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }


                // Dark set: slate dividers, white labels one, three and four, iceBlue label two,
                // darkTheme root; light set: silver dividers, greyishBrown labels and a white
                // root.
                viewModelDarkModeDivider = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.divider, me.id.auth.R.color.slate) : ViewDataBinding.getColorFromResource(this.divider, me.id.auth.R.color.silver);
                viewModelDarkModeLabelTwo = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.labelTwo, me.id.auth.R.color.iceBlue) : ViewDataBinding.getColorFromResource(this.labelTwo, me.id.auth.R.color.greyishBrown);
                viewModelDarkModeToolbarDivider = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.toolbarDivider, me.id.auth.R.color.slate) : ViewDataBinding.getColorFromResource(this.toolbarDivider, me.id.auth.R.color.silver);
                viewModelDarkModeLabelOne = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.labelOne, me.id.auth.R.color.white) : ViewDataBinding.getColorFromResource(this.labelOne, me.id.auth.R.color.greyishBrown);
                viewModelDarkModeSeparatorTwo = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.separatorTwo, me.id.auth.R.color.slate) : ViewDataBinding.getColorFromResource(this.separatorTwo, me.id.auth.R.color.silver);
                viewModelDarkModeRootLayout = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.rootLayout, me.id.auth.R.color.darkTheme) : ViewDataBinding.getColorFromResource(this.rootLayout, me.id.auth.R.color.white);
                viewModelDarkModeLabelFour = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.labelFour, me.id.auth.R.color.white) : ViewDataBinding.getColorFromResource(this.labelFour, me.id.auth.R.color.greyishBrown);
                viewModelDarkModeSeparator = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.separator, me.id.auth.R.color.slate) : ViewDataBinding.getColorFromResource(this.separator, me.id.auth.R.color.silver);
                viewModelDarkModeLabelThree = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.labelThree, me.id.auth.R.color.white) : ViewDataBinding.getColorFromResource(this.labelThree, me.id.auth.R.color.greyishBrown);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeMode
                    viewModelThemeMode = viewModel.themeMode;
                }
                // Re-registers slot 1 on each pass so the current model's themeMode is observed; a
                // null model leaves it null and viewModelThemeModeInt at 0.
                updateRegistration(1, viewModelThemeMode);


                if (viewModelThemeMode != null) {
                    // read viewModel.themeMode.get()
                    viewModelThemeModeInt = viewModelThemeMode.get();
                }

                // each check box stands for one theme mode value
                viewModelThemeModeEquals2 = viewModelThemeModeInt == 2;
                // Example: themeMode 1 makes only this comparison true, so only biometricCheck is
                // checked; a value such as 3 leaves all three unchecked, while no model gives 0
                // and checks autoLockCheck.
                viewModelThemeModeEquals1 = viewModelThemeModeInt == 1;
                viewModelThemeModeEquals0 = viewModelThemeModeInt == 0;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Each result is passed to CheckBoxBindingAdapter.setChecked for its box, so all three
            // are written on every matching pass.
            CheckBoxBindingAdapter.setChecked(this.autoLockCheck, viewModelThemeModeEquals0);
            CheckBoxBindingAdapter.setChecked(this.biometricCheck, viewModelThemeModeEquals1);
            CheckBoxBindingAdapter.setChecked(this.notifyCheck, viewModelThemeModeEquals2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.labelOne.setTextColor(viewModelDarkModeLabelOne);
            this.labelTwo.setTextColor(viewModelDarkModeLabelTwo);
            // New ColorDrawable objects wrap the resolved colours for the root and the four
            // divider views.
            this.rootLayout.setBackground(new ColorDrawable(viewModelDarkModeRootLayout));
            this.divider.setBackground(new ColorDrawable(viewModelDarkModeDivider));
            this.separator.setBackground(new ColorDrawable(viewModelDarkModeSeparator));
            this.separatorTwo.setBackground(new ColorDrawable(viewModelDarkModeSeparatorTwo));
            this.toolbarDivider.setBackground(new ColorDrawable(viewModelDarkModeToolbarDivider));
            this.labelThree.setTextColor(viewModelDarkModeLabelThree);
            this.labelFour.setTextColor(viewModelDarkModeLabelFour);
        }
    }
}
