package com.valrevia.authenticator.network.response

/**
 * Answer to the push-token registration (DeviceService.postRegistrationToken). Its callers
 * (RegistrationService, RegisterDeviceObserver) read no field from it, so it declares none.
 * Also named app.response.RegistrationTokenResponse and app.registration.RegisterDeviceResponse.
 */
class RegisterDeviceResponse
