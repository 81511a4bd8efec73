/*
 * Lists dynamic-link paths, each with an optional string value.
 */
package com.valrevia.authenticator.analytics

enum class AnalyticDynamicLinkPath(val value : String? = null) {
    SPLASH_ACTIVITY("SplashActivity")
}
