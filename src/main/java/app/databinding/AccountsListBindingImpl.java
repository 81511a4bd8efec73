/*
 * Binds a swipe-refresh list screen to a WelcomeViewModel: darkMode picks the background colour of
 * the swipe layout and inProgress drives its refreshing spinner. Each observable has its own slot
 * and dirty bit, and executeBindings uses two masks so a change to one flag only recomputes and
 * reapplies the property tied to it. A new view model or a full rebind sets bits that fall in both
 * masks.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.valrevia.authenticator.ui.custom.CustomSwipeRefreshLayout;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import me.id.auth.R;

public final class AccountsListBindingImpl extends WelcomeBinding3 {

    /**
     * Maps the accountsRecylerView id to array index 1 of the 2-view lookup, so the constructor
     * casts index 1 to the RecyclerView and index 0 to the swipe layout.
     */
    public static final SparseIntArray bindingIds = new SparseIntArray();

    /**
     * Bits: 0x1 darkMode changed, 0x2 inProgress changed, 0x4 view model replaced, 0x8 full
     * rebind; the constructor sets 0x8.
     */
    public long dirtyFlags = -1L;

    static {
        bindingIds.put(R.id.accountsRecylerView, 1);
    }

    public AccountsListBindingImpl(f_2 bindingComponent,
                                   View root) {
        this(bindingComponent, root, o(bindingComponent, root, 2,
                bindingIds));
    }

    private AccountsListBindingImpl(f_2 bindingComponent, View root,
                                    Object[] bindingViews) {
        super(bindingComponent, root, (RecyclerView) bindingViews[1],
                (CustomSwipeRefreshLayout) bindingViews[0]
        );
        this.swipeRefresh.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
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
    public final void setViewModel(WelcomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in both the 0xd and 0xe masks, so a new model has both observables re-read
            // and re-registered.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds darkMode and slot 1 inProgress, matching the updateRegistration calls in
        // executeBindings; a fieldId of 0 means the whole value changed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDarkMode((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelInProgress((ObservableBoolean) object, fieldId);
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

    private boolean onChangeViewModelInProgress(ObservableBoolean viewModelInProgress, int fieldId) {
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
        // Takes and clears the bits under the lock so changes during the pass schedule another
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean viewModelDarkModeInt = false;
        WelcomeViewModel viewModel = this.viewModel;
        boolean viewModelInProgressBoolean = false;
        int viewModelDarkModeRootLayout = 0;
        ObservableBoolean viewModelDarkMode = null;
        ObservableBoolean viewModelInProgress = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is darkMode, model or full rebind; mask 0xe is inProgress, model or full
            // rebind. Example: only inProgress changes, flags are 0x2, 0x2 & 0xd is 0 so the
            // background is left alone, 0x2 & 0xe is 2 so setRefreshing runs.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.darkMode
                    viewModelDarkMode = viewModel.darkMode;
                }
                updateRegistration(0, viewModelDarkMode);


                if (viewModelDarkMode != null) {
                    // read viewModel.darkMode.get()
                    viewModelDarkModeInt = viewModelDarkMode.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    // Branch bits only mark the local copy; the later checks test 0xd and 0xe
                    // alone.
                    if (viewModelDarkModeInt) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // darkTheme when dark, white otherwise, including when no view model is set.
                viewModelDarkModeRootLayout = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.swipeRefresh, R.color.darkTheme) : ViewDataBinding.getColorFromResource(this.swipeRefresh, R.color.white);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.inProgress
                    viewModelInProgress = viewModel.inProgress;
                }
                // A null model leaves inProgress null, which drops slot 1 and stops the spinner
                // through false.
                updateRegistration(1, viewModelInProgress);


                if (viewModelInProgress != null) {
                    // read viewModel.inProgress.get()
                    viewModelInProgressBoolean = viewModelInProgress.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.swipeRefresh.setRefreshing(viewModelInProgressBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.swipeRefresh.setBackground(new ColorDrawable(viewModelDarkModeRootLayout));
        }
    }
}
