/*
 * Binds an account edit screen to an EditAccountViewModel, keeping two text inputs, the helper and
 * action messages, the submit button and the dark or light theme in step with the view model's
 * observable fields. Changes arrive through onFieldChange as bits in mDirtyFlags, and
 * executeBindings takes and clears those bits and refreshes only the matching views. User edits
 * flow back through two text watchers into label and issuer, and focus changes go to an
 * InputFocusListener built for the current view model. A submit tap copies issuer and label into
 * the view model's Token and hands it to the view.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valrevia.authenticator.token.Token;

import adapters.BindingAdapters;
import callback.ClickCallback;
import callback.ClickListener;
import edit.EditAccountView;
import edit.EditAccountViewModel;
import listener.InputFocusListener;
import me.id.auth.R;
import util.DrawableHelper;

public final class TokenEditBinding extends EditAccountBinding implements ClickListener.ClickHandler, ClickCallback.ClickCallbackListener {

    /**
     * toolbar and done are found by id into slots 8 and 9. The constructor passes them to the
     * superclass together with the two inputs in slots 5 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.done, 9);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout submitButton;
    // text and click callbacks
    @Nullable
    public final ClickListener issuerWatcher;
    /**
     * Source id 2: attached to issuerInput, and onTextChanged routes its text into
     * viewModel.label.
     */
    @Nullable
    public final ClickListener labelWatcher;
    /**
     * Source id 3: set on submitButton, so a tap runs onClick.
     */
    @Nullable
    public final ClickCallback clickListener;

    public TokenEditBinding(@NonNull androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 10, sViewsWithIds));
    }

    /**
     * Slots 0, 1, 3, 4, 6 and 7 hold the views this class owns. Slots 2 and 5 hold the inputs, and
     * slots 8 and 9 hold the id-found views, all handed to the superclass.
     */
    private TokenEditBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextInputEditText) bindings[5]
            , (TextView) bindings[9]
            , (TextInputEditText) bindings[2]
            , (Toolbar) bindings[8]
            );
        this.issuerInput.setTag(null);
        this.secretInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.helperText = (TextView) bindings[3];
        this.helperText.setTag(null);
        this.hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        this.actionText = (TextView) bindings[6];
        this.actionText.setTag(null);
        this.submitButton = (LinearLayout) bindings[7];
        this.submitButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.issuerWatcher = new ClickListener(this, 1);
        this.labelWatcher = new ClickListener(this, 2);
        this.clickListener = new ClickCallback(this, 3);
        // Only bit 0x80 is set for the first pass. Every mask in executeBindings includes it, so
        // all view-model reads, theming and listener setup run once after construction.
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDarkTheme((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIssuerMessage((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelLabelMessage((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelIssuer((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, sent when the whole value is set, marks the bit, and the other handlers
     * below follow the same rule.
     */
    private boolean onChangeViewModelDarkTheme(ObservableBoolean ViewModelDarkTheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIssuerMessage(ObservableField<String> ViewModelIssuerMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelMessage(ObservableField<String> ViewModelLabelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIssuer(ObservableField<String> ViewModelIssuer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the pending bits under the lock, so changes that arrive during the
        // pass set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass works from a single view model even if
        // setViewModel runs meanwhile.
        EditAccountViewModel viewModel = mViewModel;
        int rootBackgroundColor = 0;
        Drawable secretBackground = null;
        int labelTextColor = 0;
        int secretTextColor = 0;
        int issuerHintColor = 0;
        String labelMessage = null;
        String issuerMessage = null;
        int issuerTextColor = 0;
        boolean submitEnabled = false;
        Drawable submitBackground = null;
        Drawable issuerBackground = null;
        int secretHintColor = 0;
        int hintTextColor = 0;
        String issuer = null;
        String label = null;

        // 0xff covers bits 0 to 7; without any of them, no later mask matches.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the darkTheme bit 0x1 plus the view-model bit 0x40 and the initial bit 0x80.
            // Each other section pairs its own bit with 0xc0, for example 0xe0 for issuer.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel.darkTheme
                    ObservableBoolean viewModelDarkTheme = (viewModel != null) ? viewModel.darkTheme : null;
                    updateRegistration(0, viewModelDarkTheme);
                    // read viewModel.darkTheme.get()
                    boolean darkTheme = (viewModelDarkTheme != null) ? viewModelDarkTheme.b : false;

                if((dirtyFlags & 0xc1L) != 0) {
                    // These ten bits go only into the local copy and record which theme branch
                    // ran.
                    if(darkTheme) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // Example: darkTheme true gives the dark submit background, greyBlue hints,
                    // iceBlue input text, dark input backgrounds and white label and hint text.
                    // False gives the light drawables, warmGreyTwo hints, slate input text and
                    // viridian label and hint text.
                    submitBackground = DrawableHelper.getDrawable(submitButton.getContext(), darkTheme ? R.drawable.rounded_button_with_disable_dark : R.drawable.rounded_button_with_disable_light);
                    secretHintColor = darkTheme ? getColorFromResource(secretInput, R.color.greyBlue) : getColorFromResource(secretInput, R.color.warmGreyTwo);
                    rootBackgroundColor = darkTheme ? getColorFromResource(rootLayout, R.color.darkTheme) : getColorFromResource(rootLayout, R.color.white);
                    // Each drawable is loaded with the context of the view it will be set on.
                    Context secretContext = secretInput.getContext();
                    secretBackground = darkTheme ? DrawableHelper.getDrawable(secretContext, R.drawable.edit_text_background_dark) : DrawableHelper.getDrawable(secretContext, R.drawable.edit_text_background_light);
                    labelTextColor = darkTheme ? getColorFromResource(labelText, R.color.white) : getColorFromResource(labelText, R.color.viridian);
                    secretTextColor = darkTheme ? getColorFromResource(secretInput, R.color.iceBlue) : getColorFromResource(secretInput, R.color.slate);
                    issuerTextColor = darkTheme ? getColorFromResource(issuerInput, R.color.iceBlue) : getColorFromResource(issuerInput, R.color.slate);
                    Context issuerContext = issuerInput.getContext();
                    issuerBackground = darkTheme ? DrawableHelper.getDrawable(issuerContext, R.drawable.edit_text_background_dark) : DrawableHelper.getDrawable(issuerContext, R.drawable.edit_text_background_light);
                    hintTextColor = darkTheme ? getColorFromResource(hintText, R.color.white) : getColorFromResource(hintText, R.color.viridian);
                    issuerHintColor = darkTheme ? getColorFromResource(issuerInput, R.color.greyBlue) : getColorFromResource(issuerInput, R.color.warmGreyTwo);
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel.issuerMessage
                    ObservableField<String> viewModelIssuerMessage = (viewModel != null) ? viewModel.issuerMessage : null;
                    updateRegistration(1, viewModelIssuerMessage);
                    // read viewModel.issuerMessage.get()
                    issuerMessage = (viewModelIssuerMessage != null) ? viewModelIssuerMessage.b : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read viewModel.label
                    ObservableField<String> viewModelLabel = (viewModel != null) ? viewModel.label : null;
                    updateRegistration(2, viewModelLabel);
                    // read viewModel.label.get()
                    label = (viewModelLabel != null) ? viewModelLabel.b : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel.submitEnabled
                    ObservableBoolean viewModelSubmitEnabled = (viewModel != null) ? viewModel.submitEnabled : null;
                    updateRegistration(3, viewModelSubmitEnabled);
                    // read viewModel.submitEnabled.get()
                    submitEnabled = (viewModelSubmitEnabled != null) ? viewModelSubmitEnabled.b : false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel.labelMessage
                    ObservableField<String> viewModelLabelMessage = (viewModel != null) ? viewModel.labelMessage : null;
                    updateRegistration(4, viewModelLabelMessage);
                    // read viewModel.labelMessage.get()
                    labelMessage = (viewModelLabelMessage != null) ? viewModelLabelMessage.b : null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read viewModel.issuer
                    ObservableField<String> viewModelIssuer = (viewModel != null) ? viewModel.issuer : null;
                    updateRegistration(5, viewModelIssuer);
                    // read viewModel.issuer.get()
                    issuer = (viewModelIssuer != null) ? viewModelIssuer.b : null;
            }
        }
        // Focus listeners are rebuilt on the first pass and on every setViewModel, so both inputs
        // report to the current view model, even when it is null.
        if ((dirtyFlags & 0xc0L) != 0) {
            View issuerView = this.issuerInput;
            if (issuerView != null) {
                issuerView.setOnFocusChangeListener(new InputFocusListener(viewModel));
            }
            View secretView = this.secretInput;
            if (secretView != null) {
                secretView.setOnFocusChangeListener(new InputFocusListener(viewModel));
            }
        }
        // All ten theme values are applied together, so one theme change repaints every themed
        // view in one pass.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.issuerInput.setBackground(issuerBackground);
            this.issuerInput.setTextColor(issuerTextColor);
            this.issuerInput.setHintTextColor(issuerHintColor);
            this.secretInput.setBackground(secretBackground);
            this.secretInput.setTextColor(secretTextColor);
            this.secretInput.setHintTextColor(secretHintColor);
            this.rootLayout.setBackground(new ColorDrawable(rootBackgroundColor));
            this.labelText.setTextColor(labelTextColor);
            this.hintText.setTextColor(hintTextColor);
            this.submitButton.setBackground(submitBackground);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // issuerInput shows label, and labelWatcher on that same input writes edits back into
            // label.
            BindingAdapters.setText(this.issuerInput, label);
        }
        // Only the initial pass carries 0x80, so the watchers and the submit click listener are
        // attached once and stay in place across setViewModel.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setTextWatcher(this.issuerInput, this.labelWatcher);
            BindingAdapters.setTextWatcher(this.secretInput, this.issuerWatcher);
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // secretInput shows issuer, and issuerWatcher on that input writes edits back into
            // issuer.
            BindingAdapters.setText(this.secretInput, issuer);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // helperText follows issuerMessage and actionText follows labelMessage. Both get null
            // when the view model or field is missing.
            BindingAdapters.setText(this.helperText, issuerMessage);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setText(this.actionText, labelMessage);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The enabled state blocks taps at the view, and onClick checks submitEnabled again
            // before acting.
            this.submitButton.setEnabled(submitEnabled);
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId, CharSequence text) {
        EditAccountViewModel viewModel = mViewModel;
        if (viewModel != null) {
            switch (sourceId) {
                case 2: {
                    viewModel.label.set(text.toString());
                    viewModel.onLabelChanged();
                    viewModel.updateSubmitState();
                    break;
                }
                case 1: {
                    viewModel.issuer.set(text.toString());
                    viewModel.onIssuerChanged();
                    viewModel.updateSubmitState();
                    break;
                }
            }
        }
    }
    @Override
    public final void onClick(int sourceId) {
        EditAccountViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.submitEnabled.b) {
            Token token = viewModel.token;
            if (token != null) {
                token.setIssuer(viewModel.issuer.b);
                token.updateLabel(viewModel.label.b);
                EditAccountView view = viewModel.getView();
                if (view != null) {
                    view.onTokenUpdated(token);
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.darkTheme
        flag 1 (0x2L): viewModel.issuerMessage
        flag 2 (0x4L): viewModel.label
        flag 3 (0x8L): viewModel.submitEnabled
        flag 4 (0x10L): viewModel.labelMessage
        flag 5 (0x20L): viewModel.issuer
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): initial binding of the listeners
        flags 8-27: set by the dark theme branches
    flag mapping end*/
    @Override
    public final void setViewModel(@Nullable EditAccountViewModel ViewModel) {
        // Bit 0x40 is in every view-model mask, so the next pass re-reads all six fields,
        // reapplies the theme and rebuilds the focus listeners. The watchers and the click
        // listener, tied to 0x80, are kept.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
