/*
 * Concrete binding for the welcome screen; it shows or hides a progress bar to match the view
 * model's mIsLoading flag. Setting the view model and changes of the observable both set bits in
 * mDirtyFlags under a lock and then request a rebind. executeBindings takes those bits,
 * re-registers the observable and sets the progress bar's visibility. All flag reads and writes go
 * through synchronized blocks, so a change on another thread either lands in the current pass or
 * schedules a new one.
 */
package com.valrevia.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed here because
     * mapBindings finds the root and the progress bar by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.img_logo, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 5-slot array: tagged views go to slots
        // 0–1 and id-mapped views go to slots 2–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observables this binding watches; slot 0 is viewModel.mIsLoading, as
        // used in onFieldChange and executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the view's tag is free for other
        // code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the progress bar even when no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the full-refresh bit, and the 0x7 mask in
                // executeBindings includes it, so every binding runs.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.valrevia.authenticator.ui.welcome.WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valrevia.authenticator.ui.welcome.WelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in the 0x7 mask, so replacing the model, even with null, re-reads
            // mIsLoading and moves the listener to the new observable.
            mDirtyFlags |= 0x2L;
        }
        // Lets anything observing this binding's property id 1 learn that the view model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so any other localFieldId reports no change.
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableBoolean ViewModelMIsLoading, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change arriving
            // mid-pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valrevia.authenticator.ui.welcome.WelcomeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelMIsLoading = null;
        boolean viewModelMIsLoadingGet = false;
        int viewModelMIsLoadingViewVISIBLEViewINVISIBLE = 0;

        // Any of the three input bits (observable changed, model replaced, full refresh)
        // recomputes visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mIsLoading
                    viewModelMIsLoading = viewModel.mIsLoading;
                }
                // Moves the slot-0 listener to the current observable; with null it only drops the
                // old listener.
                updateRegistration(0, viewModelMIsLoading);


                // With no view model or no observable the flag stays false, so the bar becomes
                // INVISIBLE.
                if (viewModelMIsLoading != null) {
                    // read viewModel.mIsLoading.get()
                    viewModelMIsLoadingGet = viewModelMIsLoading.get();
                }
            // Sets branch bits 0x8 or 0x10 on the local copy only; nothing after this reads them.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.mIsLoading.get() ? View.VISIBLE : View.INVISIBLE
                viewModelMIsLoadingViewVISIBLEViewINVISIBLE = ((viewModelMIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: mIsLoading true gives VISIBLE; false gives INVISIBLE, which hides the bar
            // but keeps its space in the layout.
            this.mboundView1.setVisibility(viewModelMIsLoadingViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mIsLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.mIsLoading.get() ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): viewModel.mIsLoading.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
