/*
 * Describes a device by model, platform, uuid and version as nullable strings; unlike
 * RegisterDeviceRequest, nothing here is filled in automatically.
 */
package auth.request

import com.google.gson.annotations.SerializedName

data class DeviceDetails(
    @SerializedName("model") var model: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("version") var version: String? = null
)
