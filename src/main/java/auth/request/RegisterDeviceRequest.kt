package auth.request

import android.os.Build
import android.provider.Settings
import com.valrevia.authenticator.AuthenticatorApplication
import l8.b_2

/**
 * Every field but token has a default read from the running device when the object is built.
 */
data class RegisterDeviceRequest(
    @b_2("token") var token: String? = null,
    @b_2("name") val name: String = "AUTHN",
    @b_2("model") val model: String = "${if (Build.MODEL.startsWith(Build.MANUFACTURER)) "" else "${Build.MANUFACTURER} "}${Build.MODEL}",
    @b_2("revision") val revision: String = "1.6.3",
    @b_2("platform") val platform: String = "Android",
    @b_2("version") val version: String = Build.VERSION.SDK_INT.toString(),
    @b_2("uuid") val uuid: String = Settings.Secure.getString(AuthenticatorApplication.context?.contentResolver, Settings.Secure.ANDROID_ID)
)
