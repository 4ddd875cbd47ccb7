/*
 * Delegates to the given owner provider on each call, returning whatever owner it produces.
 */
package com.eldarel.wallet.ui.home.evoucher

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProvider: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProvider.invoke()
}
