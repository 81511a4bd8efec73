/*
 * Singleton object whose only behavior is printing itself as kotlin.Unit.
 */
package app.util2

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
