/*
 * Checks a membership id against the merchant wallet API and turns a returned JSON body into a
 * member status. The request is serialized and sent inside stateNetworkCall, which yields an
 * Outcome. toMemberStatus then decodes a JSON body, such as the one that response carries,
 * together with program and item ids, into one of the MemberStatus cases.
 */
package app.catalog.garuda

import app.account.GarudaMilesMember
import app.di.module.jsonFormat
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.serializeCheckGarudaMilesMember
import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import com.eldarel.common.model.network.response.GarudaMilesMemberResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.BaseComponent
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class GarudaMilesRepo(
    private val network: MerchantWalletApi
) : BaseComponent() {
    /**
     * Result of reading a member body: Active carries the mapped member, and Error carries the
     * exception that stopped decoding or reports an unknown status.
     */
    sealed class MemberStatus {
        class Active(val result: GarudaMilesMember) : MemberStatus()
        class Error(val exception: Exception) : MemberStatus()
        object NotFound : MemberStatus()
        object Inactive : MemberStatus()
    }

    suspend fun checkGarudaMilesUser(input: String): Outcome<ResponseV2<JsonElement>> {
        val request = CheckGarudaMilesMemberRequest(
            memberId = input,
        )
        return stateNetworkCall {
            val serializedRequest = request.serializeCheckGarudaMilesMember()
            network.checkGarudaMilesUserAccount(serializedRequest, request)
        }
    }

    fun toMemberStatus(result: JsonElement, programId: String, itemId: String): MemberStatus {
        return try {
            val member = jsonFormat
                .decodeFromJsonElement(GarudaMilesMemberResponse.serializer(), result)
                .toMemberInfo(programId, itemId)

            // toMemberInfo maps a missing status to "INACTIVE", so such a body lands in Inactive;
            // matching is exact and case-sensitive, so "active" becomes an Error.
            when (member.status) {
                "ACTIVE" -> MemberStatus.Active(member)
                "INACTIVE" -> MemberStatus.Inactive
                else -> MemberStatus.Error(IllegalArgumentException("unknown status \"${member.status}\""))
            }
        } catch (error: SerializationException) {
            // A body that does not decode as a member may still carry a status object, which
            // decides between NotFound and Error. A body that is not an object, or a status
            // object that does not decode, is returned as Error.
            val map = try { result.jsonObject } catch (e: IllegalArgumentException) { return MemberStatus.Error(error) }
            val statusElement = map["status"]

            if (statusElement != null) {
                val status = try {
                    jsonFormat.decodeFromJsonElement(GarudaMilesMemberResponse.Status.serializer(), statusElement)
                } catch (e: Exception) {
                    return MemberStatus.Error(e)
                }
                // Only this exact description means the member is absent; any other status
                // description returns the original decoding error.
                if (status.responseDesc == "Data Not Found") {
                    MemberStatus.NotFound
                } else {
                    MemberStatus.Error(error)
                }
            } else {
                MemberStatus.Error(error)
            }
        } catch (error: Exception) {
            MemberStatus.Error(error)
        }
    }
}
