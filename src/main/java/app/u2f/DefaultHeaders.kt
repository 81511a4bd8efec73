/*
 * Builds fixed request headers once, on first use of the object: a JSON content type, the default
 * locale's language, and a user agent with the Android release, API level, model and manufacturer.
 */
package app.u2f

import android.os.Build
import java.util.Locale

object DefaultHeaders {
  val defaultHeaders: Map<String, String>

  init {
    val language = Locale.getDefault().language
    val userAgent =
      "example.auth/1.6.3/2023041923 (Android ${Build.VERSION.RELEASE}/API ${Build.VERSION.SDK_INT}; " +
        "${Build.MODEL}/${Build.MANUFACTURER})"
    defaultHeaders = mapOf(
      "Content-Type" to "application/json",
      "Accept-Language" to language,
      "User-Agent" to userAgent
    )
  }
}
