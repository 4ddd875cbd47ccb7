/*
 * Holds an API call's result as either a typed success value or an Outcome.Failure.
 */
package app.wallet.model2

import app.merchant.api.Outcome

sealed class ApiOutcome<out T> {
    class Success<out T>(val result: T) : ApiOutcome<T>()
    class Failure(val error: Outcome.Failure) : ApiOutcome<Nothing>()
}
