package auth.request

import l8.b_2

/**
 * Device description; every field is optional and defaults to null.
 */
data class DeviceDetails(
    @b_2("model") var model: String? = null,
    @b_2("platform") var platform: String? = null,
    @b_2("uuid") var uuid: String? = null,
    @b_2("version") var version: String? = null
)
