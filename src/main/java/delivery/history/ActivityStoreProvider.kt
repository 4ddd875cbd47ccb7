/*
 * Returns the view model store of an owner held in a Lazy, so the owner is resolved on the first
 * invoke and reused on later ones.
 */
package delivery.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
