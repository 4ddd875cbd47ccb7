/*
 * Casts whatever the producer returns to a ViewModelStoreOwner, so a null or non-owner result
 * makes the cast throw.
 */
package delivery.history

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val producer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }
}
