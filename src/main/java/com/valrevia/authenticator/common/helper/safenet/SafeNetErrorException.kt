package com.valrevia.authenticator.common.helper.safenet

/**
 * The exception carries no message or cause; callers read only the isFail and isKeyStoreUsed flags
 * given at construction.
 */
class SafeNetErrorException(val isFail: Boolean, val isKeyStoreUsed: Boolean) : RuntimeException() {
    /**
     * The check answered, and its verdict failed integrity: the check itself did not fail.
     */
    constructor(@Suppress("UNUSED_PARAMETER") response: SafeNetResponse) : this(false, true)
}
