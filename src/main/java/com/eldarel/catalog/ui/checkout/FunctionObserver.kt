/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hashing use the wrapped function,
 * so two wrappers of the same function count as one observer.
 */
package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Function observer adapter for LiveData
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = function.invoke(value)
}
