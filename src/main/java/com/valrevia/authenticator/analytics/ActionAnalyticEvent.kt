/*
 * A plain enum with no fields, so each constant's name and ordinal are its only data.
 */
package com.valrevia.authenticator.analytics

/**
 * The action that started an account-events call; it picks the analytics events of the call.
 */
enum class ActionAnalyticEvent {
    ENROLL_GEN,
    ENROLL_PUSH_YUBI,
    AUTH_PUSH_YUBI
}
