/*
 * Keeps shipping addresses in step between the merchant wallet API and the local cache database.
 * Reads and deletes go to the server first and copy the result into the cache only when the call
 * succeeds. Screens watch the cached rows through a flow. Every network call runs inside
 * stateNetworkCall, and its Outcome is turned into an ApiOutcome for callers.
 */
package app.carddetail

import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.InputSanitizer
import app.ui2.PhoneNumberUtils2
import app.ui2.serializeShippingAddress
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.RequestShippingAddress
import com.eldarel.common.model.network.response.MerchantInfoResponse
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import com.eldarel.wallet.datasource.db.cache.entity.toShippingAddress
import kotlinx.coroutines.flow.Flow

class ShippingRepo  (
    private val db: CacheDatabase,
    private val network: MerchantWalletApi,
)  : BaseComponent() {

    /**
     * Reads from the local cache only, so it emits again after getAddresses replaces the rows or
     * deleteAddress removes one.
     */
    val addressesFlow: Flow<List<ShippingAddress>> = db.shippingAddressDao().observeAll()

    suspend fun deleteAddress(id: String?): ApiOutcome<Boolean> {
        // The id must be non-null, as the !! asserts. The local row is removed only after the
        // server accepts the delete, so a failed call leaves the cache as it was.
        return when (val d = stateNetworkCall { network.removeShippingAddress(id = id!!) }) {
            is Outcome.Success -> {
                // Remove from local
                db.shippingAddressDao().deleteById(id)

                ApiOutcome.Success(true)
            }
            else -> ApiOutcome.Failure(d as Outcome.Failure)
        }
    }

    suspend fun getAddresses(): ApiOutcome<List<ShippingAddress>> {
        return when (val d = stateNetworkCall { network.getShippingAddressList() }) {
            is Outcome.Success -> {
                // Each server address is mapped to a cache entity, and its phone is normalized;
                // when the normalizer returns null, the raw phone is kept.
                val list = d.value.data.map { address ->
                    address.toShippingAddress().apply {
                        val phone =  PhoneNumberUtils2.normalizePhoneNumber(address.phone) ?: address.phone
                        this.phone = phone
                    }
                }
                // Cache the fetched addresses locally
                db.shippingAddressDao().replaceAll(list)
                // The list returned is the same list that was just written to the cache, so
                // callers and the flow see the same data.
                ApiOutcome.Success(list)
            }
            else -> ApiOutcome.Failure(d as Outcome.Failure)
        }
    }


    suspend fun getMerchantInfo(): ApiOutcome<MerchantInfoResponse> {
        return when (val d = stateNetworkCall { network.getMerchantInfo() }) {
            is Outcome.Success -> {
                ApiOutcome.Success(d.value)
            }

            else -> ApiOutcome.Failure(d as Outcome.Failure)
        }
    }



    /**
     * Counts the cached rows without calling the server, so the number is only as fresh as the
     * last getAddresses.
     */
    suspend fun countAddresses(): Int =
        db.shippingAddressDao().count()


    suspend fun processAddress(
        id: String?,
        type: String?,
        country: Country?,
        city: City?,
        district: District?,
        subDistrict: SubDistrict?,
        address: String?,
        zipCode: String?,
        name: String?,
        phone: String?,
        latitude: Double?,
        longitude: Double?,
        isDefault: Boolean
    ): ApiOutcome<Boolean> {
        // The province id comes from the selected city, not from a separate argument. Coordinates
        // are sent as strings, and the recipient name is sanitized before sending.
        val body = RequestShippingAddress(
            address = address,
            addressType = type,
            provinceId = city?.province?.id,
            cityId = city?.id,
            countryId = country?.id,
            districtId = district?.id,
            latitude = latitude?.toString(),
            longitude = longitude?.toString(),
            phone = (PhoneNumberUtils2.normalizePhoneNumber(phone) ?: phone),
            recipientName = name?.let { InputSanitizer().sanitize(it) },
            subDistrictId = subDistrict?.id,
            zipcode = zipCode,
            isDefault = isDefault
        )
        // A blank id creates a new address, otherwise the existing one is updated
        val outcome = stateNetworkCall { if (id.isNullOrBlank()) {
            network.createShippingAddress(
                body.serializeShippingAddress(),
                address = body
            )
        } else {
            // The update sends the serialized body along with the body object, the same as create,
            // plus the existing id.
            network.updateShippingAddress(
                body.serializeShippingAddress(),
                id = id,
                address = body
            )
        } }
        // A success carries only true; the saved address is not returned, so the cache is not
        // updated here.
        return when (outcome ) {
            is Outcome.Success -> ApiOutcome.Success(true)

            else -> ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }
}
