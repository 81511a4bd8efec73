/*
 * Rebuilds each request's headers from three layers, later ones winning: the shared default
 * headers, two per-request headers, then the request's own headers. It then forces the device UUID
 * and device name headers and otherwise forwards the request unchanged. The class keeps no fields,
 * so the one DEFAULT instance serves every client.
 */
package app.http

import android.provider.Settings

import com.valrevia.authenticator.AuthenticatorApplication

import java.util.LinkedHashMap
import java.util.UUID

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

import app.u2f.DefaultHeaders

/**
 * Puts the default, installation, correlation and device headers on every request.
 */
class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no application instance the installation ID header is sent empty.
        val firis = mapOf(
            "Firebase-Installation-ID" to (AuthenticatorApplication.instance?.androidId ?: ""),
            "Request-Correlation-ID" to UUID.randomUUID().toString()
        )
        val defaultHeaders = DefaultHeaders.defaultHeaders
        // Copying keeps insertion order: default headers first, then the added ones override
        // matching names.
        val headers = LinkedHashMap(defaultHeaders)
        headers.putAll(firis)

        val original = chain.request()

        val requestBuilder = original.newBuilder()
        // Headers already on the request win over the added ones
        val defaultHeadersFiltered =
            if (headers.isEmpty()) original.headers.toMap() else {
                // For example, a default Accept of application/json and a request Accept of
                // text/plain end as text/plain.
                val result = LinkedHashMap<String, String>(headers)
                // Original headers are applied last; a name repeated on the request keeps only its
                // last value.
                result.putAll(original.headers)
                result
            }

        val builtHeaders = defaultHeadersFiltered.toHeaders()
        // headers() replaces every header on the builder, so the original headers survive only
        // through the merged map.
        requestBuilder.headers(builtHeaders)
        // Set after the bulk headers, so it replaces any X-Device-UUID already on the request.
        requestBuilder.header(
            "X-Device-UUID",
            Settings.Secure.getString(AuthenticatorApplication.instance?.contentResolver, Settings.Secure.ANDROID_ID)
        )
        // header() replaces any existing value, so a caller-set X-Device-Name is overridden with
        // "AUTHN".
        requestBuilder.header("X-Device-Name", "AUTHN")
        // Keeps the original method and body, which newBuilder already carries.
        requestBuilder.method(original.method, original.body)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object {
        @JvmField
        val DEFAULT = RequestInterceptor()
    }
}
