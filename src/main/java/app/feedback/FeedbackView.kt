package app.feedback

/**
 * Screen callbacks used while feedback is submitted.
 */
interface FeedbackView {
    fun hideLoading()

    fun showLoading()

    fun showError(errorMessage: String?)

    fun onFeedbackSent()

    fun showNetworkError()
}
