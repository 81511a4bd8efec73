/*
 * Holds a fixed catalogue of AnalyticServiceCallEvent values, one per kind of server request, each
 * naming the CustomAnalyticEvent constants to report when that request is sent, timed, fails to
 * parse, fails on the server and, for some, succeeds. Every entry is built from its own family of
 * constants sharing a prefix, so each kind of request is counted under keys no other entry uses,
 * with one exception: eventResultError is the very same instance as failAuthorization. All
 * properties are read-only vals of a data class, so entries can be shared and compared by value
 * without being changed. Code that reads a slot has to handle null, because thirteen entries leave
 * successResponseEvent unset.
 */
package analytics

import com.valrevia.authenticator.analytics.CustomAnalyticEvent

/**
 * As a Kotlin object its entries are created once, on first access, and shared by every caller;
 * adding a request type means adding one more val with its own constant family.
 */
object AnalyticServiceEvents {
    /**
     * Entries up to activateGenEvents and the accountEvents* group set no successResponseEvent, so that
     * slot stays null for them.
     */
    val registrationToken = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTER_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTER_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTER_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTER_SERVER_ERROR

    )
    /**
     * Reports under the REGISTER_ENROLL_GEN_* constants, so enrolment registrations are counted
     * apart from the plain REGISTER_* set used by registrationToken.
     */
    val registerEnrollGenEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTER_ENROLL_GEN_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTER_ENROLL_GEN_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTER_ENROLL_GEN_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTER_ENROLL_GEN_SERVER_ERROR

    )
    /**
     * Uses the REGISTER_ENROLL_PUSH_YUBI_* family; a caller reading successResponseEvent here gets
     * null and must skip that report.
     */
    val registerEnrollPushYubiEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTER_ENROLL_PUSH_YUBI_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTER_ENROLL_PUSH_YUBI_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTER_ENROLL_PUSH_YUBI_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTER_ENROLL_PUSH_YUBI_SERVER_ERROR

    )
    /**
     * Uses the REGISTER_AUTH_PUSH_YUBI_* family, kept apart from the enrol variant above so
     * authentication and enrolment registrations are not mixed.
     */
    val registerAuthPushYubiEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTER_AUTH_PUSH_YUBI_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTER_AUTH_PUSH_YUBI_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTER_AUTH_PUSH_YUBI_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTER_AUTH_PUSH_YUBI_SERVER_ERROR

    )
    /**
     * Uses the REGISTER_AUTOMATIC_* family for registrations triggered without a user choice of
     * method, as the constant names indicate.
     */
    val registerAutomaticEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTER_AUTOMATIC_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTER_AUTOMATIC_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTER_AUTOMATIC_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTER_AUTOMATIC_SERVER_ERROR

    )
    /**
     * Plain activation with the unsuffixed ACTIVATE_* constants; the two entries below split
     * activation by push-Yubi and generator.
     */
    val activateEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.ACTIVATE_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.ACTIVATE_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.ACTIVATE_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.ACTIVATE_SERVER_ERROR

    )
    /**
     * Uses the ACTIVATE_PUSH_YUBI_* family, all four slots filled and success left null.
     */
    val activatePushYubiEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.ACTIVATE_PUSH_YUBI_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.ACTIVATE_PUSH_YUBI_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.ACTIVATE_PUSH_YUBI_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.ACTIVATE_PUSH_YUBI_SERVER_ERROR

    )
    /**
     * Uses the ACTIVATE_GEN_* family and is the last register or activate entry.
     */
    val activateGenEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.ACTIVATE_GEN_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.ACTIVATE_GEN_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.ACTIVATE_GEN_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.ACTIVATE_GEN_SERVER_ERROR

    )
    /**
     * The accountEvents* entries follow the same four-slot pattern as the register and activate groups,
     * with no success event.
     */
    val accountEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.EVENTS_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.EVENTS_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.EVENTS_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.EVENTS_SERVER_ERROR

    )
    /**
     * Uses the EVENTS_ENROLL_GEN_* constants, the account-events counterpart of
     * registerEnrollGenEvents.
     */
    val accountEventsEnrollGen = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.EVENTS_ENROLL_GEN_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.EVENTS_ENROLL_GEN_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.EVENTS_ENROLL_GEN_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.EVENTS_ENROLL_GEN_SERVER_ERROR

    )
    /**
     * Despite the NoAction name, its slots come from the EVENTS_AUTOMATIC_CHECK_* constants, so
     * that is the key family to search for in reports.
     */
    val accountEventsNoAction = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.EVENTS_AUTOMATIC_CHECK_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.EVENTS_AUTOMATIC_CHECK_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.EVENTS_AUTOMATIC_CHECK_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.EVENTS_AUTOMATIC_CHECK_SERVER_ERROR

    )
    /**
     * Uses the EVENTS_AUTH_PUSH_YUBI_* family, pairing with registerAuthPushYubiEvents on the
     * account-events side.
     */
    val accountEventsAuthPushYubi = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.EVENTS_AUTH_PUSH_YUBI_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.EVENTS_AUTH_PUSH_YUBI_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.EVENTS_AUTH_PUSH_YUBI_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.EVENTS_AUTH_PUSH_YUBI_SERVER_ERROR

    )
    /**
     * Uses the EVENTS_ENROLL_PUSH_YUBI_* family and is the last entry without a success event.
     */
    val accountEventsEnrollPushYubi = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.EVENTS_ENROLL_PUSH_YUBI_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.EVENTS_ENROLL_PUSH_YUBI_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.EVENTS_ENROLL_PUSH_YUBI_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.EVENTS_ENROLL_PUSH_YUBI_SERVER_ERROR

    )
    /**
     * First entry to fill all five slots, from the REGISTRATIONS_PUSH_NEW_* constants, so a
     * successful response can be reported as well as failures.
     */
    val registrationsPushNewEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_SUCCESS_RESPONSE

    )
    /**
     * Uses REGISTRATIONS_PUSH_* without NEW or CANCEL, so completing a registration is counted
     * apart from fetching or cancelling one.
     */
    val completeRegistration = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_SUCCESS_RESPONSE

    )
    /**
     * Uses the REGISTRATIONS_PUSH_CANCEL_* family with a success event, so a cancel that the
     * server accepts is counted too.
     */
    val cancelRegistration = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_SUCCESS_RESPONSE

    )
    /**
     * Uses the CONFIRMATIONS_PUSH_NEW_* family, all five slots filled.
     */
    val fetchAuthorization = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_SUCCESS_RESPONSE

    )
    /**
     * This is kept apart from fetchAuthorization and uses its own PUSH_TRIGGER event keys,
     * so the two kinds of call are counted separately.
     */
    val pushTriggerConfirmationsPushNewEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_SUCCESS_RESPONSE

    )
    /**
     * Uses the CONFIRMATIONS_PUSH_CANCEL_* family; eventResultError points at this same instance,
     * so any change here changes what error results report as well.
     */
    val failAuthorization = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_SUCCESS_RESPONSE

    )
    /**
     * Uses plain CONFIRMATIONS_PUSH_* constants, distinct from both the NEW and CANCEL families,
     * so posting a result has its own counts.
     */
    val eventResult = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.CONFIRMATIONS_PUSH_SUCCESS_RESPONSE

    )
    /**
     * A result posted with an error code is counted like a declined confirmation.
     */
    val eventResultError = failAuthorization
    /**
     * Uses the REGISTRATIONS_GENERATOR_* family with a success event, unlike the generator entries
     * in the register and activate group.
     */
    val registrationsGeneratorEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTRATIONS_GENERATOR_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTRATIONS_GENERATOR_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTRATIONS_GENERATOR_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTRATIONS_GENERATOR_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.REGISTRATIONS_GENERATOR_SUCCESS_RESPONSE

    )
    /**
     * Uses the REGISTRATIONS_YUBI_* family, all five slots filled.
     */
    val registrationsYubiEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.REGISTRATIONS_YUBI_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.REGISTRATIONS_YUBI_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.REGISTRATIONS_YUBI_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.REGISTRATIONS_YUBI_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.REGISTRATIONS_YUBI_SUCCESS_RESPONSE

    )
    /**
     * Uses the CONFIRMATIONS_YUBI_* family, the Yubi counterpart of the push confirmation entries.
     */
    val confirmationsYubiEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.CONFIRMATIONS_YUBI_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.CONFIRMATIONS_YUBI_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.CONFIRMATIONS_YUBI_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.CONFIRMATIONS_YUBI_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.CONFIRMATIONS_YUBI_SUCCESS_RESPONSE

    )
    /**
     * Last entry, from the FEEDBACK_* family with all five slots filled, so feedback submissions
     * report success as well as failures.
     */
    val feedbackEvents = AnalyticServiceCallEvent(
            callEvent = CustomAnalyticEvent.FEEDBACK_SERVER_CALL,
            responseTimeEvent = CustomAnalyticEvent.FEEDBACK_RESPONSE_TIME,
            parseErrorEvent = CustomAnalyticEvent.FEEDBACK_PARSE_ERROR,
            serverErrorEvent = CustomAnalyticEvent.FEEDBACK_SERVER_ERROR,
            successResponseEvent = CustomAnalyticEvent.FEEDBACK_SUCCESS_RESPONSE
    )
}
