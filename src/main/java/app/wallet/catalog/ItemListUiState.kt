/*
 * Models the catalog list's redeem state and derives it from network outcomes. mapNetworkState
 * turns a Success into the optional mapper's result, a Rejection or Failure into EmptyState, and
 * any other outcome into IdleState. fromRedeemInfo applies it with a mapper that reads the redeem
 * info payload.
 */
package app.wallet.catalog

import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2

sealed class ItemListUiState {
    object IdleState : ItemListUiState()

    object SuccessState : ItemListUiState()

    sealed class ResultState : ItemListUiState() {
        object EmptyState : ResultState()

        object PopulatedState : ResultState()

        object LoadingState : ResultState()

        /**
         * FailedState is declared inside ResultState but extends ItemListUiState directly, so a
         * check for ResultState does not match it.
         */
        class FailedState(val networkState: Outcome<*>) : ItemListUiState()
    }

    companion object {
        fun fromRedeemInfo(redeemInfoResponse: Outcome<ResponseV2<RedeemInfoResponse>>): ItemListUiState {
            return mapNetworkState(redeemInfoResponse, SuccessStateMapper)
        }

        fun <T> mapNetworkState(
            networkState: Outcome<T>,
            onSuccessMapper: ((Outcome.Success<T>) -> ItemListUiState)? = null
        ): ItemListUiState {
            return when (networkState) {
                is Outcome.Success -> onSuccessMapper?.invoke(networkState) ?: SuccessState

                is Outcome.Rejection, is Outcome.Failure -> ResultState.EmptyState

                else -> IdleState
            }
        }

        private object SuccessStateMapper :
            (Outcome.Success<ResponseV2<RedeemInfoResponse>>) -> ItemListUiState {
            /**
             * The allowed check runs first: when hasAnyAllowed is false the result is EmptyState
             * even if isWalletRedeemOnly would hold.
             */
            override fun invoke(successState: Outcome.Success<ResponseV2<RedeemInfoResponse>>): ItemListUiState {
                val data = successState.value.data
                return when {
                    !data.hasAnyAllowed() -> ResultState.EmptyState
                    data.isWalletRedeemOnly() -> ResultState.PopulatedState
                    else -> SuccessState
                }
            }
        }
    }
}
