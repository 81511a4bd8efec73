package com.valrevia.authenticator.common.helper.safenet

import safenet.SafeNetErrorInfo

/**
 * The exception carries no message or cause; callers read only the retryable and fatal flags
 * copied from the info at construction.
 */
class SafeNetErrorException(info: SafeNetErrorInfo) : RuntimeException() {
    val retryable = info.retryable
    val fatal = info.fatal
}
