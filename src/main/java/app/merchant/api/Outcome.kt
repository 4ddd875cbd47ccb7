package app.merchant.api

import com.eldarel.wallet.datasource.network.model.ErrorResponse

/**
 * A simple {@code Outcome} class for returning a result from an operation whose result may succeed with value of {@code T},
 * or fail with an error or be canceled. Useful for representing the result of an operation that may fail, but doesn't throw exceptions.
 */
sealed class Outcome<out T> {
    class Success<T>(val value: T) : Outcome<T>()
    class Rejection(val reason: String = "no reason") : Outcome<Nothing>()
    sealed class Failure : Outcome<Nothing>() {
        object Loading : Failure()
        object Canceled : Failure()
        class Message(val message: String) : Failure()
        /**
         * statusCode defaults to 0 when no status is given.
         */
        class ServerError(val error: ErrorResponse, val statusCode: Int = 0) : Failure()
        class Exception(val cause: Throwable) : Failure()
    }

    object Idle : Outcome<Nothing>()

    /**
     * Only Success runs transform. Every other case carries over unchanged, with Rejection,
     * Message, Exception and ServerError rebuilt from the same fields.
     */
    fun <O> map(transform: (T) -> O): Outcome<O> {
        /**
         * The when must cover the whole sealed hierarchy, so a new subclass will not compile until
         * it is handled here.
         */
        return when (this) {
            is Success -> Success(transform(this.value))
            is Rejection -> Rejection(reason)
            is Failure.Message -> Failure.Message(message)
            is Failure.Exception -> Failure.Exception(cause)
            is Failure.ServerError -> Failure.ServerError(error, statusCode)
            Failure.Loading -> Failure.Loading
            Failure.Canceled -> Failure.Canceled
            Idle -> Idle
        }
    }
}
