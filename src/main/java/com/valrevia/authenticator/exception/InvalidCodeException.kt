/*
 * An Exception subclass that carries only the message passed in.
 */
package com.valrevia.authenticator.exception

class InvalidCodeException(message: String) : Exception(message)
