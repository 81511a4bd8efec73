/*
 * Declares copy(), which returns a new Prototype built from the receiver.
 */
package app.reflect2

interface Prototype {
    fun copy(): Prototype
}
