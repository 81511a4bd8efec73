package app.u2f

import analytics.AnalyticServiceEvents
import analytics.AnalyticsTracker
import analytics.trackServiceCall
import app.api.DeviceService
import auth.request.RegisterDeviceRequest
import com.valrevia.authenticator.network.response.RegisterDeviceResponse
import app.rx.SchedulerProvider
import io.reactivex.Single
import java.util.concurrent.CancellationException

class RegistrationService(
    var deviceService: DeviceService,
    var schedulerProvider: SchedulerProvider,
    var analyticsManager: AnalyticsTracker
) {
  var lastToken: String? = null
  var registering: Boolean = false

  /**
   * Returns a request which posts a registration token.
   * Unless [isPrimary] is set, the request is cancelled when a primary registration was started
   * before, when there is no previous token, or when the token equals the previous one.
   * @param request the registration token.
   * @param isPrimary whether the token is posted regardless of earlier registrations.
   * @return request that posts the registration token.
   */
  fun register(
    request: RegisterDeviceRequest,
    isPrimary: Boolean
  ): Single<RegisterDeviceResponse>? {
    var registrationSingle: Single<RegisterDeviceResponse>? = null

    when {
      // A non-primary token is dropped while a primary registration is running, when no token was
      // sent before, or when it repeats the last one.
      !isPrimary && (registering || request.token == lastToken || lastToken == null) -> {
        registrationSingle = Single.error(CancellationException("Registration token will be executed in the view."))
      }
      else -> {
        // Once set by a primary call, registering stays true, so later non-primary calls are
        // always cancelled.
        registering = isPrimary || registering
        // The token is stored before the request runs, so a repeat is treated as a duplicate even
        // if the post fails.
        lastToken = request.token
        registrationSingle = deviceService.postRegistrationToken(request)
          ?.let { single ->
            single
              .trackServiceCall(analyticsManager, AnalyticServiceEvents.registrationToken)
              .subscribeOn(schedulerProvider.io())
              .observeOn(schedulerProvider.ui())
          }
      }
    }

    return registrationSingle
  }

}
