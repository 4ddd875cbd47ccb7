/*
 * Gives view models a coroutine scope made of viewModelScope plus an exception handler. Two
 * contexts are derived from it, one for main-thread work and one for IO work. All three share the
 * scope's Job, so their work is cancelled together.
 */
package com.eldarel.wallet.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus

abstract class ScopedViewModel : ViewModel() {

    private class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * Prints the stack trace and then rethrows the same exception rather than absorbing it.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            throw exception
        }
    }

    val scope: CoroutineScope = viewModelScope + LoggingExceptionHandler(CoroutineExceptionHandler.Key)
    /**
     * The dispatcher added last replaces any dispatcher already in the scope's context.
     */
    val coroutineContext: CoroutineContext = scope.coroutineContext + Dispatchers.Main

    /**
     * Dispatchers.IO on top of scope's context, for work kept off the main thread.
     */
    val backgroundContext: CoroutineContext = scope.coroutineContext + Dispatchers.IO
}
