/*
 * Holder whose value callers can read but only this class can set; it starts null.
 */
package app.model2

class ValueHolder<T : Any> : Holder {

    var value: T? = null
        private set
}
