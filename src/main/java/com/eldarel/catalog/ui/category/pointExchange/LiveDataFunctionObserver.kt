/*
 * Wraps a one-argument function as a LiveData observer that forwards each change to it, and takes
 * its equality and hash code from that function, so two wrappers around equal functions compare
 * equal.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards to a function and compares equal by that function. */
internal class LiveDataFunctionObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can compare equal; anything
        // else returns false.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
