/*
 * Handles server authorization events by fetching an event, signing its challenge with a locally
 * stored key, and posting either the signed result or an error code. On the approve path,
 * processAuthorization builds the client data. authenticate then checks that the key handle is in
 * storage and signs on the computation scheduler, and submitSignedResponse posts the result
 * through AccountEventService. Decline and failure paths post error requests instead. The
 * registration and YubiKey methods pass requests through with analytics tracking and scheduler
 * setup. Nearly every server call takes its account uuid from stored user data cast to
 * ActivateDeviceResponse, so that data must already be stored.
 */
package app.u2f

import analytics.AnalyticServiceEvents
import analytics.AnalyticsTracker
import analytics.trackServiceCall
import android.util.Base64
import app.error.ErrorParser
import logging.Logger
import app.api.DeviceService
import auth.request.U2fAuthenticationFinishRequest
import auth.request.U2fRegistrationFinishRequest
import auth.request.YubiKeyRequestData
import com.annimon.stream.Optional
import app.rx.SchedulerProvider
import app.security.ECCryptoHelper
import app.security.UserDataRepository
import com.valrevia.authenticator.common.u2f.AuthenticationResponse
import com.valrevia.authenticator.common.u2f.AuthenticationRequest
import app.signature.KeyStoreController
import app.signature.AppSignatureHasher
import com.google.gson.Gson
import com.valrevia.authenticator.common.exception.U2fRegistrationOrAuthenticationException
import com.valrevia.authenticator.common.u2f.ClientData
import com.valrevia.authenticator.common.u2f.U2fError
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import com.valrevia.authenticator.network.response.u2f.U2FEvent
import com.valrevia.authenticator.network.response.u2f.U2fAuthenticationRequestResponse
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class U2fAuthorizationManager(
  var analyticsManager: AnalyticsTracker,
  var storage: KeyStoreController,
  var schedulerProvider: SchedulerProvider,
  var gson: Gson,
  var accountService: AccountEventService,
  var service: DeviceService,
  var cryptoUtil: UserDataRepository,
  var signatureHasher: AppSignatureHasher
) {

  var cache = HashMap<Any, Any>()

  /**
   * Creates authentication response data for an U2F request.
   * @param clientData the client data
   * @param authRequest the u2f authentication request.
   * @return authentication response data.
   */
  fun authenticate(
    clientData: ClientData,
    authRequest: U2fAuthenticationRequestResponse
  ): Single<AuthenticationResponse> {
    // A missing app id or handle becomes an empty string so that the request can still be built;
    // the storage lookup below decides whether signing goes ahead.
    val appId = authRequest.applicationsIdsUrl ?: ""
    val handle = authRequest.handle ?: ""
    val u2fAuthData = AuthenticationRequest(appId, clientData, handle)

    // Encodes the handle as URL-safe, unpadded, unwrapped Base64 so that the lookup string holds
    // no '+', '/', '=' or newline; for example, three handle bytes give four characters.
    val handleAsString = Base64.encodeToString(
      u2fAuthData.keyHandle, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    )
    // Signing runs lazily on the computation scheduler, and only when storage holds a key for the
    // handle; otherwise subscribers get INVALID_KEY_HANDLE's exception and nothing is signed.
    return if (Optional.ofNullable(storage.findByKeyHandle(handleAsString)).isPresent()) {
      Single.fromCallable(AuthenticationSource(u2fAuthData, this)).subscribeOn(Schedulers.computation())
    } else Single.error(U2fError.INVALID_KEY_HANDLE.exception)
  }

  /**
   * Declines an authorization.
   * @param u2fAuthorizationEvent the authorization event.
   * @return a completable.
   */
  fun declineAuthorization(
    u2fAuthorizationEvent: U2fAuthorizationEvent
  ): Completable? {
    // An event without a notification part gives a null uuid, which goes into the failure request
    // unchanged.
    val requestUuid = u2fAuthorizationEvent.event?.uuid
    return failAuthorization(requestUuid, U2fError.USER_DENIED.exception)
  }

  /**
   * Declines an authorization as fire and forget operation.
   * @param authorizationEvent the authorization event.
   */
  fun declineAuthorizationAsync(
    authorizationEvent: U2fAuthorizationEvent
  ) {
    // The subscription is not kept, so the caller cannot cancel it. A null Completable means
    // nothing is sent, and errors reach DeclineObserver only.
    declineAuthorization(authorizationEvent)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.subscribe(DeclineObserver())
  }

  /**
   * Approves an authorization.
   * @param authorizationEvent the authorization event.
   */
  fun approveAuthorization(authorizationEvent: U2fAuthorizationEvent) {
    // This follows the decline pattern: nothing is returned, no request is sent when
    // processAuthorization yields null, and failures are only logged by ApproveObserver.
    processAuthorization(authorizationEvent.event, authorizationEvent)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.subscribe(ApproveObserver())
  }

  /**
   * Signs an authorization and submits the signed response for the event.
   * @param u2fEvent the notification event.
   * @param authorizationEvent the authorization event.
   * @return a completable, or null without an authentication request.
   */
  fun processAuthorization(u2fEvent: U2FEvent?, authorizationEvent: U2fAuthorizationEvent): Completable? {
    val authRequest = authorizationEvent.response
    // The client data is built before the null check; a missing challenge or signature hash
    // becomes an empty string.
    val clientData = ClientData(
      ClientData.TypType.AUTHENTICATION,
      authRequest?.challenge ?: "",
      signatureHasher.getSignatureHash() ?: ""
    )
    // With no server response there is nothing to sign, so the method returns null. Otherwise
    // signing and posting run as one Completable, and the post starts only after the signature is
    // produced.
    return authRequest?.let { authRequest ->
      authenticate(clientData, authRequest).flatMapCompletable { signed ->
        submitSignedResponse(u2fEvent, clientData, signed)
      }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }
  }

  /**
   * Fetches an authorization event by uuid.
   * @param u2fEvent the notification event.
   * @return a request which produces an
   * [u2f authorization event][U2fAuthorizationEvent]
   */
  fun fetchAuthorization(u2fEvent: U2FEvent): Single<U2fAuthorizationEvent>? {
    var eventSingle: Single<U2fAuthorizationEvent>? = null
    // The account uuid for the request path comes from the stored activation data.
    val userInfo = cryptoUtil.getUserData().get() as ActivateDeviceResponse
    val authReq = service.getAuthorizationEvent(userInfo.uuid, u2fEvent.uuid)

    // run makes the service Single the receiver so that trackServiceCall applies to it; if the
    // service returns null, eventSingle stays null and is returned as null.
    authReq?.run {
      val trackedRequest = trackServiceCall(analyticsManager, AnalyticServiceEvents.fetchAuthorization)
      // Pairs the server's answer with the notification event that asked for it, so the approve
      // and decline paths later have both the event uuid and the challenge.
      eventSingle = trackedRequest.map { response -> U2fAuthorizationEvent(event = u2fEvent, response = response) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
    }
    return eventSingle
  }

  fun failAuthorization(
    requestUuid: String?,
    e: Throwable
  ): Completable? {
    // Any other throwable is wrapped as UNKNOWN, so the failure request always carries the code
    // and message of a U2F exception.
    val u2fException = e as? U2fRegistrationOrAuthenticationException
      ?: U2fError.UNKNOWN.getException(e)
    val u2fFailureRequest = U2fAuthenticationFinishRequest(
      uuid = requestUuid,
      errorCode = u2fException.code,
      errorMessage = u2fException.message
    )
    if (!cryptoUtil.getUserData().isPresent()) {
      Logger.warn("Rejecting authentication request '%s' for an unregistered user", requestUuid)
    }
    val activationData = cryptoUtil.getUserData().get() as ActivateDeviceResponse
    return service.failAuthorization(activationData.uuid, requestUuid, u2fFailureRequest)
      ?.trackServiceCall(analyticsManager, AnalyticServiceEvents.failAuthorization)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
  }

  fun submitSignedResponse(
    u2FEvent: U2FEvent?,
    clientData: ClientData,
    signed: AuthenticationResponse
  ): Completable {
    val gson = Gson()
    // SignedData runs as a callable that builds the finish request from the client data and
    // signature. The user data is read, and the result posted, only after that step succeeds, at
    // subscription time rather than when this method is called.
    return Single.fromCallable(SignedData(gson, clientData, signed)).flatMapCompletable { response ->
      val userInfo = cryptoUtil.getUserData().get() as ActivateDeviceResponse
      accountService.postEventResult(userInfo.uuid, u2FEvent?.uuid, response)!!
    }
  }

  fun reportFailure(
    u2fEvent: U2FEvent,
    throwable: Throwable
  ): Completable? {
    // This uses the same exception handling as failAuthorization, but the request carries no uuid
    // and goes through AccountEventService, which tracks it as an error result when the code is
    // non-empty.
    val u2fException = when (throwable) {
      is U2fRegistrationOrAuthenticationException -> {
        throwable
      }
      else -> U2fError.UNKNOWN.getException(throwable)
    }
    val u2fFailureRequest = U2fAuthenticationFinishRequest(errorCode = u2fException.code,
      errorMessage = u2fException.message)
    val userInfo = cryptoUtil.getUserData().get() as ActivateDeviceResponse
    return accountService.postEventResult(userInfo.uuid, u2fEvent.uuid, u2fFailureRequest)
  }


  fun signData(
    data: ByteArray?,
    privateKey: String,
    exception: U2fRegistrationOrAuthenticationException
  ): ByteArray {
    // The caller chooses the exception handed to getOrThrow, so each call site decides which U2F
    // error a failed signing step reports.
    return ECCryptoHelper.signDataWithKey(data, privateKey).getOrThrow(exception)!!
  }

  fun completeRegistration(registrationData: U2fRegistrationFinishRequest): Completable? {
    val userData = cryptoUtil.getUserData()
    val userInfo = userData.get() as ActivateDeviceResponse
    // Here tracking is attached after subscribeOn and observeOn, whereas the neighbouring calls
    // attach it before them.
    return service.completeRegistration(userInfo.uuid, registrationData.uuid, registrationData)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.trackServiceCall(analyticsManager, AnalyticServiceEvents.completeRegistration)
  }

  fun cancelRegistration(
    registrationData: U2fRegistrationFinishRequest
  ): Completable? {
    val userData = cryptoUtil.getUserData()
    val data = userData.get() as ActivateDeviceResponse
    // The registration uuid in the path comes from the request body itself, not from a separate
    // event.
    return service.cancelRegistration(data.uuid, registrationData.uuid, registrationData)
      ?.trackServiceCall(analyticsManager, AnalyticServiceEvents.cancelRegistration)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Answers a YubiKey login event with the key's OTP, or with an error code and message.
   * @param request the event uuid and the OTP or error.
   * @return a completable for sending the answer.
   */
  fun respondToLogin(request: YubiKeyRequestData): Completable? {
    val userInfo = cryptoUtil.getUserData().get() as ActivateDeviceResponse
    // The event uuid is taken from the request; whether the request holds an OTP or an error is
    // set by the caller, and this method forwards it unchanged.
    return service.respondToLogin(userInfo.uuid, request.uuid, request)
      ?.trackServiceCall(analyticsManager, AnalyticServiceEvents.confirmationsYubiEvents)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Answers a YubiKey registration event with the key's OTP, or with an error code and message.
   * @param request the event uuid and the OTP or error.
   * @return a completable for sending the answer.
   */
  fun respondToEnrollment(request: YubiKeyRequestData): Completable? {
    val userInfo = cryptoUtil.getUserData().get() as ActivateDeviceResponse
    // This differs from respondToLogin only in the service endpoint and the analytics event it
    // records.
    return service.respondToEnrollment(userInfo.uuid, request.uuid, request)
      ?.trackServiceCall(analyticsManager, AnalyticServiceEvents.registrationsYubiEvents)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Errors whose parsed first element equals "FAC-420" are dropped without logging, and all others
   * are logged; subscribe and completion need no action.
   */
  class DeclineObserver : CompletableObserver {

    override fun onError(e: Throwable) {
      val errorResponse = ErrorParser.parse(e)
      if (errorResponse.first != "FAC-420") {
        Logger.error(e, "error declining authentication from notification")
      }
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }
  }

  /**
   * Only failures are acted on, by logging them; success needs no further step.
   */
  class ApproveObserver : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
      Logger.error(e, "Failed to finish auth event process")
    }

    override fun onComplete() {
    }
  }
}
