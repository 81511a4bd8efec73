/*
 * Binds a menu screen's switches, texts, dividers and details panel to a MenuViewModel, and
 * recolors them for a dark or a light theme. Four ObservableBoolean fields of the model are
 * watched in registration slots 0 to 3: touchIdAvailable, notificationsEnabled, darkModeEnabled
 * and touchIdEnabled. onFieldChange turns a change in slot n into dirty bit 1 << n, setViewModel
 * sets bit 0x10, and the constructor sets bit 0x20 for the first full pass. setViewModel and the
 * constructor then call requestRebind. executeBindings takes and clears the dirty bits under the
 * lock and updates only the views whose mask matches.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import adapters.CheckBoxBindingAdapter;
import app.di.BiometricToggleListener;
import app.di.DarkModeToggleListener;
import app.di.NotificationToggleListener;
import checks.Preconditions;
import com.valrevia.authenticator.ui.menu.MenuViewModel;
import me.id.auth.R;

public final class MenuBinding2 extends MenuBinding {

    /**
     * Maps R.id.toolbar to binding index 21, which is the slot the private constructor casts to
     * Toolbar.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Read and written under this object's lock after construction. Bits: 0x1 touchIdAvailable,
     * 0x2 notificationsEnabled, 0x4 darkModeEnabled, 0x8 touchIdEnabled, 0x10 view model, 0x20
     * initial full rebind. Each mask tested in executeBindings is a union of these; for example
     * 0x34 is dark mode plus view model plus initial.
     */
    public long mDirtyFlags;
    public final RelativeLayout rootLayout;
    public final View topDivider;
    public final TextView versionText2;
    public final Switch notificationSwitch;
    public final View sectionDividerA;
    public final View sectionDividerB;
    public final View sectionDividerC;
    public final View separatorTop;
    public final LinearLayout detailsPanel;
    public final View separatorBottom;

    public MenuBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.o(bindingComponent, view, 22, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor, indexed by binding position.
    private MenuBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Indices 1-3, 6, 7, 9, 10, 15, 17 and 19-21 go to the superclass and indices 0, 4, 5, 8,
        // 11-14, 16 and 18 go to fields here, so each of the 22 slots is used exactly once. A
        // change to the layout's binding order means updating both lists.
        super(bindingComponent, view,
                (Switch) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[2],
                (TextView) bindings[15],
                (TextView) bindings[1],
                (TextView) bindings[19],
                (TextView) bindings[17],
                (TextView) bindings[20],
                (Toolbar) bindings[21],
                (Switch) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[3]);
        // -1 marks every bit while the fields below are wired; it is replaced by the
        // initial-rebind bit before requestRebind.
        this.mDirtyFlags = -1L;
        this.toggleSwitch.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.versionText.setTag(null);
        this.emailText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topDivider = (View) bindings[11];
        this.topDivider.setTag(null);
        this.versionText2 = (TextView) bindings[12];
        this.versionText2.setTag(null);
        this.notificationSwitch = (Switch) bindings[13];
        this.notificationSwitch.setTag(null);
        this.sectionDividerA = (View) bindings[14];
        this.sectionDividerA.setTag(null);
        this.sectionDividerB = (View) bindings[16];
        this.sectionDividerB.setTag(null);
        this.sectionDividerC = (View) bindings[18];
        this.sectionDividerC.setTag(null);
        this.separatorTop = (View) bindings[4];
        this.separatorTop.setTag(null);
        this.detailsPanel = (LinearLayout) bindings[5];
        this.detailsPanel.setTag(null);
        this.separatorBottom = (View) bindings[8];
        this.separatorBottom.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.lastLoginText.setTag(null);
        this.lockSwitch.setTag(null);
        this.footerText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // root view can retrieve the binding.
        view.setTag(R.id.dataBinding, this);
        // Only bit 0x20 is left set, and every mask tested in executeBindings includes 0x20, so
        // the first pass runs every block.
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final MenuViewModel viewModel) {
        // The model is stored before the dirty bit is set, so the pass scheduled by requestRebind
        // reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in every mask tested in executeBindings. A new model therefore refreshes
            // listeners, hint text, colors, switches and panel visibility together, and moves
            // slots 0 to 3 to the new model's observables.
            this.mDirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Takes and clears the flags in one locked step. A change reported while this pass runs
        // sets its bit again and is handled by the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works from one model even if setViewModel runs meanwhile.
        final MenuViewModel viewModel = this.viewModel;
        boolean touchIdEnabled;
        int detailsVisibility;
        String hintText;
        boolean notitficationsEnabled;
        boolean darkModeEnabled;
        int titleColor;
        int subtitleColor;
        int versionColor;
        int emailColor;
        int rootColor;
        int topDividerColor;
        int versionText2Color;
        int sectionDividerAColor;
        int sectionDividerBColor;
        int sectionDividerCColor;
        int separatorTopColor;
        int separatorBottomColor;
        int nameColor;
        int phoneColor;
        int lastLoginColor;
        int footerColor;
        // 0x3f covers all six bits. If none is set, the defaults in the final else are assigned,
        // and since every later mask lies within 0x3f, no view is touched.
        if ((mDirtyFlags & 0x3fL) != 0x0L) {
            // Runs for a touchIdAvailable change (0x1), a new model (0x10) or the initial pass
            // (0x20).
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                ObservableBoolean touchIdAvailableObservable;
                if (viewModel != null) {
                    touchIdAvailableObservable = viewModel.touchIdAvailable;
                } else {
                    touchIdAvailableObservable = null;
                }
                // Registers the current model's observable in slot 0, replacing the previous one,
                // so its later changes arrive at onFieldChange as field 0.
                this.updateRegistration(0, touchIdAvailableObservable);
                boolean touchIdAvailable;
                if (touchIdAvailableObservable != null) {
                    touchIdAvailable = touchIdAvailableObservable.mValue;
                } else {
                    // A missing model or observable reads as false, which hides the details panel.
                    touchIdAvailable = false;
                }
                if ((mDirtyFlags & 0x31L) != 0x0L) {
                    if (touchIdAvailable) {
                        mDirtyFlags |= 0x800000000L;
                    } else {
                        mDirtyFlags |= 0x400000000L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the details panel shows only when touch
                // ID is available.
                if (touchIdAvailable) {
                    detailsVisibility = 0;
                } else {
                    detailsVisibility = 8;
                }
            } else {
                // Placeholder only: the panel is updated under the same 0x31 mask, so this value
                // is never applied.
                detailsVisibility = 0;
            }
            // A fixed version string whenever a model is set and bit 0x10 or 0x20 is dirty; with
            // no model the hint becomes null.
            hintText = (mDirtyFlags & 0x30L) != 0x0L && viewModel != null ? "Version 1.6.3 " : null;
            // Same pattern as slot 0, here for notificationsEnabled in slot 1 with dirty bit 0x2.
            if ((mDirtyFlags & 0x32L) != 0x0L) {
                ObservableBoolean notificationsEnabled;
                if (viewModel != null) {
                    notificationsEnabled = viewModel.notificationsEnabled;
                } else {
                    notificationsEnabled = null;
                }
                this.updateRegistration(1, notificationsEnabled);
                if (notificationsEnabled != null) {
                    notitficationsEnabled = notificationsEnabled.mValue;
                } else {
                    notitficationsEnabled = false;
                }
            } else {
                notitficationsEnabled = false;
            }
            // Dark mode, in slot 2 with bit 0x4, drives the toggle switch and every color below;
            // each color is resolved from a resource against its own view.
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                ObservableBoolean darkModeObservable;
                if (viewModel != null) {
                    darkModeObservable = viewModel.darkModeEnabled;
                } else {
                    darkModeObservable = null;
                }
                this.updateRegistration(2, darkModeObservable);
                if (darkModeObservable != null) {
                    darkModeEnabled = darkModeObservable.mValue;
                } else {
                    darkModeEnabled = false;
                }
                if ((mDirtyFlags & 0x34L) != 0x0L) {
                    if (darkModeEnabled) {
                        mDirtyFlags = (mDirtyFlags | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x2000000000L | 0x8000000000L);
                    } else {
                        mDirtyFlags = (mDirtyFlags | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x1000000000L | 0x4000000000L);
                    }
                }
                // Dark mode gives white text, an iceBlue subtitle, slate dividers and separators
                // and a darkTheme root. Light mode gives greyishBrown text, silver dividers and a
                // white root.
                if (darkModeEnabled) {
                    footerColor = ViewDataBinding.getColorFromResource(this.footerText, R.color.white);
                } else {
                    footerColor = ViewDataBinding.getColorFromResource(this.footerText, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    rootColor = ViewDataBinding.getColorFromResource(this.rootLayout, R.color.darkTheme);
                } else {
                    rootColor = ViewDataBinding.getColorFromResource(this.rootLayout, R.color.white);
                }
                if (darkModeEnabled) {
                    emailColor = ViewDataBinding.getColorFromResource(this.emailText, R.color.white);
                } else {
                    emailColor = ViewDataBinding.getColorFromResource(this.emailText, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    separatorTopColor = ViewDataBinding.getColorFromResource(this.separatorTop, R.color.slate);
                } else {
                    separatorTopColor = ViewDataBinding.getColorFromResource(this.separatorTop, R.color.silver);
                }
                if (darkModeEnabled) {
                    topDividerColor = ViewDataBinding.getColorFromResource(this.topDivider, R.color.slate);
                } else {
                    topDividerColor = ViewDataBinding.getColorFromResource(this.topDivider, R.color.silver);
                }
                if (darkModeEnabled) {
                    phoneColor = ViewDataBinding.getColorFromResource(this.phoneText, R.color.white);
                } else {
                    phoneColor = ViewDataBinding.getColorFromResource(this.phoneText, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    lastLoginColor = ViewDataBinding.getColorFromResource(this.lastLoginText, R.color.white);
                } else {
                    lastLoginColor = ViewDataBinding.getColorFromResource(this.lastLoginText, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    versionText2Color = ViewDataBinding.getColorFromResource(this.versionText2, R.color.white);
                } else {
                    versionText2Color = ViewDataBinding.getColorFromResource(this.versionText2, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.iceBlue);
                } else {
                    subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    nameColor = ViewDataBinding.getColorFromResource(this.nameText, R.color.white);
                } else {
                    nameColor = ViewDataBinding.getColorFromResource(this.nameText, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    separatorBottomColor = ViewDataBinding.getColorFromResource(this.separatorBottom, R.color.slate);
                } else {
                    separatorBottomColor = ViewDataBinding.getColorFromResource(this.separatorBottom, R.color.silver);
                }
                if (darkModeEnabled) {
                    versionColor = ViewDataBinding.getColorFromResource(this.versionText, R.color.white);
                } else {
                    versionColor = ViewDataBinding.getColorFromResource(this.versionText, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    titleColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.white);
                } else {
                    titleColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.greyishBrown);
                }
                if (darkModeEnabled) {
                    sectionDividerCColor = ViewDataBinding.getColorFromResource(this.sectionDividerC, R.color.slate);
                } else {
                    sectionDividerCColor = ViewDataBinding.getColorFromResource(this.sectionDividerC, R.color.silver);
                }
                if (darkModeEnabled) {
                    sectionDividerBColor = ViewDataBinding.getColorFromResource(this.sectionDividerB, R.color.slate);
                } else {
                    sectionDividerBColor = ViewDataBinding.getColorFromResource(this.sectionDividerB, R.color.silver);
                }
                if (darkModeEnabled) {
                    sectionDividerAColor = ViewDataBinding.getColorFromResource(this.sectionDividerA, R.color.slate);
                } else {
                    sectionDividerAColor = ViewDataBinding.getColorFromResource(this.sectionDividerA, R.color.silver);
                }
            } else {
                // Placeholders only: the colors are applied under the same 0x34 mask, so these
                // zeros never reach a view.
                darkModeEnabled = false;
                titleColor = 0;
                subtitleColor = 0;
                versionColor = 0;
                emailColor = 0;
                rootColor = 0;
                topDividerColor = 0;
                versionText2Color = 0;
                sectionDividerAColor = 0;
                sectionDividerBColor = 0;
                sectionDividerCColor = 0;
                separatorTopColor = 0;
                separatorBottomColor = 0;
                nameColor = 0;
                phoneColor = 0;
                lastLoginColor = 0;
                footerColor = 0;
            }
            // touchIdEnabled, in slot 3 with bit 0x8, drives the checked state of lockSwitch.
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                ObservableBoolean touchIdEnabledObservable;
                if (viewModel != null) {
                    touchIdEnabledObservable = viewModel.touchIdEnabled;
                } else {
                    touchIdEnabledObservable = null;
                }
                this.updateRegistration(3, touchIdEnabledObservable);
                if (touchIdEnabledObservable != null) {
                    touchIdEnabled = touchIdEnabledObservable.mValue;
                } else {
                    touchIdEnabled = false;
                }
            } else {
                touchIdEnabled = false;
            }
        } else {
            // Reached only when no bit in 0x3f is set; none of these values is applied, because
            // every block below needs one of those bits.
            hintText = null;
            darkModeEnabled = false;
            titleColor = 0;
            subtitleColor = 0;
            versionColor = 0;
            emailColor = 0;
            rootColor = 0;
            topDividerColor = 0;
            versionText2Color = 0;
            sectionDividerAColor = 0;
            sectionDividerBColor = 0;
            sectionDividerCColor = 0;
            separatorTopColor = 0;
            separatorBottomColor = 0;
            nameColor = 0;
            phoneColor = 0;
            lastLoginColor = 0;
            footerColor = 0;
            notitficationsEnabled = false;
            detailsVisibility = 0;
            touchIdEnabled = false;
        }
        // Listeners and hint text depend only on which model is bound. They are reset for a new
        // model or the initial pass, not when a single observable changes.
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            final Switch toggleSwitch = this.toggleSwitch;
            Preconditions.checkNotNull(toggleSwitch, "view");
            Preconditions.checkNotNull(viewModel, "viewModel");
            // Each listener wraps the current model, so binding a new model replaces the listeners
            // that held the old one.
            toggleSwitch.setOnCheckedChangeListener(new DarkModeToggleListener(viewModel));
            final Switch notificationSwitch = this.notificationSwitch;
            Preconditions.checkNotNull(notificationSwitch, "view");
            notificationSwitch.setOnCheckedChangeListener(new BiometricToggleListener(viewModel));
            final Switch lockSwitch = this.lockSwitch;
            Preconditions.checkNotNull(lockSwitch, "view");
            lockSwitch.setOnCheckedChangeListener(new NotificationToggleListener(viewModel));
            BindingAdapters.setText(this.hintText, hintText);
        }
        // A dark-mode change sets the toggle switch's checked state and repaints every colored
        // view together; each background gets a new ColorDrawable.
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            CheckBoxBindingAdapter.setChecked(this.toggleSwitch, darkModeEnabled);
            this.titleText.setTextColor(titleColor);
            this.subtitleText.setTextColor(subtitleColor);
            this.versionText.setTextColor(versionColor);
            this.emailText.setTextColor(emailColor);
            this.rootLayout.setBackground(new ColorDrawable(rootColor));
            this.topDivider.setBackground(new ColorDrawable(topDividerColor));
            this.versionText2.setTextColor(versionText2Color);
            this.sectionDividerA.setBackground(new ColorDrawable(sectionDividerAColor));
            this.sectionDividerB.setBackground(new ColorDrawable(sectionDividerBColor));
            this.sectionDividerC.setBackground(new ColorDrawable(sectionDividerCColor));
            this.separatorTop.setBackground(new ColorDrawable(separatorTopColor));
            this.separatorBottom.setBackground(new ColorDrawable(separatorBottomColor));
            this.nameText.setTextColor(nameColor);
            this.phoneText.setTextColor(phoneColor);
            this.lastLoginText.setTextColor(lastLoginColor);
            this.footerText.setTextColor(footerColor);
        }
        if ((mDirtyFlags & 0x32L) != 0x0L) {
            CheckBoxBindingAdapter.setChecked(this.notificationSwitch, notitficationsEnabled);
        }
        // Each remaining block applies one observable's value when its own bit, the model bit or
        // the initial bit is dirty. For example, a touchIdAvailable change sets 0x1, matches only
        // 0x31 here and updates just the panel.
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            this.detailsPanel.setVisibility(detailsVisibility);
        }
        if ((mDirtyFlags & 0x38L) != 0x0L) {
            CheckBoxBindingAdapter.setChecked(this.lockSwitch, touchIdEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including the initial bit before the first pass has run.
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The field id is the registration slot: 0 touchIdAvailable, 1 notificationsEnabled, 2
        // darkModeEnabled, 3 touchIdEnabled. Each sets bit 1 << n. Only property id 0 marks a bit;
        // any other id returns false.
        switch (n) {
            case 1: {
                final ObservableBoolean observableBoolean = (ObservableBoolean) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 2: {
                final ObservableBoolean observableBoolean2 = (ObservableBoolean) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 3: {
                final ObservableBoolean observableBoolean3 = (ObservableBoolean) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                    return true;
                }
            }
            case 0: {
                final ObservableBoolean observableBoolean4 = (ObservableBoolean) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                // Unknown slots mark nothing.
                return false;
            }
        }
    }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.toolbar, 21);
    }
}
