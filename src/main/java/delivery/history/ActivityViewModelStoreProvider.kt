/*
 * Supplies the view model store of the fragment's host activity; invoking it before the fragment
 * is attached throws from requireActivity.
 */
package delivery.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
