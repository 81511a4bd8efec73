/*
 * Binds a help screen's seven views to the darkMode flag of an AccountViewModel, switching
 * colours, backgrounds and icons between a dark and a light set. The constructor tags the root
 * with this binding and marks everything dirty. setViewModel and darkMode changes add bits to
 * dirtyFlags and ask for a rebind. executeBindings then takes and clears those bits, re-registers
 * darkMode in slot 0, reads it and applies every view property in one pass. dirtyFlags is touched
 * only inside blocks synchronized on this binding.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.valrevia.authenticator.ui.add_account.AccountViewModel;

import app.base.BaseViewModel;
import me.id.auth.R;
import resources.DrawableHelper;

public final class AccountHelpBindingImpl extends AccountBinding {

    public final RelativeLayout root;

    public final TextView titleText;
    public final ImageView helpIcon;
    public final LinearLayout buttonContainer;
    public final AppCompatImageView scanIcon;
    public final TextView helpText;
    public final TextView subtitleText;

    /**
     * Pending-change bits: 0x1 darkMode value changed, 0x2 view model replaced, 0x4 full rebind;
     * -1 sets all bits until the constructor replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public AccountHelpBindingImpl(f_2 bindingComponent,
                                  View root) {
        // Asks for 7 views with no id table; the private constructor casts indexes 0 to 6 of the
        // resulting array to the typed fields.
        this(bindingComponent, root, o(bindingComponent, root, 7,
                null));
    }

    private AccountHelpBindingImpl(f_2 bindingComponent, View root,
                                   Object[] bindingViews) {
        super(bindingComponent, root);
        this.root = (RelativeLayout) bindingViews[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindingViews[1];
        this.titleText.setTag(null);
        this.helpIcon = (ImageView) bindingViews[2];
        this.helpIcon.setTag(null);
        this.buttonContainer = (LinearLayout) bindingViews[3];
        this.buttonContainer.setTag(null);
        this.scanIcon = (AppCompatImageView) bindingViews[4];
        this.scanIcon.setTag(null);
        this.helpText = (TextView) bindingViews[5];
        this.helpText.setTag(null);
        this.subtitleText = (TextView) bindingViews[6];
        this.subtitleText.setTag(null);
        // Stores this binding on the root view under the dataBinding key so it can be looked up
        // from that view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 falls inside the 0x7 mask, so the first executeBindings applies every view
            // property even before a view model is set.
            dirtyFlags = 0x4L;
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
    public final void setViewModel(AccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 forces the next pass to re-read darkMode from the new model and re-register
            // it; property id 2 is then announced to observers before a rebind is scheduled.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one filled by updateRegistration(0, darkMode) in executeBindings; any
        // other slot is ignored and yields false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDarkMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDarkMode(ObservableBoolean viewModelDarkMode, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean sends from set; returning true
        // after marking bit 0x1 makes a rebind follow.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BaseViewModel viewModel = this.viewModel;
        Drawable viewModelDarkModeButtonContainerDrawableRounderButtonDarkButtonContainerDrawableRounderButtonLight = null;
        ObservableBoolean viewModelDarkMode = null;
        boolean viewModelDarkModeInt = false;
        int viewModelDarkModeScanIconViewIdViewIdwhite = 0;
        int viewModelDarkModeScaledTextViewIdViewIdScaledTextViewViewIdslate = 0;
        int viewModelDarkModeRoot = 0;
        int viewModelDarkModeHelpTextViewIdViewIdScaledTextViewViewIdwhite = 0;
        Drawable viewModelDarkModeHelpIconDrawableIcScannerHelpDarkHelpIconDrawableIcScannerHelp = null;
        int viewModelDarkModeSubtitleTextViewIdViewIdScaledTextViewViewIdslate = 0;

        if ((dirtyFlags & 0x7L) != 0) {



            // With no view model, darkMode stays null, viewModelDarkModeInt stays false and the
            // light set is applied.
            if (viewModel != null) {
                // read viewModel.darkMode
                viewModelDarkMode = viewModel.darkMode;
            }
            // Re-registering slot 0 on each pass makes a replaced view model's darkMode the one
            // observed; null drops the registration.
            updateRegistration(0, viewModelDarkMode);


            if (viewModelDarkMode != null) {
                // read viewModel.darkMode.get()
                viewModelDarkModeInt = viewModelDarkMode.get();
            }
            // These bits record the chosen branch for each bound value; they only change the local
            // copy and lie above the 0x7 mask tested below.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelDarkModeInt) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
            }


            // Example: darkMode true gives rounder_button_dark, a darkTheme root, white title and
            // subtitle, viridian help text and scan tint, and ic_scanner_help_dark; false gives
            // rounder_button_light, a white root, slate title and subtitle, white help text and
            // tint, and ic_scanner_help.
            viewModelDarkModeButtonContainerDrawableRounderButtonDarkButtonContainerDrawableRounderButtonLight = DrawableHelper.getDrawable(this.buttonContainer.getContext(), viewModelDarkModeInt ? R.drawable.rounder_button_dark : R.drawable.rounder_button_light);
            viewModelDarkModeScanIconViewIdViewIdwhite = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.scanIcon, R.color.viridian) : ViewDataBinding.getColorFromResource(this.scanIcon, R.color.white);
            viewModelDarkModeRoot = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.root, R.color.darkTheme) : ViewDataBinding.getColorFromResource(this.root, R.color.white);
            viewModelDarkModeScaledTextViewIdViewIdScaledTextViewViewIdslate = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.titleText, R.color.white) : ViewDataBinding.getColorFromResource(this.titleText, R.color.slate);
            viewModelDarkModeSubtitleTextViewIdViewIdScaledTextViewViewIdslate = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.subtitleText, R.color.white) : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.slate);
            viewModelDarkModeHelpIconDrawableIcScannerHelpDarkHelpIconDrawableIcScannerHelp = viewModelDarkModeInt ? DrawableHelper.getDrawable(this.helpIcon.getContext(), R.drawable.ic_scanner_help_dark) : DrawableHelper.getDrawable(this.helpIcon.getContext(), R.drawable.ic_scanner_help);
            viewModelDarkModeHelpTextViewIdViewIdScaledTextViewViewIdwhite = viewModelDarkModeInt ? ViewDataBinding.getColorFromResource(this.helpText, R.color.viridian) : ViewDataBinding.getColorFromResource(this.helpText, R.color.white);
        }
        // All seven values are applied together whenever any of the three low bits was set, since
        // the single darkMode flag drives them all.
        if ((dirtyFlags & 0x7L) != 0) {

            this.root.setBackground(new ColorDrawable(viewModelDarkModeRoot));
            this.titleText.setTextColor(viewModelDarkModeScaledTextViewIdViewIdScaledTextViewViewIdslate);
            this.helpIcon.setImageDrawable(viewModelDarkModeHelpIconDrawableIcScannerHelpDarkHelpIconDrawableIcScannerHelp);
            this.buttonContainer.setBackground(viewModelDarkModeButtonContainerDrawableRounderButtonDarkButtonContainerDrawableRounderButtonLight);
            this.helpText.setTextColor(viewModelDarkModeHelpTextViewIdViewIdScaledTextViewViewIdwhite);
            this.subtitleText.setTextColor(viewModelDarkModeSubtitleTextViewIdViewIdScaledTextViewViewIdslate);
            // image tinting needs API 21
            if (ViewDataBinding.SDK_INT >= 21) {
                this.scanIcon.setImageTintList(ColorStateList.valueOf(viewModelDarkModeScanIconViewIdViewIdwhite));
            }
        }
    }
}
