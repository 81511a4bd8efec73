package app.api;

import auth.request.AccountEventRequest;
import auth.request.ActivateDeviceRequest;
import auth.request.FeedBackRequest;
import auth.request.RegisterDeviceRequest;
import auth.request.TotpRegistrationRequest;
import auth.request.U2fAuthenticationFinishRequest;
import auth.request.U2fRegistrationFinishRequest;
import auth.request.YubiKeyRequestData;

import com.valrevia.authenticator.network.response.ActivateDeviceResponse;
import com.valrevia.authenticator.network.response.RegisterDeviceResponse;
import com.valrevia.authenticator.network.response.u2f.AccountEventResponse;
import com.valrevia.authenticator.network.response.u2f.TotpRegistrationSeedResponse;
import com.valrevia.authenticator.network.response.u2f.U2fAuthenticationRequestResponse;
import com.valrevia.authenticator.network.response.u2f.U2fRegistrationRequestResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The sign-in server's API, rebuilt from its call sites (the first commit names no paths, so the
 * paths are plain REST paths chosen here). Paths are relative: the base URL ends in '/'.
 * {uuid} is the device uuid returned by {@link #activateDevice}; {eventUuid} is a U2F event uuid
 * (a login confirmation, a key registration or a generator request).
 *
 * Other names of this interface in the code: network.service.DeviceService (old),
 * app.network.DeviceService, api.AuthService.
 */
public interface DeviceService {

    /** Activates this device with the token and code of an enrollment link. */
    @POST("devices/activate")
    Single<ActivateDeviceResponse> activateDevice(@Body ActivateDeviceRequest request);

    /** Registers the device's push token (old name: registerDevice). */
    @POST("devices/push-token")
    Single<RegisterDeviceResponse> postRegistrationToken(@Body RegisterDeviceRequest request);

    /** Key handles, pending registrations and pending confirmations of a device (old: accountEvent). */
    @POST("devices/{uuid}/events")
    Single<AccountEventResponse> getAccountEvents(@Path("uuid") String uuid,
                                                  @Body AccountEventRequest request);

    /** The U2F authentication request (app id, challenge, key handle) behind a login event. */
    @GET("devices/{uuid}/events/{eventUuid}")
    Single<U2fAuthenticationRequestResponse> getAuthorizationEvent(@Path("uuid") String uuid,
                                                                   @Path("eventUuid") String eventUuid);

    /** The signed answer to a login event, or its error code and message. */
    @POST("devices/{uuid}/events/{eventUuid}/result")
    Completable postEventResult(@Path("uuid") String uuid,
                                @Path("eventUuid") String eventUuid,
                                @Body U2fAuthenticationFinishRequest request);

    /** Declines or fails a login event (code 420 when the user denied it). */
    @POST("devices/{uuid}/events/{eventUuid}/failure")
    Completable failAuthorization(@Path("uuid") String uuid,
                                  @Path("eventUuid") String eventUuid,
                                  @Body U2fAuthenticationFinishRequest request);

    /** The YubiKey answer to a login event of type "yubikey": the key's OTP (token), or an error code and message. */
    @POST("devices/{uuid}/events/{eventUuid}/result")
    Completable respondToLogin(@Path("uuid") String uuid,
                               @Path("eventUuid") String eventUuid,
                               @Body YubiKeyRequestData request);

    /** The YubiKey answer to a registration event of type "yubikey": the key's OTP (token), or an error code and message. */
    @POST("devices/{uuid}/registrations/{eventUuid}")
    Completable respondToEnrollment(@Path("uuid") String uuid,
                                    @Path("eventUuid") String eventUuid,
                                    @Body YubiKeyRequestData request);

    /** The U2F registration request (challenge, app id, key handle prefix) of a registration event (old: registrationRequest). */
    @GET("devices/{uuid}/registrations/{eventUuid}")
    Single<U2fRegistrationRequestResponse> registerU2f(@Path("uuid") String uuid,
                                                       @Path("eventUuid") String eventUuid);

    /** Sends the U2F registration data for a registration event (old: registrationFinish). */
    @POST("devices/{uuid}/registrations/{eventUuid}")
    Completable registerU2f(@Path("uuid") String uuid,
                            @Path("eventUuid") String eventUuid,
                            @Body U2fRegistrationFinishRequest request);

    /** Same call as {@link #registerU2f(String, String, U2fRegistrationFinishRequest)}, from U2fAuthorizationManager. */
    @POST("devices/{uuid}/registrations/{eventUuid}")
    Completable completeRegistration(@Path("uuid") String uuid,
                                     @Path("eventUuid") String eventUuid,
                                     @Body U2fRegistrationFinishRequest request);

    /** Cancels a registration event, with an error code and message. */
    @POST("devices/{uuid}/registrations/{eventUuid}/cancel")
    Completable cancelRegistration(@Path("uuid") String uuid,
                                   @Path("eventUuid") String eventUuid,
                                   @Body U2fRegistrationFinishRequest request);

    /** Asks for a code-generator (TOTP) seed for a generator event (old NetworkManager only). */
    @POST("devices/{uuid}/generators/{eventUuid}")
    Single<TotpRegistrationSeedResponse> totpRegistration(@Path("uuid") String uuid,
                                                          @Path("eventUuid") String eventUuid,
                                                          @Body TotpRegistrationRequest request);

    /** Sends the feedback form. */
    @POST("feedback")
    Completable sendFeedback(@Body FeedBackRequest request);
}
