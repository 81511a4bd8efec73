/*
 * Keeps the menu screen in step with a MenuViewModel. Changes reach it in two ways: setViewModel
 * marks the model bit, and onFieldChange marks the bit of whichever of the four watched
 * ObservableBoolean fields fired; both lead to a rebind request. executeBindings then takes the
 * collected bits and re-reads and re-applies only the groups whose mask holds a set bit. A new
 * model or a full rebind therefore refreshes every group, while one field change refreshes just
 * its own.
 */
package com.valrevia.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valrevia.authenticator.BuildConfig;
import com.valrevia.authenticator.CustomAdapter;
import com.valrevia.authenticator.R;
import com.valrevia.authenticator.ui.menu.MenuViewModel;

/**
 * Binding for the menu screen. Slots: 0 root, 1 touchIdSwitch, 2 darkThemeIdSwitch, 3 the
 * date-added switch, 4 touchIdText (bound views, tags binding_1..4); 5 to 15 are the id-only views.
 * Dirty bits: 0x1 isTouchIdAvailable, 0x2 isTouchIdEnabled, 0x4 isDarkTheme, 0x8 isDateAddedOption,
 * 0x10 the view model, 0x20 a full rebind.
 */
public class ActivityMenuBindingImpl extends ActivityMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are only looked up by id, with their slot numbers; they get no bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.darkThemeText, 6);
        sViewsWithIds.put(R.id.descriptionText, 7);
        sViewsWithIds.put(R.id.feedbackText, 8);
        sViewsWithIds.put(R.id.idmeAuthenticatorText, 9);
        sViewsWithIds.put(R.id.privacyText, 10);
        sViewsWithIds.put(R.id.rateAppText, 11);
        sViewsWithIds.put(R.id.supportText, 12);
        sViewsWithIds.put(R.id.termsOfUseText, 13);
        sViewsWithIds.put(R.id.versionText, 14);
        sViewsWithIds.put(R.id.dateAddedText, 15);
    }

    private final RelativeLayout mboundView0;
    private final Switch mboundView3;
    private final TextView dateAddedText;
    /**
     * -1 marks every bit until the constructor's invalidateAll narrows it to 0x20; every read and
     * write holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public ActivityMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, 0 to 15, one per view the layout maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable slots, 0 to 3, that updateRegistration uses and
        // onFieldChange accepts.
        super(bindingComponent, root, 4
                , (Switch) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (Toolbar) bindings[5]
                , (Switch) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[14]
        );
        // The binding_N tags only served mapBindings to find these views, so they are cleared.
        this.darkThemeIdSwitch.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (Switch) bindings[3];
        this.mboundView3.setTag(null);
        this.dateAddedText = (TextView) bindings[15];
        this.touchIdSwitch.setTag(null);
        this.touchIdText.setTag(null);
        // Ties this binding to its root view so it can be found from the view later.
        setRootTag(root);
        // Queues a first full pass that sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x20 alone falls inside every group mask below (0x31, 0x32,
            // 0x34, 0x38 and 0x30), so all groups run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is BR.viewModel; any other id returns false, telling the caller this layout has no
        // such variable.
        if (1 == variableId) {
            setViewModel((MenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Announces the change of variable 1 to listeners of this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 3 with field id 0, BR._all, count, and ObservableBoolean.set reports id
        // 0. For example, a change in slot 2 sets 1 << 2 = 0x4, which the dark-theme mask 0x34
        // picks up.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // binding sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean touchIdAvailable = false;
        boolean touchIdEnabled = false;
        boolean darkTheme = false;
        boolean dateAddedOption = false;
        MenuViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x31L) != 0) {
            ObservableBoolean observable = viewModel != null ? viewModel.isTouchIdAvailable() : null;
            // Registers slot 0 on the current observable, or clears the slot when there is none,
            // so later changes come back through onFieldChange with that slot number.
            updateRegistration(0, observable);
            // No model or no observable reads as false, which hides the touch-id views below.
            touchIdAvailable = observable != null && observable.get();
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableBoolean observable = viewModel != null ? viewModel.isTouchIdEnabled() : null;
            updateRegistration(1, observable);
            touchIdEnabled = observable != null && observable.get();
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableBoolean observable = viewModel != null ? viewModel.isDarkTheme : null;
            updateRegistration(2, observable);
            darkTheme = observable != null && observable.get();
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableBoolean observable = viewModel != null ? viewModel.isDateAddedOption : null;
            updateRegistration(3, observable);
            dateAddedOption = observable != null && observable.get();
        }
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            // The listeners read the model they were made with, so they are made again for a new
            // model.
            CustomAdapter.onClick(this.touchIdSwitch, viewModel);
            CustomAdapter.onClickDark(this.darkThemeIdSwitch, viewModel);
            CustomAdapter.onClickDateAdded(this.mboundView3, viewModel);
            TextViewBindingAdapter.setText(this.versionText, "Version " + BuildConfig.VERSION_NAME + " ");
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // GONE also frees the space, and the switch and its label share one visibility.
            int visibility = touchIdAvailable ? View.VISIBLE : View.GONE;
            this.touchIdSwitch.setVisibility(visibility);
            this.touchIdText.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.touchIdSwitch, touchIdEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.darkThemeIdSwitch, darkTheme);
            // convertColorToDrawable wraps the colour int in a ColorDrawable for the background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(darkTheme
                    ? getColorFromResource(this.mboundView0, R.color.darkTheme)
                    : getColorFromResource(this.mboundView0, R.color.white)));
            // The text follows the theme: white on the dark background, greyish brown on white.
            int textColor = getColorFromResource(this.mboundView0, darkTheme ? R.color.white : R.color.greyishBrown);
            for (TextView text : new TextView[] {idmeAuthenticatorText, descriptionText, versionText, touchIdText,
                    darkThemeText, dateAddedText, feedbackText, rateAppText, privacyText, supportText, termsOfUseText}) {
                text.setTextColor(textColor);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, dateAddedOption);
        }
    }
}
