/*
 * Groups the up to five analytics events tied to one server call: call, response time, parse
 * error, server error and success; any slot not passed stays null.
 */
package analytics

import com.valrevia.authenticator.analytics.CustomAnalyticEvent

data class AnalyticServiceCallEvent(
        val callEvent: CustomAnalyticEvent? = null,
        val responseTimeEvent: CustomAnalyticEvent? = null,
        val parseErrorEvent: CustomAnalyticEvent? = null,
        val serverErrorEvent: CustomAnalyticEvent? = null,
        val successResponseEvent: CustomAnalyticEvent? = null
)
