/*
 * Maps a Garuda Miles member response onto the stored member model.
 */
package app.catalog.garuda

import app.account.GarudaMilesMember
import com.eldarel.common.model.network.response.GarudaMilesMemberResponse

/**
 * A null id or name becomes empty, null miles become 0.0 and a null status becomes "INACTIVE";
 * tier and card number stay as given.
 */
fun GarudaMilesMemberResponse.toMemberInfo(programId: String, itemId: String): GarudaMilesMember {
    return GarudaMilesMember(
        programId = programId,
        itemId = itemId,
        id = memberId ?: "",
        awardMiles = awardMiles ?: 0.0,
        tierName = tierName,
        firstName = firstName ?: "",
        middleName = middleName ?: "",
        lastName = lastName ?: "",
        number = cardNumber,
        status = status ?: "INACTIVE"
    )
}
