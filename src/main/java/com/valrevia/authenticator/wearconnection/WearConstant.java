/*
 * Shared path and key strings for traffic between the phone and the wearable. Both sides must use
 * identical values or their items will not match.
 */
package com.valrevia.authenticator.wearconnection;

public class WearConstant {

    /**
     * Values starting with a slash are message or data item paths; the rest are keys inside a
     * DataMap.
     */
    public static final String PHONE_MESSAGE_DATA_PATH = "/message_path_phone";
    public static final String WEAR_MESSAGE_DATA_PATH = "/message_path";
    public static final String WEAR_MESSAGE_OTP_PATH = "/message_otp";
    public static final String WEAR_MESSAGE_PN_PATH = "/message_pn";
    public static final String WEAR_MESSAGE_OTP_UPDATE_PATH = "/message_otp_update";
    public static final String WEAR_PN_PATH = "/pushNotification";
    public static final String WEAR_PN_DATA = "pn_data";
    public static final String WEAR_PN_BODY = "pn_body";
    public static final String WEAR_PN_DISMISS = "pn_dismiss";
    public static final String WEAR_LOGIN = "dismiss_login";
    /**
     * Key for the changing timestamp added to outgoing maps, so that repeated content still counts
     * as a change.
     */
    public static final String WEAR_TEMP = "temp";
    public static final String WEAR_POSITION = "position";
    public static final String WEAR_CURRENT_TIME = "otpcurrenttime";
    public static final String WEAR_TOTAL_TIME = "otptotaltime";
    public static final String WEAR_OTP_PATH = "/otp";
    /**
     * Key under which payloads at the OTP path are nested; the send, update and delete tasks all
     * use it.
     */
    public static final String WEAR_OTP = "otp";
    public static final String WEAR_NO_TOKEN_SYNC = "wear_no_token";
    public static final String WEAR_OTP_CODE = "otpcode";
    public static final String WEAR_DELETE_OTP = "delete";
    public static final String WEAR_ISSUER_PATH = "/issuer";
    public static final String WEAR_ISSUER_NAME = "issuername";
    public static final String WEAR_TOKEN = "token";
    public static final String WEAR_TOTP_TYPE = "otptype";


}
