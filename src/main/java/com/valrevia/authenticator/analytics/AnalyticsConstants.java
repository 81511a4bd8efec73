/*
 * Holds the ROOT_DETECTION_METHOD values that AnalyticsManagerImpl.trackRootDetectionCheck uses to
 * tell its three checks apart.
 */
package com.valrevia.authenticator.analytics;

class AnalyticsConstants {
    static final String ROOT_CHECK_DTT_PARAM_VALUE = "DTT";
    static final String ROOT_CHECK_SAFETYNET_BASIC_PARAM_VALUE = "SAFETYNET_BASIC";
    static final String ROOT_CHECK_SAFETYNET_CTS_PARAM_VALUE = "SAFETYNET_CTS";
}
