/*
 * Result type: Empty holds nothing, while Rejected and Failed each carry a mutable code and error
 * message.
 */
package app.otp

sealed class Outcome {
    object Empty : app.otp.Outcome()

    class Rejected(
        var code: Int,
        var errorMsg: CharSequence
    ) : app.otp.Outcome()

    class Failed(
        var code: Int,
        var errorMsg: CharSequence
    ) : app.otp.Outcome()
}
