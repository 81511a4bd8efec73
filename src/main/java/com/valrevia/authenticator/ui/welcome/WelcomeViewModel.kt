/*
 * Drives the welcome screen. It enrolls the device by registering the push token, generating an
 * RSA key pair and activating it. It fetches pending account events for the stored device and
 * routes each one to a navigator prompt: push, YubiKey, code generator or expired. Revoked key
 * handles are purged and the stored approval flags are rebuilt on the way. Approvals and denials
 * are sent back through the U2F manager, and `currentEvent` carries the event being answered from
 * `handleActivation` to `approveLogin`, `approveEnrollment` and `reportU2fError`.
 */
package com.valrevia.authenticator.ui.welcome

import analytics.AnalyticsTracker

import android.annotation.SuppressLint

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.base.BaseViewModel
import auth.request.AccountEventRequest
import auth.request.RegisterDeviceRequest
import app.u2f.AccountEventService
import app.u2f.RegistrationService
import app.u2f.U2fAuthorizationManager
import app.welcome.DeviceActivationTask
import app.welcome.InstanceIdResultListener
import app.welcome.RegisteredUser
import app.welcome.TotpRegistrationObserver
import app.welcome.YubiKeyActivationTask

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.valrevia.authenticator.analytics.ActionAnalyticEvent
import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.common.exception.U2fRegistrationOrAuthenticationException
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import com.valrevia.authenticator.network.response.u2f.AccountEventResponse
import com.valrevia.authenticator.network.response.u2f.U2FEvent
import com.valrevia.authenticator.network.response.u2f.U2FKeyHandle
import com.valrevia.authenticator.network.response.u2f.U2fKindType

import errors.HttpExceptionError

import io.reactivex.Completable
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.RSAKeyGenParameterSpec
import org.spongycastle.jce.provider.BouncyCastleProvider

import com.google.gson.Gson

import kotlin.math.min

import okhttp3.ResponseBody

import app.token.TokenRepository

import auth.request.YubiKeyRequestData
import auth.request.ActivateDeviceRequest
import auth.request.TotpRegistrationRequest

import retrofit2.HttpException

import app.signature.KeyStoreController

import timber.log.Timber

import app.security.UserDataRepository
import app.security.UserSessionController
import app.security.SharedPreferencesController

class WelcomeViewModel(
    val deviceRepository: AccountEventService,
    val eventRepository: U2fAuthorizationManager,
    val analyticsManager: AnalyticsTracker,
    val registrationService: RegistrationService,
    val cryptoUtil: UserDataRepository,
    val storage: KeyStoreController,
    val sessionController: UserSessionController,
    sharedPreferencesController: SharedPreferencesController,
    tokenPersistence: TokenRepository
) : BaseViewModel<WelcomeNavigator>() {
    companion object {
        /**
         * Splits both strings on dots and compares segments pairwise as text, character by
         * character, not as numbers. The first unequal pair decides the result; if all shared
         * segments match, the string with more segments is greater.
         */
        fun compareVersion(): Int {
            val version1 = "1.6.5"
            val version2 = ""
            val vals1 = version1.split("\\.".toRegex()).toTypedArray()
            val vals2 = version2.split("\\.".toRegex()).toTypedArray()

            val count = min(vals1.size, vals2.size)
            for (i in 0..count - 1) {
                val v1 = vals1[i]
                val v2 = vals2[i]

                val comp = v1.compareTo(v2)
                if (comp != 0) {
                    return comp
                }
            }

            return Integer.compare(vals1.size, vals2.size)
        }
    }

    /**
     * Rebuilt by `populateMenuItems`; `getMenuItems` hands out this same list, so callers see
     * later changes.
     */
    private val menuItems: MutableList<RegisteredUser> = ArrayList()
    /**
     * Set only by `handleActivation`, and cleared after an approval or a generator creation
     * succeeds.
     */
    var currentEvent: U2FEvent? = null
        private set
    /**
     * Filled with the RSA pair generated in `activateDevice`, the same pair handed to the session
     * controller.
     */
    var keyPair: KeyPair? = null
    val eventExpired = ObservableBoolean(false)
    /**
     * A view-model flag separate from the base `setLoading`. `refresh` sets it from
     * `handleU2fEvent`, and `handleActivation` later reads it to decide whether to open the code
     * generator and what to pass with a push notification.
     */
    @JvmField
    val loading = ObservableBoolean(false)
    private val expiredLabel = "Expired"
    /**
     * This class only ever replaces the initial label with `expiredLabel`.
     */
    val statusText = ObservableField<String>("TAP TO RESPOND")

    fun getMenuItems() = menuItems

    /**
     * Always clears the base loading state first. With no navigator, it only logs. An HTTP failure
     * is mapped to a backend message code parsed from the error body. Any other failure gets the
     * `NON_HTTP_EXCEPTION` sentinel, which sends it to the IO or generic branch.
     */
    fun showError(e: Throwable) {
        setLoading(false)
        if (getNavigator() == null) {
            Timber.e(e, "unable to display dialog to the user")
            return
        }
        // Fallback code when the error body is missing, is not JSON, or has no `messageCode`.
        val defaultHttpError = HttpExceptionError(messageCode = "-999")

        // The second value is the raw error body, not the exception; it is null when the response
        // had no error body.
        val (httpError, httpException) = when (e) {
            is HttpException -> {
                val errorBody = e.response()?.errorBody()
                var error: Pair<HttpExceptionError, ResponseBody?> = Pair(defaultHttpError, null)

                errorBody?.let {
                    var raw: ResponseBody = it
                    try {
                        val body = it.string()
                        // `string()` consumes the body stream, so a new body is built from the
                        // text already read, letting `getError` parse it again.
                        raw = ResponseBody.create(it.contentType(), body)
                        val httpError = Gson().fromJson(body, HttpExceptionError::class.java)
                        // Gson returns null for an empty body, so both a null result and a missing
                        // code fall back to "-999".
                        error = Pair(if (httpError?.messageCode != null) httpError else defaultHttpError, raw)
                    } catch (ex: Exception) {
                        Timber.e(ex, "Failed to parse error message received from backend. Status code: %s", e.response()?.raw()?.code)

                        FirebaseCrashlytics.getInstance().log(
                            "Failed to parse error message received from backend. Status code: ${e.response()?.raw()?.code}")
                        FirebaseCrashlytics.getInstance().recordException(ex)

                        // Unparseable JSON still keeps the rebuilt body, so `getError` can show
                        // something.
                        error = Pair(defaultHttpError, raw)
                    }
                }
                error
            }
            else -> Pair(HttpExceptionError(messageCode = "NON_HTTP_EXCEPTION"), null)
        }

        when {
            // Example: a response whose body carries `messageCode` "172" calls `onErrorCode172`;
            // "YKC-420" returns without any message; an unknown code shows the backend's message
            // text.
            httpError.messageCode != "NON_HTTP_EXCEPTION" -> when {
                httpError.messageCode == "-999" -> {
                    Timber.e(e, "HTTP Error ... Unknown ")
                    // Nothing is shown here when the response had no error body, because the raw
                    // body is then null.
                    httpException?.let { getNavigator()?.showError(getError(it)) }
                }
                httpError.messageCode == "172" -> getNavigator()?.onErrorCode172()
                httpError.messageCode == "YKC-420" -> return
                else -> {
                    Timber.e(e, "HTTP Error")
                    getNavigator()?.showError(httpError.message)
                }
            }
            // Non-HTTP failures: IO problems get the network error screen, everything else shows
            // the exception message.
            e is IOException -> {
                Timber.e(e, "IO Error")
                getNavigator()?.showNetworkError()
            }
            else -> {
                Timber.e(e, "Unknown Error")
                getNavigator()?.showError(e.message)
            }
        }
    }

    /**
     * Rebuilds from stored user data each time. Each approved method adds a title-only type-1
     * entry followed by the user's entry: type 2 for push, type 3 for YubiKey. That gives zero,
     * two or four items. Only `refreshMenuItems` adds the Code Generator entry, so a direct call
     * leaves it out.
     */
    fun populateMenuItems() {
        if (menuItems.size > 0) menuItems.clear()

        // No stored user data means no enrolled device, and the list stays empty.
        if (cryptoUtil.getUserData().isPresent()) {
            if (cryptoUtil.getUserData().get().isApproved) {
                menuItems.add(RegisteredUser(title = "Push Notification", type = 1))
                menuItems.add(RegisteredUser(
                    cryptoUtil.getUserData().get().uuid,
                    cryptoUtil.getUserData().get().email,
                    "Acme Auth",
                    2)
                )
            }
            if (cryptoUtil.getUserData().get().isYubiKeyApproved) {
                menuItems.add(RegisteredUser(title = "Mobile Security Key - NFC", type = 1))
                menuItems.add(RegisteredUser(
                    cryptoUtil.getUserData().get().uuid,
                    cryptoUtil.getUserData().get().email,
                    "Acme Auth",
                    3)
                )
            }
        }
    }

    /**
     * Because `populateMenuItems` clears the list, the generator entry has to be re-added after
     * each rebuild.
     */
    fun refreshMenuItems(generatorItemCount: Int) {
        populateMenuItems()
        if (generatorItemCount > 0)
            addGeneratorItem()
    }

    /**
     * With a stored device, looks up pending events using the stored user data and the key handles
     * in storage. Without one, it just stops loading.
     */
    fun refresh(handleU2fEvent: Boolean, inPersonRegistration: Boolean, isYubiKey: Boolean) {
        if(hasActiveDevice()) {
            // Exactly one of the two loading indicators is on. The `loading` flag set here later
            // lets a generator event open the code generator.
            loading.set(handleU2fEvent)
            setLoading(!handleU2fEvent)
            handleActivation(cryptoUtil.getUserData().get(), AccountEventRequest(storage.keys()), null, null, inPersonRegistration, isYubiKey)
        }
        else {
            setLoading(false)
        }
    }

    /**
     * Gets the Firebase instance ID, registers its token with the backend, then runs `refresh`. A
     * registration error only clears loading, while a token failure goes through `showError`.
     */
    fun fetchFcmToken(handleU2fEvent: Boolean, inPersonRegistration: Boolean, isYubiKey: Boolean) {
        setLoading(true)
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
            result.token.let {
                registrationService.register(RegisterDeviceRequest(it), true)
                    ?.subscribe({
                        refresh(handleU2fEvent, inPersonRegistration, isYubiKey)
                    }, { exception ->
                        setLoading(false)
                    })
                }
        }.addOnFailureListener {
            showError(it)
        }
    }

    /**
     * Enrolls the device from a link: the push token is registered, and a new RSA key pair, kept
     * as the session's temporal key, is activated with the link's token and code.
     */
    @SuppressLint("CheckResult")
    fun activateDevice(token: String, code: String, source: String?) {
        setLoading(true)
        // The token listener and the key generation below run independently; this method imposes
        // no order between them.
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener(InstanceIdResultListener(this, true, false, source == "generator"))
        // RSA generation runs on the IO scheduler, and `DeviceActivationTask` receives completion
        // on the UI scheduler; generation errors go to `showError`.
        Completable.fromAction {
            val generator = KeyPairGenerator.getInstance("RSA", BouncyCastleProvider())
            // 2048-bit modulus with the standard public exponent F4 (65537).
            generator.initialize(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4), SecureRandom())
            // The fingerprint passed on is built from the stored key handles now, before this key
            // pair exists.
            keyPair = generator.generateKeyPair().also { sessionController.setTemporalRsaKey(it) }
        }.subscribeOn(deviceRepository.schedulerProvider.io())
            .observeOn(deviceRepository.schedulerProvider.ui())
            .subscribe(DeviceActivationTask(this, token, code, source, AccountEventRequest(storage.keys()))) { showError(it) }
    }

    private fun addGeneratorItem() {
        val newItem = RegisteredUser(title = "Code Generator", type = 1)
        // Dedupes by title, so the generator entry appears at most once.
        if (menuItems.filter { it.title == newItem.title }.isEmpty())
            menuItems.add(newItem)
    }

    /**
     * Fetches account events for `deviceLookup` and acts on the first pending event. A null device
     * or a null observable from the repository does nothing. Registration events take priority
     * over confirmation events, and revoked key handles are purged before either is handled.
     */
    @SuppressLint("CheckResult")
    fun handleActivation(deviceLookup: ActivateDeviceResponse?,
                                 fingerPrint: AccountEventRequest,
                                 generatorParams: ActivateDeviceRequest?,
                                 eventType: String?,
                                 inPersonRegistration: Boolean?,
                                 isYubiKey: Boolean?) {

        // Analytics action for the request. For example, `refresh` with `inPersonRegistration`
        // true passes a null event type, giving `ENROLL_PUSH_YUBI`. With both flags false or null
        // it is null.
        val action = if(inPersonRegistration == true) {
            if(eventType == "generator")
                ActionAnalyticEvent.ENROLL_GEN
            else
                ActionAnalyticEvent.ENROLL_PUSH_YUBI
        } else if(isYubiKey == true) {
            ActionAnalyticEvent.AUTH_PUSH_YUBI
        } else null

        deviceLookup?.let { device ->
            val observable = deviceRepository.fetchAccountEvents(device, fingerPrint, action)
            if (observable != null) {
                observable.subscribe(object: SingleObserver<AccountEventResponse> {
                    override fun onError(e: Throwable) {
                        showError(e)
                        loading.set(false)
                    }
                    override fun onSubscribe(d: Disposable) {
                        //Not used
                    }
                    @SuppressLint("CheckResult")
                    override fun onSuccess(response: AccountEventResponse) {
                        //Check if any keyhandles have been revoked and delete them from
                        //secure storage
                        val keyHandles = ArrayList<U2FKeyHandle>()
                        // A null key list counts as empty.
                        response.keys?.let { keyHandles.addAll(it) }
                        for(handle in keyHandles) {
                            if(handle.revoked == true) {
                                val key = handle.handle
                                if(key != null){
                                    // Drops the revoked handle's entry from the key store.
                                    storage.remove(key)
                                }

                                // A revoked push key clears approval of push. If YubiKey is not
                                // approved either, the whole session is cleared; otherwise the
                                // record is saved with only YubiKey approval kept.
                                if(handle.type.equals("push", ignoreCase = true)) {
                                    analyticsManager.trackEvent(CustomAnalyticEvent.DELETE_REVOKED_PUSH_KEY)

                                    // Built before any session clear, since it reads the stored
                                    // user data.
                                    val createDeviceResponse = createUpdatedDevice(handle, false)
                                    if(!cryptoUtil.getUserData().get().isYubiKeyApproved) {
                                        sessionController.clearSession()
                                    } else {
                                        cryptoUtil.saveDevice(createDeviceResponse)
                                    }
                                }
                                if(handle.type.equals("yubikey", ignoreCase = true)) {
                                    analyticsManager.trackEvent(CustomAnalyticEvent.DELETE_REVOKED_YUBI_KEY)

                                    val createDeviceResponse = createUpdatedDevice(handle, true)
                                    // Mirror of the push case: the session is cleared only when
                                    // push is not approved either.
                                    if(!cryptoUtil.getUserData().get().isApproved) {
                                        sessionController.clearSession()
                                    } else {
                                        cryptoUtil.saveDevice(createDeviceResponse)
                                    }
                                }

                                // Runs once per revoked handle, so the menu reflects the updated
                                // approvals.
                                populateMenuItems()
                                getNavigator()?.onMenuItemsChanged()
                            }
                        }

                        if ((response.registrationEvents?.size ?: 0) > 0)
                        {
                            // When a key was revoked, saving the looked-up device would overwrite
                            // the record rebuilt above, so it is skipped.
                            if (eventType != "generator" && keyHandles.none { it.revoked == true }) //Generator events do not store the looked-up device
                            {
                                cryptoUtil.saveDevice(device)
                            }

                            currentEvent = response.registrationEvents?.firstOrNull()
                            // eventExpired is set from the expiry check: true means the
                            // event is expired and only the expired label is shown.
                            eventExpired.set(currentEvent?.isExpired ?: false)
                            if (eventExpired.get()) {
                                statusText.set(expiredLabel)
                                getNavigator()?.let { it.showEventExpired() }
                            } else {
                                // For YubiKey, the prompt analytics event depends on whether the
                                // event is an enrollment or a login. Initiation is tracked only
                                // when a navigator is attached.
                                if (currentEvent?.type.equals("yubikey", ignoreCase = true)) {
                                    analyticsManager.trackEvent((if (currentEvent?.kind == U2fKindType.REGISTRATION)
                                        CustomAnalyticEvent.PUSH_DISPLAY_NOTIF_YUBI_ENROLL_PROMPT
                                    else
                                        CustomAnalyticEvent.PUSH_DISPLAY_NOTIF_YUBI_LOGIN_PROMPT))
                                    getNavigator()?.let {
                                        analyticsManager.trackEvent(CustomAnalyticEvent.EVENTS_INITIATE_YUBI)
                                        it.showYubiKeyPrompt()
                                    }
                                } else if (currentEvent?.type.equals("push", ignoreCase = true)) {
                                    getNavigator()?.let {
                                        it.showPushNotification(currentEvent, false)
                                        analyticsManager.trackEvent(CustomAnalyticEvent.EVENTS_INITIATE_PUSH)
                                    }
                                } else if (currentEvent?.type.equals("generator", ignoreCase = true)) {
                                    // `initiateGeneratorCreation` returns Unit, so the `run`
                                    // branch executes only when no generator parameters were
                                    // given. It then opens the generator only if `refresh` set
                                    // `loading`.
                                    generatorParams?.let { initiateGeneratorCreation(it, device) }
                                    ?: run {
                                        if(loading.get())
                                            getNavigator()?.let {
                                                analyticsManager.trackEvent(CustomAnalyticEvent.EVENTS_INITIATE_GENERATOR)
                                                it.showCodeGenerator()
                                            }
                                    }
                                } else {
                                    // An unknown event type is reported to Crashlytics and nothing
                                    // is shown to the user.
                                    FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("invalid u2FEvent type ${currentEvent?.type}"))
                                }
                            }
                        }
                        else if(response.confirmationEvents?.isNotEmpty() == true) {
                            // Reached only when there are no registration events.
                            currentEvent = response.confirmationEvents?.get(0)

                            // Returning here skips the loading resets at the end of this method.
                            if (currentEvent == null || getNavigator() == null)
                                return

                            getNavigator()?.let {
                                if (currentEvent?.type.equals("yubikey", ignoreCase = true)) {
                                    // `kind` is rewritten here so `reportU2fError` and the approve
                                    // methods know which endpoint to answer. An approved YubiKey
                                    // confirms a login; otherwise the event is treated as a
                                    // registration.
                                    if (hasActiveDevice() && cryptoUtil.getUserData().get().isYubiKeyApproved) {
                                        currentEvent?.kind = U2fKindType.CONFIRMATION
                                        it.showYubiKeyPrompt()
                                    } else {
                                        currentEvent?.kind = U2fKindType.REGISTRATION
                                        it.showYubiKeyRegistration()
                                    }
                                } else if (currentEvent?.type.equals("push", ignoreCase = true)) {
                                    // Without approved push, the user is sent to push registration
                                    // instead of the notification.
                                    if (hasActiveDevice() && cryptoUtil.getUserData().get().isApproved)
                                        it.showPushNotification(currentEvent, loading.get())
                                    else
                                        it.showPushRegistration()
                                }
                            }
                        }

                        // Both indicators are cleared once a response has been handled.
                        setLoading(false)
                        loading.set(false)
                    }
                })
            }
        }
    }

    /**
     * Sends a denial with the error's code and message. Confirmation events go to the login
     * endpoint and registration events to the enrollment endpoint; any other kind sends nothing.
     */
    fun reportU2fError(error: U2fRegistrationOrAuthenticationException) {
        if (currentEvent?.kind == U2fKindType.CONFIRMATION) {
            analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_YUBI_LOGIN_DENIED)
            val response = YubiKeyRequestData(currentEvent?.uuid, "", error.code, error.message)
            eventRepository.respondToLogin(response)?.subscribe({}, { showError(it) })
        } else if (currentEvent?.kind == U2fKindType.REGISTRATION) {
            analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_YUBI_ENROLL_DENIED)
            val response = YubiKeyRequestData(currentEvent?.uuid, "", error.code, error.message)
            eventRepository.respondToEnrollment(response)?.subscribe({}, { showError(it) })
        }
    }

    /**
     * Answers the current event with the given fingerprint. Success and failure both clear loading
     * and `currentEvent`.
     */
    @SuppressLint("CheckResult")
    fun approveLogin(fingerprint: String?) {
        setLoading(true)
        analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_YUBI_LOGIN_APPROVED)
        // Plain `let` also runs when `currentEvent` is null, so a request with a null uuid is
        // built in that case.
        currentEvent.let {
            val response = YubiKeyRequestData(it?.uuid, fingerprint)
            val result = eventRepository.respondToLogin(response)

            if (result != null) {
                result.subscribe({
                    setLoading(false)
                    currentEvent = null
                }, { error ->
                    showError(error)
                    setLoading(false)
                    currentEvent = null
                })
            }
        }
    }

    /**
     * Sends the approval first. Only on success, and only if the event type is YubiKey, does it
     * generate the key pair and run the activation task. On failure `currentEvent` is kept, while
     * `showError` clears loading.
     */
    @SuppressLint("CheckResult", "VisibleForTests")
    fun approveEnrollment(fingerprint: String?, keyIteration: Int = 1) {
        analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_YUBI_ENROLL_APPROVED)
        currentEvent.let {
            val response = YubiKeyRequestData(it?.uuid, fingerprint)
            setLoading(true)
            val result = eventRepository.respondToEnrollment(response)

            if (result != null) {
                // The event type is read when the response arrives, not when the request was sent.
                result.subscribe({
                    if (currentEvent?.type.equals("yubikey", ignoreCase = true)) {
                        //Generate/overwrite yubi public/private key pair
                        cryptoUtil.generateKeyPair(fingerprint, keyIteration)
                        // The key is kept under its OTP's public id; a listed code generator stays listed.
                        YubiKeyActivationTask(this, fingerprint!!, menuItems.count { it.title == "Code Generator" }).run()
                    }
                    // A non-YubiKey approval clears state here too, without generating keys.
                    setLoading(false)
                    currentEvent = null
                }, { error ->
                    showError(error)
                })
            }
        }
    }

    /**
     * Needs a current event; without one, nothing is sent. The request pairs the device uuid with
     * the event uuid and the link's token and code.
     */
    private fun initiateGeneratorCreation(generatorParams: ActivateDeviceRequest, deviceRespone: ActivateDeviceResponse) {
        this.currentEvent?.let {
            val observer = deviceRepository.createGenerator(
                deviceRespone.uuid,
                it.uuid,
                TotpRegistrationRequest(generatorParams.token, generatorParams.code)
            )?.doOnSuccess { currentEvent = null }
                // After a successful creation the event is consumed and the seed goes to the view.
                ?.subscribeWith(TotpRegistrationObserver(this))
            // Registered with the base view model's disposables so the subscription is tracked
            // with them.
            disposables.add(observer as Disposable)
        }
    }

    /**
     * Enrollment is judged only by whether user data is stored.
     */
    private fun hasActiveDevice() = cryptoUtil.getUserData().isPresent()

    val isEnrolled: Boolean
        get() = hasActiveDevice()

    /**
     * Builds the record saved after a revocation. The revoked method's approval is set from the
     * handle, which is false for a revoked one, and the other method's approval is copied from
     * stored data. Example: YubiKey revoked with push approved gives `isApproved` true and
     * `isYubiKeyApproved` false.
     */
    private fun createUpdatedDevice(handle: U2FKeyHandle, yubikey: Boolean): ActivateDeviceResponse {
        val updatedDevice = ActivateDeviceResponse()
        updatedDevice.uuid = cryptoUtil.getUserData().get().uuid
        updatedDevice.email = cryptoUtil.getUserData().get().email

        if(yubikey) {
            updatedDevice.isApproved = cryptoUtil.getUserData().get().isApproved
            updatedDevice.isYubiKeyApproved = handle.revoked != true
        } else {
            updatedDevice.isApproved = handle.revoked != true
            updatedDevice.isYubiKeyApproved = cryptoUtil.getUserData().get().isYubiKeyApproved
        }

        return updatedDevice
    }
}
