package app.injection

/**
 * Receives the outcome of manual code entry: a code or a cancellation.
 */
interface UriSink {

  fun onCodeEntered(code: String)

  fun onCancel()
}
