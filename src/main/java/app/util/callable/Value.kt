/*
 * The common root of the value types, adding nothing beyond ResultCallable's call.
 */
package app.util.callable

interface Value<V> : ResultCallable<V>
