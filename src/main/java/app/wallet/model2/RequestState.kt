/*
 * Models a request as loading, failed with an Outcome.Failure, or succeeded with data.
 */
package app.wallet.model2

import app.merchant.api.Outcome

sealed class RequestState<out T> {
    object Loading : RequestState<Nothing>()
    class Error(val error: Outcome.Failure) : RequestState<Nothing>()
    class Success<out T>(val data: T) : RequestState<T>()
}
