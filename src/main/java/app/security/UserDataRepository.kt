package app.security

import com.annimon.stream.Optional
import com.valrevia.authenticator.network.response.ActivateDeviceResponse

/**
 * The activated device of the user, kept by the session controller.
 */
class UserDataRepository(@JvmField val sessionController: UserSessionController) {

    /**
     * Empty when no device was saved or its stored JSON fails to deserialize.
     */
    fun getUserData(): Optional<ActivateDeviceResponse> = sessionController.getUserData()

    fun saveDevice(device: ActivateDeviceResponse) = sessionController.setUserDevice(device)
}
