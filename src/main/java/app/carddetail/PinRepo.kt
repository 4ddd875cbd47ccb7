/*
 * Wraps the PIN endpoints of MerchantWalletApi for querying PIN info, creating, changing and
 * deleting a PIN. Each method builds its request body and passes a serialized form of that body as
 * the identifier alongside it. It then runs the call through stateNetworkCall and converts the
 * resulting Outcome into an ApiOutcome. checkInfo can reject input before any network call, and
 * createPin falls back to the JWT stored in preferences when no token is passed.
 */
package app.carddetail

import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.settings.PrefKey
import app.ui2.serializePinChange
import app.ui2.serializePinCreate
import app.ui2.serializePinInfo
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.PinChangeRequest
import com.eldarel.common.model.network.request.PinCreateRequest
import com.eldarel.common.model.network.request.PinInfoRequest
import com.eldarel.common.model.network.response.PinCreateResponse
import com.eldarel.common.model.network.response.PinDeleteResponse
import com.eldarel.common.model.network.response.PinInfoResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseComponent

/**
 * Keeps no mutable state: app supplies the login type and preferences, and network performs every
 * request.
 */
class PinRepo(
    private val app: TadaApp,
    private val network: MerchantWalletApi
) : BaseComponent() {

    suspend fun checkInfo(phoneNumber: String?, country: String?, email: String?): ApiOutcome<PinInfoResponse> {
        // Fails early only when both phone number and email are null or blank, so a blank phone
        // with a valid email still reaches the network, and on a non-email login that request
        // carries neither.
        if (phoneNumber.isNullOrBlank() && email.isNullOrBlank()) {
            return ApiOutcome.Failure(Outcome.Failure.Message("Invalid argument"))
        }
        // Email logins identify by email only; otherwise by phone number and country
        val emailAsIdentification = app.getLoginType() == "email"
        val body = PinInfoRequest(
            email = if (emailAsIdentification) email else null,
            phoneNumber = if (emailAsIdentification) null else phoneNumber,
            country = if (emailAsIdentification) null else country
        )
        return stateNetworkCall {
            network.pinInfo(
                identifier = body.serializePinInfo(),
                pinInfoRequest = body
            )
        }.let {
            // A Success is unwrapped into ApiOutcome.Success, and any other Outcome is cast to
            // Outcome.Failure and wrapped, so callers only ever see these two cases.
            if (it is Outcome.Success) {
                ApiOutcome.Success(it.value)
            } else {
                ApiOutcome.Failure(it as Outcome.Failure)
            }
        }
    }

    suspend fun createPin(pin: String, accessToken: String? = null): ApiOutcome<PinCreateResponse> {
        // An explicit token wins; otherwise the saved TokenJWT preference is read, which can be
        // null.
        val actualToken = accessToken ?: app.preferences.getString(PrefKey.TokenJWT.toString(), null)
        val body = PinCreateRequest(pin)
        return stateNetworkCall {
            network.pinCreate(
                identifier = body.serializePinCreate(),
                token = "Bearer $actualToken",
                createPinRequest = body
            )
        }.let {
            if (it is Outcome.Success) {
                ApiOutcome.Success(it.value)
            } else {
                ApiOutcome.Failure(it as Outcome.Failure)
            }
        }
    }

    suspend fun changePin(currentPin: String, pin: String): ApiOutcome<PinCreateResponse> {
        // Both the current and the new PIN travel in the body, and unlike create and delete no
        // token is passed here.
        val body = PinChangeRequest(currentPin, pin)
        return stateNetworkCall {
            network.pinChange(
                identifier = body.serializePinChange(),
                changePinRequest = body,
            )
        }.let {
            if (it is Outcome.Success) {
                ApiOutcome.Success(it.value)
            } else {
                ApiOutcome.Failure(it as Outcome.Failure)
            }
        }
    }

    /**
     * The caller must supply the token, since there is no preference fallback as in createPin.
     */
    suspend fun deletePin(token: String): ApiOutcome<PinDeleteResponse> {
        return stateNetworkCall {
            network.pinDelete(
                token = "Bearer $token"
            )
        }.let {
            if (it is Outcome.Success) {
                ApiOutcome.Success(it.value)
            } else {
                ApiOutcome.Failure(it as Outcome.Failure)
            }
        }
    }

}
