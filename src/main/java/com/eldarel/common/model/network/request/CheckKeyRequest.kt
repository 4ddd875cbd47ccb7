/*
 * Serializable request body holding three optional identifiers, mId, sId and programId; each
 * defaults to null, so callers may leave any out.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckKeyRequest(
    @SerialName("mId")
    val mId: String? = null,
    @SerialName("sId")
    val sId: String? = null,
    @SerialName("programId")
    val programId: String? = null
) {

    override fun toString(): String {
        return "CheckKeyRequest(mId=$mId, sId=$sId, programId=$programId)"
    }
}
