/*
 * Holds the mutable form state for a shipping address being entered or edited. The recipient is
 * fixed at construction, while the location, region and text fields start null and are filled in
 * as the user goes. A new draft takes its recipient from the user, or has none when the user is
 * null. An edit draft copies the stored address into the same fields and keeps its id.
 */
package app.shipping

import app.model.User
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict

sealed class AddressDraft constructor(val recipient: Recipient?) {

    var latitude: Double? = null
    var longitude: Double? = null

    var address: String? = null
    var note: String? = null
    var detail: String? = null
    var country: Country? = null

    var city: City? = null
    var district: District? = null

    var subDistrict: SubDistrict? = null
    var postalCode: Int? = null
    var landmark: String? = null

    class UserAddressDraft(user: User?) : AddressDraft(
        user?.let { Recipient(user.name, user.phone) }
    )

    class EditAddressDraft(toEdit: ShippingAddress) : AddressDraft(
        Recipient(toEdit.recipientName, toEdit.phone)
    ) {
        val id = toEdit.id

        init {
            latitude = toEdit.latitude
            longitude = toEdit.longitude
            address = toEdit.address
            note = toEdit.addressType
            detail = toEdit.zipcode

            country = toEdit.country
            // Null when the stored zipcode is null or is not a whole number.
            postalCode = toEdit.zipcode?.toIntOrNull()

            city = toEdit.cityObj
            landmark = toEdit.city

            district = toEdit.district
            subDistrict = toEdit.subDistrict
        }
    }

    data class Recipient(val name: String?, val phone: String?)
}
