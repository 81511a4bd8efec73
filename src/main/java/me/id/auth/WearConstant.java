/*
 * Declares only public static final constants, two int codes and a set of strings, and holds no
 * state or logic; values that start with a slash are path strings, the others are plain key or
 * marker strings.
 */
package me.id.auth;

public class WearConstant {

    /**
     * The two codes are distinct ints, 500 and 600, so one int field can tell the two cases apart.
     */
    public static final int WEAR_CAPABILITY_NO = 500;
    public static final int WEAR_CAPABILITY_YES = 600;

    public static final String WEAR_MESSAGE_DATA_PATH = "/message_path";
    public static final String WEAR_MESSAGE_PN_PATH = "/message_pn";
    public static final String WEAR_MESSAGE_OTP_PATH = "/message_otp";
    public static final String WEAR_MESSAGE_OTP_UPDATE_PATH = "/message_otp_update";
    public static final String PHONE_MESSAGE_DATA_PATH = "/message_path_phone";

    /**
     * Each string constant is a compile-time constant, so changing a value means recompiling every
     * class that uses it.
     */
    public static final String WEAR_PN_PATH = "/pushNotification";
    public static final String WEAR_PN_DATA = "pn_data";
    public static final String WEAR_PN_BODY = "pn_body";
    public static final String WEAR_PN_DISMISS = "pn_dismiss";

    public static final String WEAR_OTP_PATH = "/otp";
    public static final String WEAR_OTP = "otp";
    public static final String WEAR_POSITION = "position";
    public static final String WEAR_ISSUER_PATH = "/issuer";

    public static final String WEAR_TOKEN = "token";
    public static final String WEAR_CURRENT_TIME = "otpcurrenttime";
    public static final String WEAR_TOTAL_TIME = "otptotaltime";
    public static final String WEAR_ISSUER_NAME = "issuername";
    public static final String WEAR_OTP_CODE = "otpcode";

    public static final String WEAR_NO_TOKEN_SYNC = "wear_no_token";
    public static final String WEAR_DELETE_OTP = "delete";

    public static final String WEAR_TOTP_TYPE = "otptype";
}
