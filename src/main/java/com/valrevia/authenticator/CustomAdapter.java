/*
 * Static data-binding adapters that connect widgets in layouts to view models. Tab selections
 * write the OTP mode, hash algorithm or digit count into an AccountViewModel. Menu switches copy
 * their checked state into MenuViewModel flags and call its handlers. Focus loss on account fields
 * triggers validation. Other adapters style edit texts from the dark-theme flag, show error text
 * and set compound drawables. The private constructor keeps the class from being instantiated.
 */
package com.valrevia.authenticator;

import android.graphics.drawable.Drawable;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.base.BaseViewModel;
import com.valrevia.authenticator.ui.add_account.AccountViewModel;
import com.valrevia.authenticator.ui.edit_account.EditAccountViewModel;
import com.valrevia.authenticator.ui.menu.MenuViewModel;

import java.util.Locale;

public class CustomAdapter {

    private CustomAdapter() {

    }

    /**
     * The int type is used as an ordinal into SELECTION_TYPE.values(), so the same adapter serves
     * all three tab rows. A value outside that range throws when a tab is selected. Only selection
     * events change the model; reselecting or unselecting a tab does nothing.
     */
    @BindingAdapter({"listener", "type"})
    public static void setupTypeofOtp(TabLayout tabLayout, AccountViewModel viewModel, int type) {

        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                AccountViewModel.SELECTION_TYPE selectedType = AccountViewModel.SELECTION_TYPE.values()[type];
                switch (selectedType) {

                    case OTP:

                        // Position 0 means time-based, and any other position sets counter-based
                        // to true.
                        viewModel.isCounterBased().set(tab.getPosition() != 0);
                        break;

                    case ALGO:
                        // The tab label is normalised to the stored algorithm name, for example
                        // "SHA-256" becomes "sha256". Locale.US keeps lowercasing the same
                        // whatever the device language.
                        String algo = tab.getText().toString().replace("-", "").toLowerCase(Locale.US);
                        viewModel.getAlgorithm().set(algo);
                        break;

                    case DIGIT:
                        // Positions 0, 1 and 2 map to 6, 7 and 8 digits. Any other position leaves
                        // the digit count unchanged.
                        switch (tab.getPosition()) {
                            case 0:
                                viewModel.getDigits().set(6);
                                break;
                            case 1:
                                viewModel.getDigits().set(7);
                                break;
                            case 2:
                                viewModel.getDigits().set(8);
                                break;
                        }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Although the attribute is named "visibility", this sets the layout's error text. A null
     * message clears the error.
     */
    @BindingAdapter("visibility")
    public static void setErrorText(TextInputLayout textView, String errorMsg) {
        textView.setError(errorMsg);
    }


    @BindingAdapter("onClickEvent")
    public static void onClick(Switch switchBtn, MenuViewModel viewModel) {
        switchBtn.setOnCheckedChangeListener((compoundButton, checked) -> {
            // The guard means the model is written and onSwitchChecked runs only when the switch
            // differs from the stored flag. A switch set programmatically to the value the model
            // already holds therefore triggers nothing.
            if (viewModel.isTouchIdEnabled().get() != checked) {
                viewModel.isTouchIdEnabled().set(checked);
                viewModel.onSwitchChecked();
            }
        });
    }

    @BindingAdapter("onClickEventDark")
    public static void onClickDark(Switch switchBtn, MenuViewModel viewModel) {
        switchBtn.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (viewModel.isDarkTheme.get() != checked) {
                viewModel.isDarkTheme.set(checked);
                viewModel.onDarkThemeSwitchChecked(checked);
            }
        });
    }

    @BindingAdapter("onclickDateAdded")
    public static void onClickDateAdded(Switch switchBtn, MenuViewModel viewModel) {
        switchBtn.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (viewModel.isDateAddedOption.get() != checked) {
                viewModel.isDateAddedOption.set(checked);
                viewModel.onDateAddedOption(checked);
            }
        });
    }

    /**
     * Validation runs only when one of the two edit fields loses focus. Views with other ids, and
     * a null edit text, are ignored.
     */
    @BindingAdapter("focusChangeValid")
    public static void focuschangeListiner(TextInputEditText editText, EditAccountViewModel viewModel) {

        if (editText != null) {

            editText.setOnFocusChangeListener((view, hasFocus) -> {
                // if focus exit
                if (!hasFocus) {
                    switch (view.getId()) {
                        case R.id.accountNameEditET:
                            viewModel.validateAccountName();
                            break;
                        case R.id.issuerEditET:
                            viewModel.validateIssuer();
                            break;
                    }
                }
            });

        }
    }

    /**
     * Same pattern for the add-account form, which also validates the secret key on focus loss.
     */
    @BindingAdapter("focusChangeValidation")
    public static void focuschangeListiner(TextInputEditText editText, AccountViewModel viewModel) {

        if (editText != null) {

            editText.setOnFocusChangeListener((view, hasFocus) -> {
                // if focus exit
                if (!hasFocus) {
                    switch (view.getId()) {
                        case R.id.accountNameET:
                            viewModel.validateAccountName();
                            break;
                        case R.id.issuerET:
                            viewModel.validateIssuer();
                            break;
                        case R.id.secretKeyET:
                            viewModel.validateSecret();
                            break;
                    }
                }
            });

        }
    }


    /**
     * The dark-theme flag is read when the adapter runs. Background, text colour and hint colour
     * are then all chosen from that one value.
     */
    @BindingAdapter("textTheme")
    public static void etTextTheme(TextInputEditText editText, BaseViewModel viewModel) {


        editText.setBackground(viewModel.isDarkTheme.get() ?
                editText.getContext().getDrawable(R.drawable.edit_text_background_dark) :
                editText.getContext().getDrawable(R.drawable.edit_text_background_light));

        editText.setTextColor(viewModel.isDarkTheme.get() ?
                editText.getContext().getColor(R.color.iceBlue) :
                editText.getContext().getColor(R.color.slate));

        editText.setHintTextColor(viewModel.isDarkTheme.get() ?
                editText.getContext().getColor(R.color.greyBlue) :
                editText.getContext().getColor(R.color.warmGreyTwo));

    }

    /**
     * With requireAll set to false, any attribute left unset arrives as null, which removes the
     * drawable on that side. Start and end follow the layout direction.
     */
    @BindingAdapter(value = { "drawableStart", "drawableTop", "drawableEnd", "drawableBottom" }, requireAll = false)
    public static void loadDrawable(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

}
