/*
 * Joins Value with BinaryProperty for a value computed from two arguments.
 */
package app.util.callable

interface BinaryComputed<D, E, V> : Value<V>, BinaryProperty<D, E, V>
