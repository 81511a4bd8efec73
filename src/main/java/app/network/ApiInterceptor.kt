/*
 * A singleton wrapping one HttpLoggingInterceptor whose level is fixed from BuildConfig.DEBUG when
 * the object first loads; its log lines go to Timber under the "OkHttp" tag.
 */
package app.network

import com.valrevia.authenticator.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * The last interceptor of the API client: in debug builds it logs each request and response with
 * its body (after the device headers are set); in release builds it passes the call through.
 */
object ApiInterceptor : Interceptor {
    private val logging = HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }
        .setLevel(if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)

    /**
     * At level NONE the logger only proceeds with the chain.
     */
    override fun intercept(chain: Interceptor.Chain): Response = logging.intercept(chain)
}
