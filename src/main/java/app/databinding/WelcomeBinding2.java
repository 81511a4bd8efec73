/*
 * Binds the welcome layout to a WelcomeViewModel, showing the progress bar while the model's
 * loading observable is true and making it invisible otherwise. Dirty bit 0x1 is the loading
 * observable in slot 0, 0x2 is a new model and 0x4 is the initial pass. The constructor,
 * setViewModel and onFieldChange set these bits, and executeBindings clears them under the lock
 * before updating the bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import me.id.auth.R;
import app.base.BaseViewModel;

public final class WelcomeBinding2 extends WelcomeBindingBase {

    /**
     * Maps the toolbar, img_logo and container ids to indices 2, 3 and 4.
     */
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;

    public final ProgressBar progressBar;

    public WelcomeBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.o(bindingComponent, view, 5, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor, indexed by binding position.
    private WelcomeBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view,
                (Toolbar) bindings[2]
        );
        FrameLayout container = (FrameLayout) bindings[4];
        ImageView logo = (ImageView) bindings[3];
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial bit 0x4 is set, which the 0x7 mask covers, so the first pass sets
            // the bar.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final WelcomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls inside 0x7, so a new model re-registers slot 0 and updates the bar.
            this.mDirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableBoolean loading = null;
        // Held as BaseViewModel, where the loading observable is read; a null model leaves the bar
        // invisible.
        final BaseViewModel viewModel = this.viewModel;
        int progressVisibility = 0;
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            if (viewModel != null) {
                loading = viewModel.loading;
            }
            // Slot 0 is rebound to the current model's loading observable, so a replaced model
            // stops driving the bar.
            this.updateRegistration(0, loading);
            boolean isLoading;
            if (loading != null) {
                isLoading = loading.mValue;
            } else {
                isLoading = false;
            }
            if ((mDirtyFlags & 0x7L) != 0x0L) {
                if (isLoading) {
                    mDirtyFlags |= 0x10L;
                } else {
                    mDirtyFlags |= 0x8L;
                }
            }
            // 4 is View.INVISIBLE, which keeps the bar's layout space, and 0 is View.VISIBLE. For
            // example, loading true gives 0, while false or no model gives 4.
            if (!isLoading) {
                progressVisibility = 4;
            }
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only slot 0 exists: a change with property id 0 sets bit 0x1, and anything else returns
        // false.
        switch (n) {
            case 0: {
                final ObservableBoolean observableBoolean = (ObservableBoolean) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.toolbar, 2);
        WelcomeBinding2.VIEW_IDS.put(R.id.img_logo, 3);
        WelcomeBinding2.VIEW_IDS.put(R.id.container, 4);
    }
}
