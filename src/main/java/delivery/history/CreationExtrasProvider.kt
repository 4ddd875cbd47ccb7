/*
 * Supplies creation extras from the fallback function when it gives a non-null result, and
 * otherwise from the host activity.
 */
package delivery.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val fallback: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null fallback or a null result from it both lead to the activity's defaults, which
        // requires an attached fragment.
        return fallback?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
