/*
 * Wraps the merchant wallet API for checkout: shipping options and fees, order fees, order
 * creation, vouchers and a fixed address lookup. Most calls build a request object from cart items
 * or plain arguments, serialize it, and pass both the serialized form and the object to the
 * matching network method inside stateNetworkCall, which yields an Outcome. Some methods return
 * that Outcome as is, shippingFee maps it down to the response data, and createOrderNew, getFee
 * and getFeeForItem convert it to ApiOutcome. The fee methods chain: feeRequestFromItems and
 * getFee go through feeRequest, and getFeeForItem goes through getFee. No state is kept between
 * calls beyond the injected network client.
 */
package app.catalog.repo

import app.account.CartItem
import app.catalog.CatalogType
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.serializeCreateOrder
import app.ui2.serializeOrderFee
import app.ui2.serializeOrdersVoucherCheck
import app.ui2.serializeOrdersVoucherList
import app.ui2.serializeShippingFee
import app.ui2.serializeShippingOption
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.request.OrderFeeRequest
import com.eldarel.common.model.network.request.OrdersVoucherCheckRequest
import com.eldarel.common.model.network.request.OrdersVoucherListRequest
import com.eldarel.common.model.network.request.ShippingFeeRequest
import com.eldarel.common.model.network.request.ShippingOptionRequest
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.FixedAddressResponse
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse
import com.eldarel.common.model.network.response.OrdersVoucherListResponse
import com.eldarel.common.model.network.response.ResponseNullableData
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.ShippingFeeResponse
import com.eldarel.common.model.network.response.ShippingOptionsResponse
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.model.CatalogStore

// region Catalog / Order Repository
class OrderRepo(private val network: MerchantWalletApi) : BaseComponent() {

    // region Shipping
    suspend fun shippingOptions(
        allowedShippingMethod: List<String>,
        items: List<CartItem>,
        store: CatalogStore,
        address: ShippingAddress,
        programId: String,
        catalogId: String
    ): Outcome<ResponseV2<List<ShippingOptionsResponse>>> {
        // The total is the sum of quantity times unitPrice over the cart, so two items at 10.0 and
        // one at 5.0 give 25.0, and an empty cart gives zero; the destination is sent as
        // "latitude,longitude", so -6.2 and 106.8 become "-6.2,106.8", and a blank store
        // originAreaId is sent as null rather than as a blank string.
        val data = ShippingOptionRequest(
            shippingMethods = allowedShippingMethod,
            total = items.sumOf { it.quantity * it.unitPrice },
            items = items.map {
                // Arguments here are positional, so they must follow the ShippingPriceItem
                // constructor order; ShippingFeeRequest.Item below takes its fields in a different
                // order.
                ShippingOptionRequest.ShippingPriceItem(
                    it.itemId,
                    it.categoryId,
                    it.quantity,
                    it.variantId,
                    it.catalogCategoryId
                )
            },
            originCoord = store.getCoordinates(),
            destinationCoord = "${address.latitude},${address.longitude}",
            originAreaId = store.originAreaId?.takeIf { it.isNotBlank() },
            destinationAreaId = address.areaId,
            cityId = address.cityId,
            programId = programId,
            catalogId = catalogId,
            storeId = store.id
        )
        // Serialization runs inside the stateNetworkCall block, and its result is sent together
        // with the same request object as the body.
        return stateNetworkCall {
            val encoded = data.serializeShippingOption()
            network.getShippingOptions(
                encoded,
                body = data
            )
        }
    }

    /**
     * Unlike shippingOptions, this call takes a prebuilt destination string, sends it as idCity
     * outside the body, and fixes orderType to "Normal".
     */
    suspend fun shippingFee(
        items: List<CartItem>,
        destination: String,
        programId: String,
        areaId: String
    ): Outcome<ShippingFeeResponse> {
        val data = ShippingFeeRequest(
            items = items.map {
                // Positional order here is itemId, variantId, categoryId, quantity, which differs
                // from ShippingPriceItem above; swapping them would send the wrong fields.
                ShippingFeeRequest.Item(
                    it.itemId,
                    it.variantId,
                    it.categoryId,
                    it.quantity
                )
            },
            total = items.sumOf { it.unitPrice * it.quantity },
            areaId = areaId,
            programId = programId,
            orderType = "Normal"
        )
        return stateNetworkCall {
            val encoded = data.serializeShippingFee()
            network.getShippingFee(
                encoded,
                idCity = destination,
                body = data
            )
        }.map {
            // Only the data payload of a successful response is passed on, so callers never see
            // the wrapper fields of ShippingFeeResponse's envelope.
            it.data
        }
    }
    // endregion

    // region Order
    suspend fun createOrderNew(
        data: CreateOrderRequest
    ): app.wallet.model2.ApiOutcome<ResponseV2<CreateOrderResponse>> {
        // Any result that is not Outcome.Success is cast to Outcome.Failure and wrapped in
        // ApiOutcome.Failure, so the caller gets the same failure under the other result type.
        return when (val res = stateNetworkCall {
            val jsonBody = data.serializeCreateOrder()
            network.createOrder2(
                jsonBody,
                body = data
            )
        }) {
            is Outcome.Success -> ApiOutcome.Success(res.value)
            else -> ApiOutcome.Failure(res as Outcome.Failure)
        }
    }

    /**
     * Converts cart items to fee items, carrying customPrice instead of unitPrice, then delegates
     * to feeRequest with every other argument unchanged.
     */
    suspend fun feeRequestFromItems(
        programId: String,
        shippingFee: Double?,
        paymentType: String?,
        catalogType: CatalogType,
        items: List<CartItem>
    ) = feeRequest(
        programId = programId,
        shippingFee = shippingFee,
        paymentType = paymentType,
        catalogType = catalogType,
        items = items.map {
            OrderFeeRequest.Item(
                id = it.itemId,
                variantId = it.variantId,
                quantity = it.quantity,
                customPrice = it.customPrice,
                catalogId = it.catalogId,
                categoryId = it.categoryId
            )
        }
    )

    suspend fun feeRequest(
        programId: String,
        shippingFee: Double?,
        paymentType: String?,
        catalogType: CatalogType,
        items: List<OrderFeeRequest.Item>
    ): Outcome<ResponseV2<List<OrderFeeResponse>>> {
        // A null paymentType falls back to "tada" for every caller of feeRequest, not only
        // getFeeForItem, and catalogType is sent as its string property.
        val data = OrderFeeRequest(
            programId = programId,
            paymentType = paymentType ?: "tada",
            shippingFee = shippingFee,
            items = items,
            catalogType = catalogType.string
        )

        return stateNetworkCall {
            val json = data.serializeOrderFee()
            network.getOrderFee(json, request = data)
        }
    }

    suspend fun getFee(
        programId: String,
        shippingFee: Double?,
        paymentType: String?,
        catalogType: CatalogType,
        items: List<OrderFeeRequest.Item>
    ): ApiOutcome<List<OrderFeeResponse>> {
        // On success only the data list is kept and the response envelope is dropped; on failure
        // the Outcome.Failure is wrapped unchanged.
        return when (val res = feeRequest(programId, shippingFee, paymentType, catalogType, items)) {
            is Outcome.Success -> ApiOutcome.Success(res.value.data)
            else -> ApiOutcome.Failure(res as Outcome.Failure)
        }
    }

    suspend fun getFeeForItem(
        programId: String,
        shippingFee: Double?,
        itemId: String,
        variantId: String,
        quantity: Int = 1,
        customPrice: Double? = null,
        catalogId: String? = null,
        categoryId: String? = null,
        catalogType: CatalogType
    ): ApiOutcome<List<OrderFeeResponse>> {
        // Builds a one-element list, with quantity defaulting to 1 and customPrice, catalogId and
        // categoryId left null unless given.
        val items = listOf(
            OrderFeeRequest.Item(
                id = itemId,
                variantId = variantId,
                quantity = quantity,
                customPrice = customPrice,
                catalogId = catalogId,
                categoryId = categoryId
            )
        )
        // paymentType is passed as null, so feeRequest always sends "tada" for single-item fees.
        return getFee(programId, shippingFee, null, catalogType, items)
    }
    // endregion

    // region Voucher
    suspend fun voucherList(
        cardId: String,
        storeId: String,
        promoCode: String? = null
    ): Outcome<ResponseV2<List<OrdersVoucherListResponse>>> {
        // A null promoCode is passed through as code, so the list can be requested with or without
        // a code.
        val data = OrdersVoucherListRequest(cardId = cardId, storeId = storeId, code = promoCode)
        return stateNetworkCall {
            val json = data.serializeOrdersVoucherList()
            network.ordersVoucherListV2(json, request = data)
        }
    }

    suspend fun checkVoucher(
        cardId: String,
        storeId: String
    ): Outcome<ResponseNullableData<OrdersVoucherCheckResponse>> {
        // Unlike voucherList, the check takes no promo code and returns ResponseNullableData, so
        // its data may be absent even on success.
        val data = OrdersVoucherCheckRequest(cardId = cardId, storeId = storeId)
        return stateNetworkCall {
            val json = data.serializeOrdersVoucherCheck()
            network.ordersVoucherCheck(json, request = data)
        }
    }
    // endregion

    // region Address
    suspend fun fixedAddress(id: String): Outcome<ResponseV2<FixedAddressResponse>> {
        // The id is passed as maskedCardId, and unlike the other calls no request body is built or
        // serialized.
        return stateNetworkCall { network.fixedAddress(maskedCardId = id) }
    }
    // endregion
}
// endregion
