/*
 * Immutable Holder of one optional value, which is null when none is given.
 */
package app.model2

class DataHolder<T : Any>(val data: T? = null) : Holder
