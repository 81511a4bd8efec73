/*
 * Joins Value with ReadableValue for a plain readable property.
 */
package app.util.callable

interface ValueProperty<V> : Value<V>, ReadableValue<V>
