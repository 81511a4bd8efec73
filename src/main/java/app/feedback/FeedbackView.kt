/*
 * Screen callbacks; FeedbackSubscriber calls showError, showNetworkError and onFeedbackSent.
 */
package app.feedback

interface FeedbackView {
    fun hideKeyboard()

    fun updateSendButtonColor()

    fun showError(errorMessage: String?)

    fun onFeedbackSent()

    fun showNetworkError()
}
