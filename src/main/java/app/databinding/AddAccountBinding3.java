/*
 * Binds the add-account screen's views to an AccountViewModel and routes user input back into it.
 * One long of dirty bits, guarded by synchronized(this), records what changed: p sets one bit per
 * observed view-model field, setViewModel sets 0x40, and the constructor seeds 0x80 for the first
 * pass. g copies and clears those bits, reads only the model fields whose bits are set, then
 * writes colors, drawables, visibility, enabled state and error text to the matching views. Text
 * and click callbacks carry small ids that onTextChanged and onClick switch on to update the
 * model, validate input and, on submit, build an otpauth URI for the model's UriSink.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valrevia.authenticator.ui.add_account.AccountViewModel;

import app.adapters.BindingAdapters;
import app.callback.ClickCallback;
import app.callback.TextChangedCallback;
import app.di.AccountViewBindings;
import app.resources.DrawableResources;

import db.UriSink;

import java.util.Locale;

import me.id.auth.R;

/**
 * AddAccountBinding2 receives nine views through its constructor; this class adds the remaining
 * views, the five input callbacks and the dirty-bit bookkeeping, and is itself the listener those
 * callbacks report to.
 */
public final class AddAccountBinding3 extends AddAccountBinding2 implements TextChangedCallback.TextChangedCallbackListener, ClickCallback.ClickCallbackListener {

    // views that only have an id, mapped to their index in the bindings array
    public static final SparseIntArray viewIds;
    static {
        // Indexes 19 to 26 come after the 0 to 18 that the private constructor casts into view
        // fields, which is why the public constructor asks for 27 slots in total.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.timeBased, 19);
        viewIds.put(R.id.counterBased, 20);
        viewIds.put(R.id.six_digits, 21);
        viewIds.put(R.id.seven_digits, 22);
        viewIds.put(R.id.eight_digits, 23);
        viewIds.put(R.id.sha1, 24);
        viewIds.put(R.id.sha256, 25);
        viewIds.put(R.id.sha512, 26);
    }
    // buffer
    public long mDirtyFlags = -1L;
    // views
    public final ScrollView scrollView;
    public final TextView secretError;
    public final RelativeLayout dropdownToggle;
    public final ImageView dropdownIcon;
    public final LinearLayout dropdownContainer;
    public final TextView issuerLabel;
    public final TextView issuerError;
    public final TextView secretLabel;
    public final TextView otpError;
    public final TextView algorithmLabel;
    // listeners
    public final TextChangedCallback issuerInputCallback;
    public final TextChangedCallback nameInputCallback;
    public final ClickCallback subtitleCallback;
    public final TextChangedCallback secretInputCallback;
    public final ClickCallback dropdownToggleCallback;

    /**
     * Passes the Object[] returned by ViewDataBinding.o for 27 slots and viewIds on to the private
     * constructor, which reads each view from its slot by index.
     */
    public AddAccountBinding3(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 27, viewIds));
    }

    /**
     * Each slot index fixes the view class it is cast to, so an index that points at a different
     * kind of view throws ClassCastException here.
     */
    private AddAccountBinding3(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
             , (TextInputEditText) bindings[6]
             , (TextView) bindings[12]
             , (TextView) bindings[18]
             , (TabLayout) bindings[16]
             , (TextInputEditText) bindings[3]
             , (TabLayout) bindings[15]
             , (RelativeLayout) bindings[0]
             , (TextInputEditText) bindings[9]
             , (TabLayout) bindings[17]);
        this.nameInput.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.typeTab.setTag(null);
        this.secretInput.setTag(null);
        this.scrollView = ((ScrollView) bindings[1]);
        this.scrollView.setTag(null);
        this.secretError = ((TextView) bindings[10]);
        this.secretError.setTag(null);
        this.dropdownToggle = ((RelativeLayout) bindings[11]);
        this.dropdownToggle.setTag(null);
        this.dropdownIcon = ((ImageView) bindings[13]);
        this.dropdownIcon.setTag(null);
        this.dropdownContainer = ((LinearLayout) bindings[14]);
        this.dropdownContainer.setTag(null);
        this.issuerLabel = ((TextView) bindings[2]);
        this.issuerLabel.setTag(null);
        this.issuerError = ((TextView) bindings[4]);
        this.issuerError.setTag(null);
        this.secretLabel = ((TextView) bindings[5]);
        this.secretLabel.setTag(null);
        this.otpError = ((TextView) bindings[7]);
        this.otpError.setTag(null);
        this.algorithmLabel = ((TextView) bindings[8]);
        this.algorithmLabel.setTag(null);
        this.typeDigits.setTag(null);
        this.rootLayout.setTag(null);
        this.issuerInput.setTag(null);
        this.hashTab.setTag(null);
        root.setTag(R.id.dataBinding, this); //устанавливаем связывающий объект в коренной view в качестве тега
        // Each id matches a case in the listener methods: 1 issuer, 2 name and 3 secret are
        // handled by onTextChanged; 4 dropdown toggle and 5 subtitle are handled by onClick.
        // Renumbering one means changing the matching switch case.
        issuerInputCallback = new TextChangedCallback(this, 1);
        nameInputCallback = new TextChangedCallback(this, 2);
        subtitleCallback = new ClickCallback(this, 5);
        secretInputCallback = new TextChangedCallback(this, 3);
        dropdownToggleCallback = new ClickCallback(this, 4);
        // что есть изменения
        synchronized(this) {
            // Replaces the field's initial -1 with 0x80 alone. Every mask tested in g contains
            // 0x80, so the first pass after construction runs every branch once, including the
            // listener setup that only 0x80 triggers.
            mDirtyFlags = 128L;
        }
        r();// вызываем требования для связывания данных
    }

    @Override
    public final void g() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the bits under the lock, so a change that arrives while views are
        // being written sets a fresh bit for the next pass instead of being lost. Bit map: 0x1
        // darkMode, 0x2 issuerError, 0x4 issuerDropdown, 0x8 secretError, 0x10 codeVerify, 0x20
        // otpError, 0x40 new view model, 0x80 first pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every branch below works on the same model. With a null model
        // each read falls back to its default: null text, false flags, light colors and a hidden
        // dropdown.
        AccountViewModel viewModel = this.viewModel;
        // field viewModel.secretError
        String viewModelSecretError = null;
        // field viewModel.issuerError
        String viewModelIssuerError = null;
        // field viewModel.otpError
        String viewModelOtpError = null;
        // field viewModel.codeVerify
        boolean viewModelCodeVerify = false;
        // field toggle icon
        Drawable dropdownIconViewJavaLangObjectNull = null;
        // field dropdown visibility
        int dropdownContainerViewVISIBLEViewGONE = 0;
        // colors and drawables that follow dark mode
        int scrollView_background = 0; int algorithmLabel_tx = 0; int issuerLabel_tx = 0;
        int subtitle_tx = 0; int secretLabel_tx = 0; int title_tx = 0;
        Drawable subtitle_background = null;
        Drawable dropdownToggle_background = null;

        // Each inner mask pairs one field's bit with 0xc0, so that field is re-read when it
        // changed, when a new model arrives or on the first pass; for example 0xc8 is 0x8 | 0x40 |
        // 0x80 for secretError.
        if ((dirtyFlags & 0xffL) != 0) {
            // field Dark mode section
            if ((dirtyFlags & 0xc1L) != 0) {
                // field viewModel.darkMode
                final ObservableBoolean viewModelDarkMode = viewModel != null ? viewModel.darkMode : null;
                // Index 0 is the same localFieldId that p maps back to bit 0x1 for darkMode; each
                // later u call uses the index that p maps to that field's bit.
                u(0, viewModelDarkMode);
                final boolean darkMode = viewModelDarkMode != null ? viewModelDarkMode.b : false;
                if((dirtyFlags & 0xc1L) != 0) {
                    // Sets one bit of each pair in the local copy only, according to darkMode:
                    // dark sets the upper bit (0x200), light the lower (0x100). mDirtyFlags itself
                    // is not touched here.
                    dirtyFlags |= darkMode ? 0x200L : 0x100L;
                    dirtyFlags |= darkMode ? 0x800L : 0x400L;
                    dirtyFlags |= darkMode ? 0x2000L : 0x1000L;
                    dirtyFlags |= darkMode ? 0x8000L : 0x4000L;
                    dirtyFlags |= darkMode ? 0x20000L : 0x10000L;
                    dirtyFlags |= darkMode ? 0x80000L : 0x40000L;
                    dirtyFlags |= darkMode ? 0x200000L : 0x100000L;
                    dirtyFlags |= darkMode ? 0x2000000L : 0x1000000L;
                }
                // Colors are resolved as ints; in dark mode the scroll view gets darkTheme and the
                // labels white, in light mode white and viridian.
                scrollView_background = darkMode ? ViewDataBinding.i(this.scrollView, R.color.darkTheme) : ViewDataBinding.i(this.scrollView, R.color.white);

                // The subtitle's text color is the inverse of the labels: viridian on dark and
                // white on light, drawn over a matching dark or light rounded background.
                subtitle_background = DrawableResources.getDrawable(this.subtitle.getContext(), (darkMode ? R.drawable.rounded_button_with_disable_dark : R.drawable.rounded_button_with_disable_light));

                algorithmLabel_tx = darkMode ? ViewDataBinding.i(this.algorithmLabel, R.color.white) : ViewDataBinding.i(this.algorithmLabel, R.color.viridian);

                issuerLabel_tx = darkMode ? ViewDataBinding.i(this.issuerLabel, R.color.white) : ViewDataBinding.i(this.issuerLabel, R.color.viridian);

                subtitle_tx = darkMode ? ViewDataBinding.i(this.subtitle, R.color.viridian) : ViewDataBinding.i(this.subtitle, R.color.white);

                dropdownToggle_background = darkMode ? DrawableResources.getDrawable(this.dropdownToggle.getContext(), R.drawable.enter_code_background_dark) : DrawableResources.getDrawable(this.dropdownToggle.getContext(), R.drawable.enter_code_background);

                secretLabel_tx = darkMode ? ViewDataBinding.i(this.secretLabel, R.color.white) : ViewDataBinding.i(this.secretLabel, R.color.viridian);

                // The title differs from the other labels: darkSeafoamGreen rather than viridian
                // in light mode.
                title_tx = darkMode ? ViewDataBinding.i(this.title, R.color.white) : ViewDataBinding.i(this.title, R.color.darkSeafoamGreen);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // A null model or a null field leaves the error text null.
                final ObservableField<String> issuerErrorField = viewModel != null ? viewModel.issuerError : null;
                u(1, issuerErrorField);
                viewModelIssuerError = issuerErrorField != null ? issuerErrorField.b : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // field viewModel.issuerDropdown
                final ObservableBoolean viewModelIssuerDropdown = viewModel != null ? viewModel.issuerDropdown : null;
                u(2, viewModelIssuerDropdown);
                // Falls back to false when the model or field is absent, so the container starts
                // hidden.
                final boolean issuerDropdown = viewModelIssuerDropdown != null ? viewModelIssuerDropdown.b : false;
                if ((dirtyFlags & 0xc4L) != 0) {
                    dirtyFlags |= issuerDropdown ? 0x800000L : 0x400000L;
                    dirtyFlags |= issuerDropdown ? 0x8000000L : 0x4000000L;
                }
                // True shows the container and the dropdown_arrow icon; false sets GONE, so the
                // container takes no space, and shows dropdown_up.
                dropdownContainerViewVISIBLEViewGONE =
                        issuerDropdown ? View.VISIBLE : View.GONE;
                dropdownIconViewJavaLangObjectNull =
                        issuerDropdown ? DrawableResources.getDrawable(this.dropdownIcon.getContext(), R.drawable.dropdown_arrow)
                                : DrawableResources.getDrawable(this.dropdownIcon.getContext(), R.drawable.dropdown_up);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                final ObservableField<String> secretErrorField = viewModel != null ? viewModel.secretError : null;
                u(3, secretErrorField);
                viewModelSecretError = secretErrorField != null ? secretErrorField.b : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // False when absent, which keeps the subtitle disabled; the subtitle's click (id
                // 5) is what builds the URI.
                final ObservableBoolean codeVerifyField = viewModel != null ? viewModel.codeVerify : null;
                u(4, codeVerifyField);
                viewModelCodeVerify = codeVerifyField != null ? codeVerifyField.b : false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                final ObservableField<String> otpErrorField = viewModel != null ? viewModel.otpError : null;
                u(5, otpErrorField);
                // Unlike the other two error reads there is no fallback branch, but the local
                // already starts null, so the outcome is the same.
                if (otpErrorField != null) {
                    viewModelOtpError = otpErrorField.b;
                }
            }
        }

        // далее идет отработка объектов из viewModel
        if ((dirtyFlags & 0xc0L) != 0) {
            // Runs for a new model or the first pass. These helpers receive the model itself, so
            // they are called even when it is null; the tab bindings pass 1 for typeTab, 0 for
            // typeDigits and 2 for hashTab.
            AccountViewBindings.applyStyle(this.nameInput, viewModel);
            AccountViewBindings.bindFocus(this.nameInput, viewModel);

            AccountViewBindings.bindTabSelection(this.typeTab, viewModel, 1);

            AccountViewBindings.applyStyle(this.secretInput, viewModel);
            AccountViewBindings.bindFocus(this.secretInput, viewModel);

            AccountViewBindings.bindTabSelection(this.typeDigits, viewModel, 0);

            AccountViewBindings.applyStyle(this.issuerInput, viewModel);
            AccountViewBindings.bindFocus(this.issuerInput, viewModel);

            AccountViewBindings.bindTabSelection(this.hashTab, viewModel, 2);

        }
        // Only the constructor sets 0x80, so listeners are attached once per binding; replacing
        // the model through setViewModel does not attach them again.
        if ((dirtyFlags & 0x80L) != 0) {
            // field listeners in fields to work with text and clicks
            BindingAdapters.setTextChangedListener(this.nameInput, nameInputCallback);
            this.subtitle.setOnClickListener(subtitleCallback);
            BindingAdapters.setTextChangedListener(this.secretInput, secretInputCallback);
            this.dropdownToggle.setOnClickListener(dropdownToggleCallback);
            BindingAdapters.setTextChangedListener(this.issuerInput, issuerInputCallback);
        }
        // Uses the same 0xc1 mask as the branch that computed these values, so the zero defaults
        // of a skipped branch are never written to the views.
        if ((dirtyFlags & 0xc1L) != 0) {
            // initial values from pointer to color and drawable resource
            this.title.setTextColor(title_tx);
            this.subtitle.setBackground(subtitle_background);
            this.subtitle.setTextColor(subtitle_tx);
            // setBackground takes a Drawable, so the resolved color int is wrapped in a
            // ColorDrawable.
            this.scrollView.setBackground(new ColorDrawable(scrollView_background));
            this.dropdownToggle.setBackground(dropdownToggle_background);
            this.issuerLabel.setTextColor(issuerLabel_tx);
            this.secretLabel.setTextColor(secretLabel_tx);
            this.algorithmLabel.setTextColor(algorithmLabel_tx);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Enables the subtitle only while codeVerify is true, which matches the guard in
            // onClick case 5.
            this.subtitle.setEnabled(viewModelCodeVerify);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // field error secretKey
            BindingAdapters.setText(this.secretError, viewModelSecretError);
        }
        // Icon and visibility come from the same issuerDropdown read, so they always change
        // together.
        if ((dirtyFlags & 0xc4L) != 0) {
            // field dropdown field toggle field
            this.dropdownIcon.setImageDrawable(dropdownIconViewJavaLangObjectNull);

            // field dropdown container visibility
            this.dropdownContainer.setVisibility(dropdownContainerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // field error issuerKey
            BindingAdapters.setText(this.issuerError, viewModelIssuerError);
        }
        // With no otpError field, a null text is passed here.
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setText(this.otpError, viewModelOtpError);
        }
    }

    /**
     * Reports true while any dirty bit is set, read under the same lock that g uses to clear the
     * bits.
     */
    @Override
    public final boolean k() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a change on localFieldId into bit 1 << localFieldId (0 gives 0x1, 5 gives 0x20) and
     * returns true. A fieldId other than 0, or a localFieldId outside 0 to 5, returns false and
     * leaves the bits unchanged.
     */
    @Override
    public final boolean p(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: // viewModel.darkMode
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1: // viewModel.issuerError
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2: // viewModel.issuerDropdown
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3: // viewModel.secretError
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4: // viewModel.codeVerify
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5: // viewModel.otpError
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    //set модели данных
    @Override
    public final void setViewModel(AccountViewModel viewModel) {
        // The model is stored before 0x40 is set, so the next g pass re-reads every field of the
        // new model and reapplies styles, focus and tab bindings.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        f(2);
        r();
    }

    @Override
    public final void onClick(int sourceId){
        switch(sourceId) {
            // Negates issuerDropdown on each click, so the same toggle both opens and closes the
            // container; with no model the click does nothing.
            case 4: {
                AccountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // field viewModel.issuerDropdown
                    ObservableBoolean viewModelIssuerDropdown = viewModel.issuerDropdown;

                    viewModel.issuerDropdown.g(!viewModelIssuerDropdown.b);
                }
                break;
            }
            case 5: {
                AccountViewModel viewModel = this.viewModel;
                // Submits only while codeVerify is true, the same value that enables the subtitle.
                if ((viewModel != null) &&
                        (viewModel.codeVerify.b)
                ) {
                    // An empty secret, null or "", sets emptySecretMessage and builds no URI.
                    if (TextUtils.isEmpty(viewModel.secret.b)) {
                        viewModel.secretError.g(viewModel.emptySecretMessage);
                    } else {
                        viewModel.secretError.g("");
                        String type = viewModel.counterBased.b ? "h" : "t"; // get type account
                        String uri = String.format(
                                Locale.US,
                                "otpauth://%sotp/%s:%s?secret=%s&algorithm=%s&digits=%d&period=%d",
                                type,
                                Uri.encode(viewModel.issuer.b),
                                Uri.encode(viewModel.accountName.b),
                                viewModel.secret.b,
                                viewModel.algorithm.b,
                                viewModel.digits.b,
                                30
                        );

                        if (viewModel.counterBased.b) {
                            // Counter-based URIs get counter=0 appended after period, for example
                            // ...&digits=6&period=30&counter=0.
                            uri += String.format(Locale.US, "&counter=%d", 0);
                        }

                        final UriSink uriSink = viewModel.getUriSink();

                        // With no sink the URI is dropped, although secretError has already been
                        // cleared.
                        if (uriSink != null) {
                            uriSink.accept(uri);
                        }
                    }
                }

                break;
            }
        }
    }

    /**
     * s must be non-null, since every case calls s.toString().
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence s){
        switch(sourceId) {
            case 1: {
                AccountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The text is stored before isValid checks it, so the check sees the new
                    // input; validate runs after either outcome.
                    viewModel.issuer.g(s.toString());
                    if (viewModel.isValid(viewModel.issuer.b)) {
                        viewModel.issuerError.g("");
                    } else {
                        viewModel.setIssuerError();
                    }
                    viewModel.validate();
                }
                break;
            }
            case 2: {
                AccountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The account name reports its problems through otpError, and it is checked
                    // with the same isValid test as the issuer.
                    viewModel.accountName.g(s.toString());
                    if (viewModel.isValid(viewModel.accountName.b)) {
                        viewModel.otpError.g("");
                    } else {
                        viewModel.setOtpError();
                    }
                    viewModel.validate();
                }
                break;
            }
            case 3: {
                AccountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Empty input sets emptySecretMessage and skips validate. Non-empty input is
                    // checked by isSecretValid, which reads the secret just stored, and validate
                    // runs after that check.
                    viewModel.secret.g(s.toString());
                    if (TextUtils.isEmpty(viewModel.secret.b)) {
                        viewModel.secretError.g(viewModel.emptySecretMessage);
                    } else {
                        if (viewModel.isSecretValid()) {
                            viewModel.secretError.g("");
                        } else {
                            viewModel.secretError.g("Invalid Secret key");
                        }
                        viewModel.validate();
                    }
                }
                break;
            }
        }
    }
}
