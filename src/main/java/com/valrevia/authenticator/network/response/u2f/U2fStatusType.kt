package com.valrevia.authenticator.network.response.u2f

/**
 * Constants carry no SerializedName, so they are matched by their declared names.
 */
enum class U2fStatusType {
    ACCEPTED,
    DENIED,
    FAILED,
    WAITING,
    INITIALIZED
}
