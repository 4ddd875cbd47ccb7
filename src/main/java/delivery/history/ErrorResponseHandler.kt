/*
 * Decides how the list screen reacts to an error response. One specific outlet message shows the
 * empty state, and any other response shows the fragment's error state for the outcome given at
 * construction.
 */
package delivery.history

import app.merchant.api.Outcome
import app.ui2.showErrorState
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.utils.show
import app.ui.binding2.RefreshListBinding2

internal class ErrorResponseHandler(
    private val binding: RefreshListBinding2,
    private val fragment: TargetAchievementHistoryListFragment,
    private val outcome: Outcome<*>
) : (ErrorResponse?) -> Unit {
    override fun invoke(response: ErrorResponse?) {
        handleErrorResponse(response)
    }

    fun handleErrorResponse(it: ErrorResponse?) {
        // A null at any step of this chain gives a null message.
        val message = it?.error?.system?.message

        // A missing outlet shows the empty state instead of an error
        if (message.equals("[CODE 500:1:1] Outlet not found")) {
            binding.lytEmptyState.show()
        } else {
            // A null response or null message ends up here, because equals on a null receiver
            // returns false when compared with a non-null string.
            fragment.showErrorState(outcome)
        }
    }
}
