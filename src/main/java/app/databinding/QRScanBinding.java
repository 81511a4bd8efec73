/*
 * Binds the QR scanning screen to a QRScanViewModel. The dark-theme observable recolors the status
 * text and container and swaps the action button's background drawable, and the scanEnabled
 * observable hides the hint text. The constructor and invalidateAll set the initial bit,
 * setViewModel sets the model bit, and onFieldChange sets the bit of whichever observable changed.
 * executeBindings snapshots and clears these bits under the lock and updates only the views whose
 * mask matches.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.scanner.QRScanViewModel;

import androidx.appcompat.content.res.AppCompatResources;

import me.id.auth.R;

/**
 * Bit 0x1 is the dark theme, 0x2 is scanEnabled, 0x4 is the view model and 0x8 is the initial
 * full rebind.
 */
public final class QRScanBinding extends QRScanBindingBase {

    /**
     * Maps R.id.toolbar to index 5 and R.id.preview_view to index 6, which are the slots the
     * private constructor casts to Toolbar and PreviewView.
     */
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;

    public final LinearLayout actionButton;

    public QRScanBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills an array of 7 views; null means the layout has no included layouts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor, indexed by binding position.
    private QRScanBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Indices 1, 2, 4, 5 and 6 go to the base and 0 and 3 stay here, so each of the 7 slots is
        // used once.
        super(bindingComponent, view,
                (TextView) bindings[4],
                (LinearLayout) bindings[2],
                (TextView) bindings[1],
                (PreviewView) bindings[6],
                (Toolbar) bindings[5]);
        this.mDirtyFlags = -1L;
        this.textStatus.setTag(null);
        this.containerLayout.setTag(null);
        this.textHint.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton = (LinearLayout) bindings[3];
        this.actionButton.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(view);
        synchronized (this) {
            // Bit 0x8 lies in both masks 0xd and 0xe, so the first pass sets every bound view.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Same state as after construction, so the next pass rebinds everything and
            // re-registers both observables.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Variable id 1 is the view model; any other id returns false to report that it was not
        // handled.
        if (1 == variableId) {
            setViewModel((QRScanViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final QRScanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model refreshes the colors, the drawable
            // and the hint visibility.
            this.mDirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under one lock, so a change arriving mid-pass is kept for the
            // next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final QRScanViewModel viewModel = this.mViewModel;
        // Defaults to VISIBLE. It becomes GONE only while scanning is enabled.
        int hintVisibility = View.VISIBLE;
        int statusTextColor;
        int containerColor;
        Drawable drawable;
        if ((mDirtyFlags & 0xfL) != 0x0L) {
            // 0xd is the dark-theme bit plus the model and initial bits.
            if ((mDirtyFlags & 0xdL) != 0x0L) {
                ObservableBoolean darkModeEnabled;
                if (viewModel != null) {
                    darkModeEnabled = viewModel.isDarkTheme;
                } else {
                    darkModeEnabled = null;
                }
                // Slot 0 now watches the current model's isDarkTheme; a null model or observable
                // counts as the light theme.
                this.updateRegistration(0, darkModeEnabled);
                boolean darkMode;
                if (darkModeEnabled != null) {
                    darkMode = darkModeEnabled.get();
                } else {
                    darkMode = false;
                }
                if ((mDirtyFlags & 0xdL) != 0x0L) {
                    if (darkMode) {
                        mDirtyFlags = (mDirtyFlags | 0x20L | 0x80L) | 2048L;
                    } else {
                        mDirtyFlags = (mDirtyFlags | 0x10L | 0x40L) | 1024L;
                    }
                }
                int backgroundRes;
                // Dark theme gives viridian status text, a dark container and rounder_button_dark.
                // Light theme gives white status text, a white container and rounder_button_light.
                if (darkMode) {
                    backgroundRes = R.drawable.rounder_button_dark;
                } else {
                    backgroundRes = R.drawable.rounder_button_light;
                }
                // Resolved with the action button's own context, so that context's theme applies.
                drawable = AppCompatResources.getDrawable(this.actionButton.getContext(), backgroundRes);
                if (darkMode) {
                    statusTextColor = ViewDataBinding.getColorFromResource(this.textStatus, R.color.viridian);
                } else {
                    statusTextColor = ViewDataBinding.getColorFromResource(this.textStatus, R.color.white);
                }
                if (darkMode) {
                    containerColor = ViewDataBinding.getColorFromResource(this.containerLayout, R.color.dark);
                } else {
                    containerColor = ViewDataBinding.getColorFromResource(this.containerLayout, R.color.white);
                }
            } else {
                // Placeholders: the apply block uses the same 0xd mask, so these values are never
                // set on a view.
                statusTextColor = 0;
                containerColor = 0;
                drawable = null;
            }
            // 0xe covers scanEnabled, the view model and the initial bit.
            if ((mDirtyFlags & 0xeL) != 0x0L) {
                ObservableBoolean cameraReadyObservable;
                if (viewModel != null) {
                    cameraReadyObservable = viewModel.scanEnabled;
                } else {
                    cameraReadyObservable = null;
                }
                // Slot 1 watches scanEnabled. While it is true the hint is GONE; otherwise it
                // stays VISIBLE, including when no model is set.
                this.updateRegistration(1, cameraReadyObservable);
                boolean cameraReady;
                if (cameraReadyObservable != null) {
                    cameraReady = cameraReadyObservable.get();
                } else {
                    cameraReady = false;
                }
                if ((mDirtyFlags & 0xeL) != 0x0L) {
                    if (cameraReady) {
                        mDirtyFlags |= 0x200L;
                    } else {
                        mDirtyFlags |= 0x100L;
                    }
                }
                if (cameraReady) {
                    hintVisibility = View.GONE;
                }
            }
        } else {
            // Unused defaults: both apply blocks need a bit inside 0xf.
            statusTextColor = 0;
            containerColor = 0;
            drawable = null;
        }
        if ((mDirtyFlags & 0xdL) != 0x0L) {
            this.textStatus.setTextColor(statusTextColor);
            this.containerLayout.setBackground(new ColorDrawable(containerColor));
            this.actionButton.setBackground(drawable);
        }
        if ((mDirtyFlags & 0xeL) != 0x0L) {
            this.textHint.setVisibility(hintVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int fieldId, final Object object, final int bindingId) {
        // Field 0 is the dark theme and sets 0x1; field 1 is scanEnabled and sets 0x2. Only
        // property id 0 marks a bit; anything else returns false.
        switch (fieldId) {
            case 1: {
                final ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (bindingId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final ObservableBoolean observableBoolean2 = (ObservableBoolean) object;
                if (bindingId != 0) {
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
        (VIEW_IDS = new SparseIntArray()).put(R.id.toolbar, 5);
        QRScanBinding.VIEW_IDS.put(R.id.preview_view, 6);
    }
}
