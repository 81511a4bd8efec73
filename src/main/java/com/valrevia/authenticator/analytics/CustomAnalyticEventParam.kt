/*
 * Callers use paramName, not the constant's name, so renaming a constant leaves the stored event
 * keys unchanged.
 */
package com.valrevia.authenticator.analytics

/**
 * paramName is the key of the parameter in the event bundle.
 */
enum class CustomAnalyticEventParam(val paramName: String) {
    CODE("code"),
    COUNT("count"),
    PATH("path"),
    ROOT_DETECTION_METHOD("root_detection_method"),
    SECONDS("seconds"),
    STATUS("status")
}
