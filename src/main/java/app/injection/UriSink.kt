package app.injection

/**
 * Receives the outcome of manual code entry: the otpauth URI built from the typed fields, and the
 * change of the code mode tabs.
 */
interface UriSink {

  fun addAccountFromUri(uri: String)

  fun updateManualCodeTabColors()
}
