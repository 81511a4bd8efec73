package app.u2f

import analytics.AnalyticServiceEvents
import analytics.AnalyticsTracker
import analytics.timeServiceCall
import analytics.trackServiceCall
import app.api.DeviceService
import auth.request.AccountEventRequest
import auth.request.U2fAuthenticationFinishRequest
import auth.request.TotpRegistrationRequest
import app.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.valrevia.authenticator.analytics.ActionAnalyticEvent
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import com.valrevia.authenticator.network.response.u2f.AccountEventResponse
import com.valrevia.authenticator.network.response.u2f.TotpRegistrationSeedResponse

class AccountEventService(
  var deviceService: DeviceService,
  var schedulerProvider: SchedulerProvider,
  var analyticsManager: AnalyticsTracker
) {

  fun fetchAccountEvents(
    userInfo: ActivateDeviceResponse,
    request: AccountEventRequest,
    type: ActionAnalyticEvent?
  ): Single<AccountEventResponse>? {
    // Only these action types are accepted; any other value throws before a request is made.
    val serviceEvent = when (type) {
      ActionAnalyticEvent.AUTH_PUSH_YUBI -> {
        AnalyticServiceEvents.accountEventsAuthPushYubi
      }
      ActionAnalyticEvent.ENROLL_GEN -> {
        AnalyticServiceEvents.accountEventsEnrollGen
      }
      ActionAnalyticEvent.ENROLL_PUSH_YUBI -> {
        AnalyticServiceEvents.accountEventsEnrollPushYubi
      }
      null -> {
        AnalyticServiceEvents.accountEventsNoAction
      }
      else -> {
        throw IllegalStateException("Unexpected value: " + type)
      }
    }

    // Both the general accountEvents timer and the per-action timer are recorded for the same
    // call.
    return deviceService
      .getAccountEvents(userInfo.uuid, request)
      ?.timeServiceCall(analyticsManager, AnalyticServiceEvents.accountEvents)
      ?.timeServiceCall(analyticsManager, serviceEvent)
      ?.subscribeOn(schedulerProvider.io())
      ?.observeOn(schedulerProvider.ui())
  }

  /**
   * Posts the result of an event. The call is tracked as an error result when the request
   * carries an error code.
   * @param request the result request.
   * @return a completable for posting the result.
   */
  fun postEventResult(
    deviceId: String?,
    eventId: String?,
    request: U2fAuthenticationFinishRequest
  ): Completable? {
    // Null and empty error codes both count as success.
    val registerAction = if (request.errorCode.isNullOrEmpty()) AnalyticServiceEvents.eventResult else AnalyticServiceEvents.eventResultError
    return deviceService.postEventResult(deviceId, eventId, request)
      ?.trackServiceCall(analyticsManager, registerAction)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Creates the code generator of a generator event; the server answers with its seed.
   * @param request the token and code of the enrollment link.
   * @return a single producing the generator seed.
   */
  fun createGenerator(
    deviceId: String?,
    eventId: String?,
    request: TotpRegistrationRequest
  ): Single<TotpRegistrationSeedResponse>? {
    return deviceService.totpRegistration(deviceId, eventId, request)
      ?.trackServiceCall(analyticsManager, AnalyticServiceEvents.registrationsGeneratorEvents)
      ?.subscribeOn(schedulerProvider.io())
      ?.observeOn(schedulerProvider.ui())
  }

}
