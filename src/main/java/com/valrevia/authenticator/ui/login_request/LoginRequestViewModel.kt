/*
 * Holds the state and actions behind the push login and registration prompt. The U2F event and an
 * optional authorization event come from the saved-state keys "u2f_data" and "user_confirmation",
 * and the observable fields carry the text the activity sets. approveRequest and cancelRequest
 * split by kind. A registration goes to DeviceService.registerU2f or reports USER_DENIED through
 * the repository. A login goes through respond and then processAuthorization, which approves or
 * declines it. Outcomes reach the attached RegistrationView through onKindResolved, ViewAction
 * objects or handleError, and each answer also records an analytics event through trackAnalytics.
 */
package com.valrevia.authenticator.ui.login_request

import analytics.AnalyticServiceEvents
import analytics.AnalyticsTracker
import analytics.trackServiceCall
import androidx.databinding.ObservableField
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import app.api.DeviceService
import app.base.BaseViewModel
import handlers.ViewCallbacks
import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.common.OnceEvent
import com.valrevia.authenticator.network.response.u2f.U2FEvent
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import com.valrevia.authenticator.network.response.u2f.U2fKindType
import app.error.ErrorParser
import actions.DisplayNoNetworkAction
import logging.logError
import logging.logger
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import app.u2f.registration.RegistrationView
import app.u2f.registration.TypeErrorAction
import app.u2f.registration.U2fRegisterErrorHandler
import app.u2f.registration.U2fRegisterObserver
import com.valrevia.authenticator.common.u2f.U2fError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import app.security.UserDataRepository
import app.signature.AppSignatureHasher
import app.signature.KeyStoreController
import io.reactivex.disposables.Disposable
import app.u2f.AccountEventService
import app.u2f.U2fAuthorizationManager
import java.io.IOException

@HiltViewModel
class LoginRequestViewModel @Inject constructor(
    var repository: U2fAuthorizationManager,
    storage: KeyStoreController,
    var deviceStore: AccountEventService,
    var service: DeviceService,
    var cryptoUtil: UserDataRepository,
    var analyticsManager: AnalyticsTracker,
    var signatureHasher: AppSignatureHasher,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<RegistrationView>() {

    /**
     * The activity may rewrite this event's kind. When it is null, approveRequest and
     * cancelRequest return without doing anything.
     */
    val u2fEvent = savedStateHandle.get<U2FEvent>("u2f_data")
    /**
     * When present, a login answer uses this event directly and skips fetching it from the
     * repository.
     */
    var userConfirmation = savedStateHandle.get<U2fAuthorizationEvent>("user_confirmation")
    @JvmField var userName = ObservableField<String>()
    @JvmField var location = ObservableField<String>()
    @JvmField var systemName = ObservableField<String>()
    var locationInfo = ObservableField<String>()
    @JvmField var timeInfo = ObservableField<String>()
    @JvmField var globalDate = ObservableField<String>()
    @JvmField var consumer = ObservableField<String>()
    @JvmField var title = ObservableField<String>()

    /**
     * A deferred operation on the view that withView runs only while a view is attached.
     */
    interface ViewAction {
        fun perform(view: RegistrationView)
    }

    /**
     * Fetches the authorization event for u2fEvent, then passes it with the same approved flag to
     * processAuthorization. A null u2fEvent, or a null from fetchAuthorization, means no request
     * is made.
     */
    fun submitAuthorization(approved: Boolean) {

        trackAnalytics(approved)
        u2fEvent?.let {
            repository.fetchAuthorization(it)
            ?.subscribe(object : SingleObserver<U2fAuthorizationEvent> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(u2fAuthorizationEvent: U2fAuthorizationEvent) {
                    processAuthorization(u2fAuthorizationEvent, approved)
                    setLoading(false)
                }

                override fun onError(e: Throwable) {
                    handleError(this@LoginRequestViewModel, e)
                    setLoading(false)
                }

            })
        }
    }

    /**
     * Approve click: a registration event fetches its registration request, which
     * U2fRegisterObserver answers with a new key; a login is approved.
     */
    fun approveRequest() {
        val event = u2fEvent ?: return
        if (event.kind == U2fKindType.REGISTRATION) {
            trackAnalytics(true)
            setLoading(true)
            // The account uuid from stored user data and the event uuid identify the registration.
            // The call runs on the io scheduler, and U2fRegisterObserver gets the result on the
            // main thread.
            service.registerU2f(cryptoUtil.getUserData().get().uuid, event.uuid)
                .trackServiceCall(analyticsManager, AnalyticServiceEvents.registrationsPushNewEvents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(U2fRegisterObserver(this))
        } else {
            respond(true)
        }
    }

    /**
     * Deny click: a registration is refused by reporting USER_DENIED for its event; a login is
     * declined.
     */
    fun cancelRequest() {
        val event = u2fEvent ?: return
        if (event.kind == U2fKindType.REGISTRATION) {
            trackAnalytics(false)
            // The refusal is sent as a failure carrying USER_DENIED's exception. If reportFailure
            // returns null, nothing is sent and no handler runs.
            repository.reportFailure(event, U2fError.USER_DENIED.exception)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(U2fRegisterErrorHandler(this))
        } else {
            respond(false)
        }
    }

    /**
     * A login answer uses the authorization event handed to the screen, else fetches it first.
     */
    private fun respond(approved: Boolean) {
        // Copied to a local so Kotlin can smart-cast it, because a mutable property cannot be
        // smart-cast.
        val confirmation = userConfirmation
        if (confirmation == null) {
            submitAuthorization(approved)
        } else {
            // Tracked only on this branch, because submitAuthorization tracks the answer itself;
            // so each answer is counted once either way.
            trackAnalytics(approved)
            processAuthorization(confirmation, approved)
        }
    }

    /**
     * The runnable is the fallback when no view is attached, and a null runnable makes that case a
     * no-op.
     */
    fun withView(action: ViewAction, runnable: Runnable?) {
        if (getView() == null) {
            runnable?.run()
            return
        }
        getView()?.also { action.perform(it) }
    }

    /**
     * Without a view the message is only logged; with one it is shown through showMessage.
     */
    fun showError(message: String) {
        val runnable = Runnable { logger(message) }
        if (getView() == null) {
            runnable.run()
            return
        }
        getView()?.also { view ->
            view.showMessage(message)
        }
    }

    /**
     * A null event or any other kind records nothing. Only an approved login marks the one-time
     * AUTH_LOGIN_APPROVED event.
     */
    fun trackAnalytics(approved: Boolean) {
        if (u2fEvent?.kind == U2fKindType.REGISTRATION) {
            if (approved)
                analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_PUSH_ENROLL_APPROVED)
            else
                analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_PUSH_ENROLL_DENIED)
        } else if (u2fEvent?.kind == U2fKindType.CONFIRMATION) {
            if (approved){
                OnceEvent.AUTH_LOGIN_APPROVED.markDone()
                analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_PUSH_LOGIN_APPROVED)
            }
            else
                analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_PUSH_LOGIN_DENIED)
        }
    }

    /**
     * Loading is switched on first. On the approve path, a null response or a null u2fEvent means
     * no request follows. On the decline path, only the response is needed.
     */
    fun processAuthorization(response: U2fAuthorizationEvent?, approved: Boolean) {
        setLoading(true)
        if (approved) {
            u2fEvent?.let {
                if (response != null) {
                repository.processAuthorization(it, response)
                    ?.subscribe(object : CompletableObserver {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onComplete() {

                            // The view is always told CONFIRMATION here, whatever the event's own
                            // kind.
                            val kind = U2fKindType.CONFIRMATION

                            if (getView() != null) {
                                getView()?.apply {
                                    onKindResolved(kind)
                                }
                            }

                            setLoading(true)
                        }

                        override fun onError(e: Throwable) {
                            handleError(this@LoginRequestViewModel, e)
                            setLoading(false)
                        }
                    })
                }
            }
        } else if (response != null) {
            repository.declineAuthorization(response)?.subscribe(
                object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        // A decline also reports CONFIRMATION, so the activity returns RESULT_OK
                        // for both approve and decline. The two answers share the same result.
                        dispatchApproval(this@LoginRequestViewModel, U2fKindType.CONFIRMATION)
                        setLoading(false)
                    }

                    override fun onError(e: Throwable) {
                        val (type, errorBody) = ErrorParser.parse(e)
                        // Only the FAC-420 error code with a body reaches the view, as a
                        // TypeErrorAction carrying the event's kind. A null parsed message becomes
                        // an empty string, and without a view it is only logged.
                        if (type == "FAC-420") {
                            if (errorBody != null) {
                                u2fEvent?.run {
                                    kind?.run {
                                        val errorMessage = getError(errorBody) ?: ""
                                        withView(
                                            TypeErrorAction(
                                                this,
                                                errorMessage
                                            ), Runnable { logger(errorMessage) })
                                    }
                                }
                            }
                        } else {
                            // Every other decline error is only logged, with no message shown.
                            logError(e, "error declining authentication from screen")
                        }

                        setLoading(false)
                    }
                }
            )
        }
    }

    companion object {

        fun dispatchApproval(model: LoginRequestViewModel, kind: U2fKindType) {
            // Does nothing when no view is attached.
            if (model.getView() != null) {
                model.getView()?.apply {
                    onKindResolved(kind)
                }
            }
        }

        fun handleError(model: LoginRequestViewModel, e: Throwable) {
            logError(e, "handle error login request")

            // HttpException shows the message parsed from the error body, and nothing is shown if
            // the response, body or parsed message is null. IOException shows the no-network
            // action, or runs ViewCallbacks.NO_NETWORK without a view. Any other error shows its
            // message, or nothing when that is null.
            when (e) {
                is HttpException -> {
                    val response = e.response()
                    response?.also {
                        val body = response.errorBody()
                        body?.also {
                            val msg = model.getError(body)
                            msg?.also { message -> model.showError(message) }
                        }
                    }
                }
                is IOException -> model.withView(DisplayNoNetworkAction(), ViewCallbacks.NO_NETWORK)
                else -> {
                    e.message?.also { message -> model.showError(message) }
                }
            }
        }
    }

}
