/*
 * Turns a failed Outcome into feedback for the user: a toast, a lock dialog on 401, or a retry
 * callback. All paths end in Context.showStateForContext. showNetworkStateForContext handles
 * ServerError itself, adds Analytics logging, and passes every other failure on. Fragment forms go
 * through the hosting activity and show nothing while it is null. The generic forms take any
 * Outcome and ignore the ones that are not failures. The functions after showMessage only forward
 * to these with fewer arguments or under other names.
 */
package app.ui2

import android.content.Context
import androidx.fragment.app.Fragment
import app.merchant.api.Outcome
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.ui.authentication.AuthComponent
import com.eldarel.wallet.utils.showToast
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Evaluates to null and shows nothing when the fragment has no activity.
 */
fun Fragment.showStateForFragment(
    state: Outcome.Failure,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = activity?.showStateForContext(state, retry, onErrorResponse)

/**
 * When onErrorResponse is given, it takes over ServerError completely, 401 included; other failure
 * kinds ignore it.
 */
fun Context.showStateForContext(
    state: Outcome.Failure,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) {
    when (state) {
        is Outcome.Failure.Exception -> {
            // The stack trace is printed for every exception, including cancellations that show
            // nothing.
            state.cause.printStackTrace()
            // Cancellation is silent; a connection that failed says so. Other exceptions show their
            // own message, or a generic string when they have none.
            when (val err = state.cause) {
                is CancellationException -> {}
                is IOException -> showMessage(getString(R.string.no_internet_connection))
                else -> {
                    val errMessage = err.message ?: getString(R.string.something_went_wrong)
                    showMessage(errMessage)
                }
            }
        }

        is Outcome.Failure.Message -> {
            showToast(this, state.message)
        }

        is Outcome.Failure.ServerError -> {
            if (onErrorResponse != null) {
                onErrorResponse(state.error)
            } else {
                when (state.statusCode) {
                    // A 401 opens AuthComponent under the tag "showLock", but only when the
                    // context is a BaseActivity. Any other context shows nothing.
                    401 -> {
                        val ctx = this as? BaseActivity
                        ctx?.run {
                            // The dialog gets the server message unless it contains "access token"
                            // (ignoring case), in which case it gets null. A null message also
                            // gives null.
                            val msg = state.error.message
                                .takeIf { it?.contains("access token", true) != true }
                            AuthComponent(msg).show(supportFragmentManager, "showLock")
                        }
                    }

                    // Any other answer of the server shows its message, or error_response
                    // formatted with the code when it has none.
                    else -> showMessage(serverMessage(state))
                }
            }
        }

        // Loading and Canceled show their message and then call retry straight away, when one is
        // given.
        Outcome.Failure.Loading -> {
            val stringText = getString(R.string.error_timeout)
            showMessage(stringText, true, true)
            retry?.invoke()
        }
        Outcome.Failure.Canceled -> {
            val stringText = getString(R.string.no_internet_connection)
            showMessage(stringText, indefinite = true, cancelable = true)
            retry?.invoke()
        }
    }
}

/**
 * Success and other non-failure outcomes are ignored.
 */
fun Fragment.showGenericStateForFragment(
    state: Outcome<*>,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) {
    when (state) {
        is Outcome.Failure -> {
            activity?.showStateForContext(state, retry, onErrorResponse)
        }

        else -> {}
    }
}

fun Fragment.showNetworkStateForFragment(
    state: Outcome.Failure,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = activity?.showNetworkStateForContext(state, retry, onErrorResponse)

/**
 * Behaves like showStateForContext except for ServerError, which is also logged under "Network".
 */
fun Context.showNetworkStateForContext(
    state: Outcome.Failure,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) {
    when (state) {
        is Outcome.Failure.ServerError -> {
            if (onErrorResponse != null) {
                // The failure is logged even when the callback handles it. "Error by exception
                // null" is logged when the nested message is missing.
                onErrorResponse(state.error)
                Analytics.log("Network", state.error.error?.system?.message ?: "Error by exception null")
            } else {
                when (state.statusCode) {
                    401 -> {
                        val ctx = this as? BaseActivity
                        ctx?.run {
                            // The 401 message here comes from error.error.system.message, not from
                            // error.message as in showStateForContext. The log below records it
                            // before the "access token" filter.
                            val message = state.error.error?.system?.message
                            val msg = message
                                ?.takeIf { it.contains("access token", true) != true }
                            AuthComponent(msg).show(supportFragmentManager, "showLock")
                            Analytics.log("Network", message ?: "Error by exception null")
                        }
                    }
                    else -> {
                        // Other answers of the server show their message, or error_response
                        // formatted with the code when they have none.
                        showMessage(serverMessage(state))
                        // Logs the raw displayMessage, which can differ from the text shown when
                        // the message is null or blank.
                        Analytics.log(
                            "Network", state.error.displayMessage() ?: "Error by exception null"
                        )
                    }
                }
            }
        }

        else -> showStateForContext(state, retry, onErrorResponse)
    }
}

/**
 * Success and other non-failure outcomes are ignored.
 */
fun Fragment.showNetworkGenericForFragment(
    state: Outcome<*>,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) {
    when (state) {
        is Outcome.Failure -> {
            activity?.showNetworkStateForContext(state, retry, onErrorResponse)
        }

        else -> {}
    }
}

/**
 * Uses displayMessage unless it is null or blank. Otherwise the status code, such as 500, is
 * formatted into R.string.error_response.
 */
private fun Context.serverMessage(state: Outcome.Failure.ServerError): String =
    state.error.displayMessage()?.takeIf { it.isNotBlank() }
        ?: getString(R.string.error_response).format(state.statusCode)

fun Context.showMessage(
    message: String,
    indefinite: Boolean = false,
    cancelable: Boolean = false,
) {
    showToast(this, message)
}

/**
 * The failure display above under the names and forms other screens call it by.
 */
fun Fragment.showError(failure: Outcome.Failure) = showStateForFragment(failure)

/**
 * The cast to T is unchecked, so a wrong T fails only where the callback uses the value as that
 * type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ErrorResponse?> Fragment.showError(failure: Outcome.Failure, onErrorResponse: (T) -> Unit) {
    showStateForFragment(failure, onErrorResponse = { onErrorResponse(it as T) })
}

/**
 * A null message, or a fragment with no activity, shows nothing.
 */
fun Fragment.showError(message: String?) {
    message?.let { activity?.showMessage(it) }
}

fun Fragment.showErrorForFragment(
    failure: Outcome.Failure,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = showStateForFragment(failure, onErrorResponse = onErrorResponse)

/**
 * Calls showError(String?) and shows nothing for a null message.
 */
fun Fragment.showErrorForFragment(message: String?) = showError(message)

fun showErrorForFragment(fragment: Fragment, failure: Outcome.Failure) = fragment.showStateForFragment(failure)

/**
 * The String? extension above compiles to a static method with the same parameters, so this form
 * needs its own JVM name.
 */
@JvmName("showErrorForFragmentOf")
fun showErrorForFragment(fragment: Fragment, message: String?) = fragment.showError(message)

fun Fragment.showErrorStateForFragment(
    failure: Outcome.Failure,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = showStateForFragment(failure, onErrorResponse = onErrorResponse)

fun Fragment.showFailureForFragment(failure: Outcome.Failure) = showStateForFragment(failure)

fun Fragment.showGenericState(failure: Outcome.Failure) = showStateForFragment(failure)

fun Fragment.showStateError(failure: Outcome.Failure) = showStateForFragment(failure)

fun Fragment.handleError(failure: Outcome.Failure) = showStateForFragment(failure)

fun Fragment.handleErrorState(failure: Outcome.Failure) = showStateForFragment(failure)

fun Fragment.showErrorApiState(failure: Outcome.Failure) = showStateForFragment(failure)

/**
 * A Context alias that passes no retry and no callback.
 */
fun Context.showErrorMessage(failure: Outcome.Failure) = showStateForContext(failure)

/**
 * Outcomes that are not failures show nothing.
 */
fun showFailureForContext(context: Context, outcome: Outcome<*>) {
    (outcome as? Outcome.Failure)?.let { context.showStateForContext(it) }
}

fun Fragment.showErrorState(outcome: Outcome<*>) = showGenericStateForFragment(outcome)

fun Fragment.showOutcome(outcome: Outcome<*>) = showGenericStateForFragment(outcome)

fun Fragment.showOutcomeForFragment(outcome: Outcome<*>) = showGenericStateForFragment(outcome)

fun Fragment.showState(outcome: Outcome<*>, onErrorResponse: (ErrorResponse) -> Unit) =
    showGenericStateForFragment(outcome, onErrorResponse = onErrorResponse)

fun Fragment.handleState(outcome: Outcome<*>, onErrorResponse: (ErrorResponse) -> Unit) =
    showGenericStateForFragment(outcome, onErrorResponse = onErrorResponse)

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("showStateForFragmentOf")
fun showStateForFragment(
    fragment: Fragment,
    state: Outcome.Failure,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = fragment.showStateForFragment(state, retry, onErrorResponse)

/**
 * Each extension compiles to a static method with the same parameter list as its receiver-first
 * twin, which is why every twin here has a distinct JVM name.
 */
@JvmName("showStateForContextOf")
fun showStateForContext(
    context: Context,
    state: Outcome.Failure,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = context.showStateForContext(state, retry, onErrorResponse)

@JvmName("showGenericStateForFragmentOf")
fun showGenericStateForFragment(
    fragment: Fragment,
    state: Outcome<*>,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = fragment.showGenericStateForFragment(state, retry, onErrorResponse)

@JvmName("showNetworkStateForFragmentOf")
fun showNetworkStateForFragment(
    fragment: Fragment,
    state: Outcome.Failure,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = fragment.showNetworkStateForFragment(state, retry, onErrorResponse)

@JvmName("showNetworkGenericForFragmentOf")
fun showNetworkGenericForFragment(
    fragment: Fragment,
    state: Outcome<*>,
    retry: (() -> Unit)? = null,
    onErrorResponse: ((ErrorResponse) -> Unit)? = null,
) = fragment.showNetworkGenericForFragment(state, retry, onErrorResponse)
