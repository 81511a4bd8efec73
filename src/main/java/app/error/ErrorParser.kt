/*
 * Turns any Throwable from a call into a code and body pair. A non-HTTP failure, or an HTTP error
 * without a response or error body, gives the NON_HTTP_EXCEPTION marker and no body.
 */
package app.error

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Splits a failed call into the server's error code (the "code" field of its JSON error body,
 * e.g. "FAC-420") and the error body. The body is read here, so a fresh copy of it is returned
 * for the callers that read its message.
 */
object ErrorParser {
    const val NON_HTTP_EXCEPTION = "NON_HTTP_EXCEPTION"

    @JvmStatic
    fun parse(e: Throwable): Pair<String, ResponseBody?> {
        val body = (e as? HttpException)?.response()?.errorBody() ?: return Pair(NON_HTTP_EXCEPTION, null)
        val contentType = body.contentType()
        // A failed read gives empty text, so both the code and the returned body are empty.
        val text = runCatching { body.string() }.getOrDefault("")
        // Non-JSON text or a missing code field gives an empty code instead of throwing.
        val code = runCatching { JSONObject(text).optString("code", "") }.getOrDefault("")
        return Pair(code, text.toResponseBody(contentType))
    }
}
