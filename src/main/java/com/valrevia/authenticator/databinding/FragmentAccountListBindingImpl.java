/*
 * Binds a swipe-refresh list screen to a WelcomeViewModel: the model's dark-theme flag sets the
 * swipe container's background color, and its loading flag drives the refresh spinner. All members
 * share one bitmask of dirty flags. Setters and observable callbacks set bits under the object
 * lock and call requestRebind. executeBindings then takes and clears the bits, rereads only the
 * values whose bits are set, and pushes them to the views. The constructor must end with
 * invalidateAll so that the first pass refreshes everything.
 */
package com.valrevia.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.BR;
import com.valrevia.authenticator.R;

public class FragmentAccountListBindingImpl extends FragmentAccountListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the recycler view's id to slot 1 of the bindings array; slot 0 is the root, which
        // is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accountsRecylerView, 1);
    }

    public FragmentAccountListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the view tree, and the private constructor casts
        // those slots to the typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the dark-theme flag and slot 1 for
        // the loading flag.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.valrevia.authenticator.ui.custom.CustomSwipeRefreshLayout) bindings[0]
            );
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass reads the view model and registers both
        // observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xd and 0xe masks in executeBindings, so a full refresh
                // rereads both the theme and the loading flag.
                mDirtyFlags = 0x8L;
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
        // Only variable id 1 is accepted; any other id returns false, which tells the caller the
        // variable was not handled.
        if (1 == variableId) {
            setViewModel((com.valrevia.authenticator.ui.welcome.WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valrevia.authenticator.ui.welcome.WelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks (0x4 & 0xd = 0x4 and 0x4 & 0xe = 0x4), so both
            // observables are reread from the new model and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the dark-theme flag and 1
        // for the loading flag; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDarkTheme((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDarkTheme(androidx.databinding.ObservableBoolean ViewModelIsDarkTheme, int fieldId) {
        // An ObservableBoolean reports a new value with field id BR._all; any other id leaves the
        // flags untouched and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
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
            // The flags are read and zeroed under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean ViewModelIsRefreshing = null;
        com.valrevia.authenticator.ui.welcome.WelcomeViewModel viewModel = mViewModel;
        boolean viewModelIsRefreshingGet = false;
        androidx.databinding.ObservableBoolean viewModelIsDarkTheme = null;
        int viewModelIsDarkThemeSwipeContainerColor = 0;
        boolean viewModelIsDarkThemeGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: the theme flag changed, the view model was replaced, or a full
            // refresh is due.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.isDarkTheme
                    viewModelIsDarkTheme = viewModel != null ? viewModel.isDarkTheme : null;

                    // Moves observer slot 0 onto the current observable and drops the one from any
                    // earlier model; with a null model the slot is emptied and the theme reads as
                    // false.
                    updateRegistration(0, viewModelIsDarkTheme);


                    // read viewModel.isDarkTheme.get()
                    viewModelIsDarkThemeGet = viewModelIsDarkTheme != null ? viewModelIsDarkTheme.get() : false;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsDarkThemeGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.isDarkTheme.get() ? @color/darkTheme : @color/white
                    viewModelIsDarkThemeSwipeContainerColor = ((viewModelIsDarkThemeGet) ? (getColorFromResource(swipeContainer, R.color.darkTheme)) : (getColorFromResource(swipeContainer, R.color.white)));
            }

            // 0xe is 0x2|0x4|0x8: the loading flag changed, the model was replaced, or a full
            // refresh is due; with a null model the spinner is turned off.
            if ((dirtyFlags & 0xeL) != 0) {



                    // read viewModel.loading
                    ViewModelIsRefreshing = viewModel != null ? viewModel.loading : null;

                    updateRegistration(1, ViewModelIsRefreshing);


                    // read viewModel.isRefreshing.get()
                    viewModelIsRefreshingGet = ViewModelIsRefreshing != null ? ViewModelIsRefreshing.get() : false;
            }
        }
        // Views are written only for the parts whose bits are set; for example, 0x2 alone updates
        // the spinner and leaves the background as it is.
        if ((dirtyFlags & 0xeL) != 0) {

            this.swipeContainer.setRefreshing(viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The chosen color is darkTheme when the flag is true and white otherwise, and it is
            // wrapped as a drawable for the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.swipeContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsDarkThemeSwipeContainerColor));
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this value with 0x8
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDarkTheme
        flag 1 (0x2L): viewModel.isRefreshing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isDarkTheme.get() false
        flag 5 (0x20L): viewModel.isDarkTheme.get() true
    flag mapping end*/
}
