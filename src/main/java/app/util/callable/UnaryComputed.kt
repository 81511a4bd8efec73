/*
 * Joins Value with UnaryProperty for a value computed from one argument.
 */
package app.util.callable

interface UnaryComputed<T, V> : Value<V>, UnaryProperty<T, V>
