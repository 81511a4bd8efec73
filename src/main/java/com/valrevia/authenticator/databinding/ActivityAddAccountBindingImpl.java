/*
 * Implements the add-account binding: it captures the root LinearLayout, the container and the
 * toolbar from the inflated views, and sets the container's background colour from the view
 * model's isDarkTheme flag. Replacing the view model, or a change to that ObservableBoolean, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, re-registers the observed field and applies the colour. Bit 0x1 marks an
 * isDarkTheme change, 0x2 a new view model and 0x4 a full invalidation.
 */
package com.valrevia.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.R;

public class ActivityAddAccountBindingImpl extends ActivityAddAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The toolbar is found by its id and stored at index 2 of the bindings array, which
        // matches the cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starting with every bit set makes hasPendingBindings report true before the first binding
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root at 0, container at 1, toolbar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityAddAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the isDarkTheme observable, at local id 0.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // The tags used to locate bound views are cleared once those views have been captured.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any earlier bits, and any nonzero value makes
            // the next pass redo every expression.
            mDirtyFlags = 0x4L;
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
        // 1 is the variable id of viewModel; any other id returns false so the caller knows the
        // value was not consumed.
        if (1 == variableId) {
            setViewModel((com.valrevia.authenticator.ui.add_account.AccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valrevia.authenticator.ui.add_account.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners to the binding's viewModel property are told it changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the registered isDarkTheme observable; changes in unknown
                // fields are ignored.
                return onChangeViewModelIsDarkTheme((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsDarkTheme(androidx.databinding.ObservableBoolean ViewModelIsDarkTheme, int fieldId) {
        // Field id 0 means the observable as a whole changed, so only that case marks the binding
        // dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsDarkThemeGetColorContainerInt0 = 0;
        boolean viewModelIsDarkThemeGet0 = false;
        androidx.databinding.ObservableBoolean viewModelIsDarkTheme = null;
        com.valrevia.authenticator.ui.add_account.AccountViewModel viewModel = mViewModel;

        // The 0x7 mask covers all three dirty bits, so any of them recomputes the colour.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDarkTheme
                        viewModelIsDarkTheme = viewModel.isDarkTheme;
                    }
                    // Registering at local id 0 stops observing the previous ObservableBoolean and
                    // starts on the current one, or on none when it is null.
                    updateRegistration(0, viewModelIsDarkTheme);


                    // With no view model or no observable, the flag stays false and the colour
                    // falls back to white; with isDarkTheme true, the darkTheme colour is used.
                    if (viewModelIsDarkTheme != null) {
                        // read viewModel.isDarkTheme.get()
                        viewModelIsDarkThemeGet0 = viewModelIsDarkTheme.get();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsDarkThemeGet0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
                // read viewModel.isDarkTheme.get() ? @color/darkTheme : @color/white
                viewModelIsDarkThemeGetColorContainerInt0 = viewModelIsDarkThemeGet0 ? getColorFromResource(container, R.color.darkTheme) : getColorFromResource(container, R.color.white);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The colour int is turned into a drawable so it can be set as the container's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsDarkThemeGetColorContainerInt0));
        }
    }
}
