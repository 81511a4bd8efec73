/*
 * Device-registration body whose fields other than token take defaults from the running device and
 * app, computed each time an instance is created.
 */
package auth.request

import android.os.Build
import android.provider.Settings
import com.valrevia.authenticator.AuthenticatorApplication
import com.google.gson.annotations.SerializedName

/**
 * The model gets a manufacturer prefix unless it already starts with one, case-sensitively: Acme
 * with model One gives Acme One. The version field holds the SDK level as text.
 */
data class RegisterDeviceRequest(
    @SerializedName("token") var token: String? = null,
    @SerializedName("name") val name: String = "AUTHN",
    @SerializedName("model") val model: String = "${if (Build.MODEL.startsWith(Build.MANUFACTURER)) "" else "${Build.MANUFACTURER} "}${Build.MODEL}",
    @SerializedName("revision") val revision: String = "1.6.3",
    @SerializedName("platform") val platform: String = "Android",
    @SerializedName("version") val version: String = Build.VERSION.SDK_INT.toString(),
    @SerializedName("uuid") val uuid: String = Settings.Secure.getString(AuthenticatorApplication.instance?.contentResolver, Settings.Secure.ANDROID_ID)
)
