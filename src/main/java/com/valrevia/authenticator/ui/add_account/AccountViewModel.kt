/*
 * Holds the bindable state of an add-account form: issuer, account name, Base32 secret, algorithm,
 * digits and a counter-based flag, each with its own error text. The set methods store a typed
 * value, fill that field's message and recompute submitEnabled through validateAndSubmit, which
 * also calls the navigator's submit each time. onClickConfirm formats the fields into an otpauth
 * URI and passes it to uriSink. The add-account fragments share one instance through
 * activityViewModels, so ManualCodeFragment resets these fields when its view is destroyed.
 */
package com.valrevia.authenticator.ui.add_account

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.valrevia.authenticator.token.Base32String
import addaccount.AccountActions
import app.base.BaseViewModel
import app.injection.UriSink
import android.net.Uri
import java.util.Locale
import timber.log.Timber

class AccountViewModel : BaseViewModel<AccountActions?>() {
    enum class SELECTION_TYPE {
        OTP, DIGIT, ALGO
    }

    /**
     * Shown by onClickConfirm when the secret is empty.
     */
    val secretRequiredMessage = "Secret key is required"
    /**
     * An empty string means no error; the validate methods set either a message or an empty
     * string.
     */
    @JvmField
    var issuerError = ObservableField<String>()
    @JvmField
    var accountNameError = ObservableField<String>()
    @JvmField
    var secretError = ObservableField<String>()
    var issuer = ObservableField<String>()
    var accountName = ObservableField<String>()
    var secret = ObservableField<String>()
    /**
     * These defaults (SHA1, 6 digits, time-based) are the same values ManualCodeFragment restores
     * in onDestroyView.
     */
    var algorithm = ObservableField("SHA1")
    var digits = ObservableInt(6)
    var isCounterBased = ObservableBoolean(false)
    var isExpanded = ObservableBoolean(false)
    @JvmField
    var submitEnabled = ObservableBoolean(false)
    @JvmField
    var isAdvancedOptionVisible = ObservableBoolean(false)
    /**
     * Receives the otpauth URI that onClickConfirm builds.
     */
    var uriSink: UriSink? = null
    /**
     * submitEnabled becomes true only when secret, account name and issuer are all non-empty, the
     * name passes hasMinLength and the secret decodes to at least one byte. The issuer gets no
     * length check here.
     */
    fun validateAndSubmit() {
        val currentSecret = secret.get()
        if (currentSecret.isNullOrEmpty()) {
            submitEnabled.set(false)
        } else {
            val name = accountName.get()
            if (name.isNullOrEmpty()) {
                submitEnabled.set(false)
            } else {
                val isssuer = issuer.get()
                if (isssuer.isNullOrEmpty()) {
                    submitEnabled.set(false)
                } else {
                    val isSecret = isSecretValid()
                    if (hasMinLength(name) && isSecret) {
                        // Clears a message left over from an earlier invalid secret once the whole
                        // form passes.
                        secretError.set("")
                        submitEnabled.set(true)
                    } else {
                        submitEnabled.set(false)
                    }
                }
            }
        }
        // Runs on every call, whether or not the form passed; when getNavigator() returns null,
        // nothing is called.
        getNavigator()?.submit()
    }

    /**
     * A secret counts as invalid if it is empty, throws DecodingException or decodes to zero
     * bytes. The exception is only logged at debug level, never rethrown.
     */
    fun isSecretValid(): Boolean {
        try {
            val enteredSecret = secret.get()
            if (enteredSecret.isNullOrEmpty()) return false
            val decoded = Base32String.decode(enteredSecret)
            return decoded.size != 0
        } catch (ex: Base32String.DecodingException) {
            Timber.d(ex, "error checking secret key validity")
        }
        return false
    }

    /**
     * An empty secret shows the required message and leaves submitEnabled as it was (the confirm
     * click checks it again); any other secret shows its message, empty when it is Base32, and
     * runs the full check.
     */
    fun validateSecret() {
        if (secret.get().isNullOrEmpty()) {
            secretError.set(secretRequiredMessage)
        } else {
            secretError.set(if (isSecretValid()) "" else "Secret key is not valid")
            validateAndSubmit()
        }
    }

    /**
     * An empty name shows the required message. A name that fails hasMinLength shows the length
     * message and skips validateAndSubmit, so submitEnabled is left for the setter's own call to
     * update.
     */
    fun validateAccountName() {
        if (accountName.get().isNullOrEmpty()) {
            accountNameError.set("Account name is required")
        } else {
            val accountName1 = accountName.get()
            if (hasMinLength(accountName1)) {
                accountNameError.set("")
                validateAndSubmit()
            } else {
                accountNameError.set("Account name should be greater or equal to 3 characters")
            }
        }
    }

    /**
     * Same steps as validateAccountName, applied to the issuer and its error field.
     */
    fun validateIssuer() {
        if (issuer.get().isNullOrEmpty()) {
            issuerError.set("Issuer is required")
        } else {
            val issuer1 = issuer.get()
            if (hasMinLength(issuer1)) {
                issuerError.set("")
                validateAndSubmit()
            } else {
                issuerError.set("Issuer should be greater or equal to 3 characters")
            }
        }
    }

    /**
     * Each typed change shows the field's message and then recomputes submitEnabled, so clearing a
     * field disables the confirm button again.
     */
    fun setIssuer(text: CharSequence) {
        issuer.set(text.toString())
        validateIssuer()
        // Runs even when validateIssuer already ran it, so a valid issuer leads to two navigator
        // submit calls per change.
        validateAndSubmit()
    }

    fun setAccountName(text: CharSequence) {
        accountName.set(text.toString())
        validateAccountName()
        validateAndSubmit()
    }

    /**
     * Has no validateAndSubmit call of its own; any recompute happens inside validateSecret.
     */
    fun setSecret(text: CharSequence) {
        secret.set(text.toString())
        validateSecret()
    }

    /**
     * Flips the flag; ManualCodeFragment registers a ManualCodeOptionCallback on this field in
     * onViewCreated.
     */
    fun onClickAdvanceOption() {
        isAdvancedOptionVisible.set(!isAdvancedOptionVisible.get())
    }

    /**
     * Builds the otpauth URI from the typed fields and hands it to the sink. An empty secret shows
     * the required message, and no URI is built.
     */
    fun onClickConfirm() {
        if (secret.get().isNullOrEmpty()) {
            secretError.set(secretRequiredMessage)
            return
        }
        secretError.set("")
        // With the format's "%sotp" this yields the path type totp, or hotp for counter-based
        // accounts.
        val type = if (isCounterBased.get()) "h" else "t"
        var uri = String.format(
            Locale.US,
            "otpauth://%sotp/%s:%s?secret=%s&algorithm=%s&digits=%d&period=%d",
            type, Uri.encode(issuer.get()), Uri.encode(accountName.get()), secret.get(), algorithm.get(), digits.get(), 30
        )
        // Counter-based accounts always start at 0.
        if (isCounterBased.get()) {
            uri += String.format(Locale.US, "&counter=%d", 0)
        }
        // With no sink set, the URI is built and then dropped.
        uriSink?.addAccountFromUri(uri)
    }
}
