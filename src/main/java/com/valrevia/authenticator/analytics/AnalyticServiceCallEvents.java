/*
 * Defines one AnalyticServiceCallEvent constant per server call, each built once when the class is
 * initialized by chaining AnalyticServiceCallEvent.builder() setters with fixed
 * CustomAnalyticEvent values. Every constant sets a call event, a response-time event, a
 * parse-error event and a server-error event, and the constants from NEW_PUSH_REGISTRATION onward
 * also set a success-response event. The events inside one constant share one name prefix, so a
 * caller holding a single constant has the matching event for each outcome of that call. Each
 * event is a CustomAnalyticEvent, the type that AnalyticsManager's track, trackServerError and
 * trackServerResponseTime take.
 */
package com.valrevia.authenticator.analytics;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but every member is
 * static and callers refer to constants as AnalyticServiceCallEvents.NAME.
 */
public class AnalyticServiceCallEvents {

    //enroll
    public static final AnalyticServiceCallEvent REGISTER_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTER_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTER_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTER_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTER_SERVER_ERROR)
            .build();
    /**
     * Same four outcomes as REGISTER_ENDPOINT but from the REGISTER_ENROLL_GEN_ events; because
     * AnalyticsManagerImpl logs each event under its own getAnalyticEventKey(), separate enum
     * values keep this call's counts and timings apart from the plain register call.
     */
    public static final AnalyticServiceCallEvent REGISTER_ENROLL_GEN_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTER_ENROLL_GEN_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTER_ENROLL_GEN_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTER_ENROLL_GEN_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTER_ENROLL_GEN_SERVER_ERROR)
            .build();
    /**
     * Uses the REGISTER_ENROLL_PUSH_YUBI_ events and differs from the next constant only in ENROLL
     * versus AUTH, so swapping the two would file each call's data under the other.
     */
    public static final AnalyticServiceCallEvent REGISTER_ENROLL_PUSH_YUBI_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTER_ENROLL_PUSH_YUBI_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTER_ENROLL_PUSH_YUBI_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTER_ENROLL_PUSH_YUBI_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTER_ENROLL_PUSH_YUBI_SERVER_ERROR)
            .build();
    /**
     * Uses the REGISTER_AUTH_PUSH_YUBI_ events, the AUTH counterpart of
     * REGISTER_ENROLL_PUSH_YUBI_ENDPOINT.
     */
    public static final AnalyticServiceCallEvent REGISTER_AUTH_PUSH_YUBI_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTER_AUTH_PUSH_YUBI_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTER_AUTH_PUSH_YUBI_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTER_AUTH_PUSH_YUBI_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTER_AUTH_PUSH_YUBI_SERVER_ERROR)
            .build();
    /**
     * Uses the REGISTER_AUTOMATIC_ events and closes the enroll group; like the constants above
     * it, it sets no success-response event.
     */
    public static final AnalyticServiceCallEvent REGISTER_AUTOMATIC_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTER_AUTOMATIC_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTER_AUTOMATIC_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTER_AUTOMATIC_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTER_AUTOMATIC_SERVER_ERROR)
            .build();

    //events
    public static final AnalyticServiceCallEvent DEVICE_ACTIVATION_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.ACTIVATE_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.ACTIVATE_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.ACTIVATE_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.ACTIVATE_SERVER_ERROR)
            .build();
    /**
     * The event names drop the DYNAMIC_LINK part of this constant's name, so the matching events
     * are found under the ACTIVATE_PUSH_YUBI_ prefix rather than by the constant name.
     */
    public static final AnalyticServiceCallEvent DEVICE_ACTIVATION_PUSH_YUBI_DYNAMIC_LINK_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.ACTIVATE_PUSH_YUBI_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.ACTIVATE_PUSH_YUBI_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.ACTIVATE_PUSH_YUBI_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.ACTIVATE_PUSH_YUBI_SERVER_ERROR)
            .build();
    /**
     * Likewise maps to the ACTIVATE_GEN_ events without DYNAMIC_LINK in their names;
     * DEVICE_ACTIVATION_ENDPOINT beside it uses the bare ACTIVATE_ prefix.
     */
    public static final AnalyticServiceCallEvent DEVICE_ACTIVATION_GEN_DYNAMIC_LINK_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.ACTIVATE_GEN_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.ACTIVATE_GEN_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.ACTIVATE_GEN_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.ACTIVATE_GEN_SERVER_ERROR)
            .build();
    /**
     * The constant says EVENT but its events use the plural EVENTS_ prefix, which the other
     * constants in this group extend with a suffix each.
     */
    public static final AnalyticServiceCallEvent DEVICE_EVENT_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.EVENTS_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.EVENTS_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.EVENTS_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.EVENTS_SERVER_ERROR)
            .build();
    /**
     * Uses EVENTS_ENROLL_GEN_; REGISTER_ENROLL_GEN_ENDPOINT has its own separate events, so the
     * two calls never share a count.
     */
    public static final AnalyticServiceCallEvent DEVICE_ENROLL_EVENT_GEN_DYNAMIC_LINK_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.EVENTS_ENROLL_GEN_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.EVENTS_ENROLL_GEN_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.EVENTS_ENROLL_GEN_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.EVENTS_ENROLL_GEN_SERVER_ERROR)
            .build();
    /**
     * Uses EVENTS_AUTOMATIC_CHECK_, which is distinct from the REGISTER_AUTOMATIC_ events behind
     * REGISTER_AUTOMATIC_ENDPOINT.
     */
    public static final AnalyticServiceCallEvent DEVICE_AUTOMATIC_CHECK_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.EVENTS_AUTOMATIC_CHECK_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.EVENTS_AUTOMATIC_CHECK_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.EVENTS_AUTOMATIC_CHECK_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.EVENTS_AUTOMATIC_CHECK_SERVER_ERROR)
            .build();
    /**
     * Uses EVENTS_AUTH_PUSH_YUBI_: the constant name puts AUTH after DEVICE while the event prefix
     * puts it after EVENTS, and it differs from the next constant only in AUTH versus ENROLL.
     */
    public static final AnalyticServiceCallEvent DEVICE_AUTH_EVENT_PUSH_YUBI_DYNAMIC_LINK_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.EVENTS_AUTH_PUSH_YUBI_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.EVENTS_AUTH_PUSH_YUBI_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.EVENTS_AUTH_PUSH_YUBI_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.EVENTS_AUTH_PUSH_YUBI_SERVER_ERROR)
            .build();
    /**
     * Uses EVENTS_ENROLL_PUSH_YUBI_ and is the last constant that sets only four events.
     */
    public static final AnalyticServiceCallEvent DEVICE_ENROLL_EVENT_PUSH_YUBI_DYNAMIC_LINK_ENDPOINT = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.EVENTS_ENROLL_PUSH_YUBI_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.EVENTS_ENROLL_PUSH_YUBI_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.EVENTS_ENROLL_PUSH_YUBI_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.EVENTS_ENROLL_PUSH_YUBI_SERVER_ERROR)
            .build();


    /**
     * From here to the end each constant also calls successResponseEvent, adding a fifth event;
     * the constants above never call it, so for them that field holds whatever the builder leaves
     * when it is not set.
     */
    public static final AnalyticServiceCallEvent NEW_PUSH_REGISTRATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_NEW_SUCCESS_RESPONSE)
            .build();
    /**
     * Shares the REGISTRATIONS_PUSH_ stem with NEW_PUSH_REGISTRATION but without NEW_, so the two
     * log separate events and must not be swapped.
     */
    public static final AnalyticServiceCallEvent PUSH_REGISTRATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_SUCCESS_RESPONSE)
            .build();
    /**
     * Its events use REGISTRATIONS_PUSH_CANCEL_, the cancel counterpart of the two registration
     * constants above.
     */
    public static final AnalyticServiceCallEvent PUSH_CANCEl_REGISTRATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.REGISTRATIONS_PUSH_CANCEL_SUCCESS_RESPONSE)
            .build();
    /**
     * Uses CONFIRMATIONS_PUSH_NEW_; the next constant ends in the same stem but adds a
     * PUSH_TRIGGER_ prefix, so that prefix alone keeps the two apart.
     */
    public static final AnalyticServiceCallEvent NEW_PUSH_CONFIRMATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_NEW_SUCCESS_RESPONSE)
            .build();
    /**
     * Uses the PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_ events, so this call is counted apart from
     * NEW_PUSH_CONFIRMATION even though the rest of the event name matches.
     */
    public static final AnalyticServiceCallEvent PUSH_TRIGGER_NEW_PUSH_CONFIRMATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.PUSH_TRIGGER_CONFIRMATIONS_PUSH_NEW_SUCCESS_RESPONSE)
            .build();
    /**
     * Uses CONFIRMATIONS_PUSH_CANCEL_, the confirmation counterpart of PUSH_CANCEl_REGISTRATION.
     */
    public static final AnalyticServiceCallEvent PUSH_CANCEL_CONFIRMATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_CANCEL_SUCCESS_RESPONSE)
            .build();
    /**
     * Uses the bare CONFIRMATIONS_PUSH_ stem, standing to NEW_PUSH_CONFIRMATION as
     * PUSH_REGISTRATION stands to NEW_PUSH_REGISTRATION.
     */
    public static final AnalyticServiceCallEvent PUSH_CONFIRMATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.CONFIRMATIONS_PUSH_SUCCESS_RESPONSE)
            .build();
    /**
     * Uses REGISTRATIONS_GENERATOR_, apart from the REGISTER_ENROLL_GEN_ and EVENTS_ENROLL_GEN_
     * families above.
     */
    public static final AnalyticServiceCallEvent GENERATOR_REGISTRATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTRATIONS_GENERATOR_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTRATIONS_GENERATOR_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTRATIONS_GENERATOR_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTRATIONS_GENERATOR_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.REGISTRATIONS_GENERATOR_SUCCESS_RESPONSE)
            .build();
    /**
     * Uses REGISTRATIONS_YUBI_, which has no PUSH_ in it and so is separate from the
     * REGISTRATIONS_PUSH_ events.
     */
    public static final AnalyticServiceCallEvent YUBI_REGISTRATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.REGISTRATIONS_YUBI_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.REGISTRATIONS_YUBI_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.REGISTRATIONS_YUBI_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.REGISTRATIONS_YUBI_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.REGISTRATIONS_YUBI_SUCCESS_RESPONSE)
            .build();
    /**
     * Uses CONFIRMATIONS_YUBI_, the confirmation counterpart of YUBI_REGISTRATION.
     */
    public static final AnalyticServiceCallEvent YUBI_CONFIRMATION = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.CONFIRMATIONS_YUBI_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.CONFIRMATIONS_YUBI_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.CONFIRMATIONS_YUBI_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.CONFIRMATIONS_YUBI_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.CONFIRMATIONS_YUBI_SUCCESS_RESPONSE)
            .build();
    /**
     * Uses the FEEDBACK_ events and is the last constant; a new call added here needs its own five
     * CustomAnalyticEvent values so its data stays separate.
     */
    public static final AnalyticServiceCallEvent FEEDBACK = AnalyticServiceCallEvent.builder()
            .callEvent(CustomAnalyticEvent.FEEDBACK_SERVER_CALL)
            .responseTimeEvent(CustomAnalyticEvent.FEEDBACK_RESPONSE_TIME)
            .parseErrorEvent(CustomAnalyticEvent.FEEDBACK_PARSE_ERROR)
            .serverErrorEvent(CustomAnalyticEvent.FEEDBACK_SERVER_ERROR)
            .successResponseEvent(CustomAnalyticEvent.FEEDBACK_SUCCESS_RESPONSE)
            .build();

}
