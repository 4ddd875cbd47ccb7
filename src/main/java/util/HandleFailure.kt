package util

import androidx.fragment.app.Fragment
import app.merchant.api.Outcome
import app.ui2.showStateForFragment
import com.eldarel.wallet.datasource.network.model.ErrorResponse

/**
 * Shows the failure the usual way, then hands the server's error response (null for a failure
 * that has none) to action for the screen's own handling.
 */
fun Fragment.handleFailure(value: Outcome.Failure, action: (ErrorResponse?) -> Unit) {
    showStateForFragment(value)
    action((value as? Outcome.Failure.ServerError)?.error)
}
