package com.eldarel.catalog.ui.checkout

import android.content.Context
import android.location.Location
import app.wallet.model2.ApiOutcome
import app.account.CartItem
import app.checkout.CheckoutModel
import com.eldarel.common.model.network.response.ShippingOptionsResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.model.RateValue2
import com.eldarel.wallet.model.CatalogStore
import app.ui2.LabelFormatter
import app.ui2.PriceFormatter
import wallet.helpers.CatalogItemFactory
import kotlinx.coroutines.flow.FlowCollector
import app.merchant.api.Outcome
import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import wallet.shipping.ShipmentType
import wallet.shipping.ShippingMethod
import wallet.shipping.toShippingMethod
import kotlin.math.ceil
import kotlin.math.max

class CheckoutViewModel {
    class ShippingListCollector(
        private val list: List<CartItem>,
        private val viewModel: CheckoutViewModel,
        private val catalogRepo: CatalogRepo,
        private val orderRepo: OrderRepo,
    ) {
        suspend operator fun invoke(
            shippingConfigCollector: FlowCollector<ShippingInfo>,
            cardDetail: CardDetail?,
            viewState: ViewState,
        ) {
            // Idle is checked first so that it always disables shipping and clears the selection.
            // The other early exits below emit nothing and leave the previous state in place.
            if (viewState is ViewState.Idle) {
                shippingConfigCollector.emit(ShippingInfo.Disabled)
                viewModel.shippingMethodFlow.value = null
                return
            }
            if (cardDetail == null) {
                return
            }
            if (list.isEmpty()) {
                return
            }
            if (viewState !is ViewState.ShippingState.AddressEntry) {
                return
            }
            val programId = cardDetail.program.programId ?: return
            val address = viewState.address
            val catalogStore = catalogRepo.getStore()
            val shippingOptions: Outcome<*>
            val shippingMethods = mutableListOf<ShippingMethod>()
            // The single flat-fee path is used whenever no store is known, because the options
            // path needs the store's coordinates as the origin.
            if (viewModel.feeType == ShipmentType.Tada || !viewModel.isBuyMode() || catalogStore == null) {
                val rawAddress = address.fullAddress
                // A blank address reports no shipping without making a network call.
                if (rawAddress.isNullOrBlank()) {
                    shippingConfigCollector.emit(ShippingInfo.NoShipping)
                    return
                }
                shippingConfigCollector.emit(ShippingInfo.Loading)
                val outcome = orderRepo.shippingFee(list, rawAddress, programId, address.postalCode)
                shippingOptions = outcome
                if (outcome is Outcome.Success) {
                    val deliveryFee =
                        outcome.value.price ?: 0.0
                    shippingMethods.add(
                        ShippingMethod(
                            type = ShipmentType.Tada,
                            shipmentType = "regular",
                            typeName = "Regular",
                            pointProgram = outcome.value.pointProgram,
                            price = deliveryFee,
                            eddFrom = outcome.value.eddFrom,
                            eddTo = outcome.value.eddTo,
                            deliveryType = null
                        )
                    )
                }
            } else {
                val brandTag = CatalogItemFactory.commonBalanceTags(list) ?: emptyList()
                // list.first() is safe here because an empty list returned earlier.
                val countryCode = cardDetail.program.countryCode ?: list.first().countryCode
                shippingConfigCollector.emit(ShippingInfo.Loading)
                val options = orderRepo.shippingOptions(brandTag, list, catalogStore, address, programId, countryCode)
                    .map { it.data }
                shippingOptions = options
                if (options is Outcome.Success) {
                    shippingMethods.addAll(
                        optionsFor(
                            options.value,
                            cardDetail,
                            catalogStore,
                            address
                        )
                    )
                }
            }
            // The outcome is published even on failure. In that case no methods were added, so
            // NoShipping follows.
            viewModel.networkStateFlow.value = shippingOptions

            shippingConfigCollector.emit(
                if (shippingMethods.isNotEmpty()) ShippingInfo.Options(
                    shippingMethods
                )
                else ShippingInfo.NoShipping
            )

            // A method is preselected only when exactly one exists. With none or several, the
            // selection is cleared so the user must choose.
            viewModel.shippingMethodFlow.value = shippingMethods.singleOrNull()
        }

        private suspend fun optionsFor(
            response: List<ShippingOptionsResponse>,
            cardDetail: CardDetail,
            catalogStore: CatalogStore,
            address: ShippingAddress,
        ): List<ShippingMethod> {
            val shippingFeeRule = cardDetail.shippingRule
            val isSystemFee = shippingFeeRule != null && shippingFeeRule.isSystemFee == true

            val item = Location("dest").also { location ->
                location.latitude = address.latitude ?: 0.0
                location.longitude = address.longitude ?: 0.0
            }
            val store = Location("origin").also { location ->
                location.latitude = catalogStore.latitude?.toDoubleOrNull() ?: 0.0
                location.longitude = catalogStore.longitude?.toDoubleOrNull() ?: 0.0
            }

            // Location.distanceTo gives metres, so this rounds up to whole kilometres with a floor
            // of 1, e.g. 2,300 m gives 3 km and 400 m gives 1 km. Missing or unparsable
            // coordinates become 0.0, so the distance is then measured to or from 0,0.
            val distanceInKm = max(ceil(store.distanceTo(item) / 1000).toInt(), 1)

            val shippingMethods = mutableListOf<ShippingMethod>()

            // Keeps the first response for each shipping method and drops later duplicates, so
            // each distinct method is priced once.
            val distinctMethods = response.distinctBy { it.shippingMethod }
            for (method in distinctMethods) {
                if (method.type == "internal") {
                    // Internal couriers use the road distance, falling back to the straight-line distance.
                    val distanceResult = viewModel.googleRepo.distanceMatrix(
                        store.latitude,
                        store.longitude,
                        item.latitude,
                        item.longitude
                    )
                    val localDistance = (distanceResult as? ApiOutcome.Success)
                        ?.result?.rows?.firstOrNull()?.elements?.firstOrNull()?.distance?.value?.let {
                            // Same rounding as the straight-line distance: 12,001 m gives 13 km.
                            max(ceil(it / 1000).toInt(), 1)
                        } ?: distanceInKm
                    shippingMethods.add(method.toShippingMethod(localDistance, isSystemFee))
                } else {
                    shippingMethods.add(method.toShippingMethod(distanceInKm, isSystemFee))
                }
            }

            return shippingMethods
        }
    }

    class TotalAmountCollector() {
        suspend fun create(
            fees: List<Fee>?,
            subtotal: Double?,
            discountState: DiscountState?,
            pointRate: Int,
        ): Double? {
            // Null fees or subtotal give null rather than a partial total. An empty fee list adds
            // nothing.
            if (fees == null) return null
            if (subtotal == null) return null

            var totalAmount = 0.0

            fees.forEach {
                totalAmount += it.rate.convertedValue
            }
            // Only a typed discount is subtracted here. A fixed discount already arrives as a
            // negative fee, so it is counted in the fee sum above.
            val value = if (discountState is DiscountState.Discount.TypedDiscount) {
                discountState.value
            } else {
                0.0
            }

            // With fees of 10 and 5, a subtotal of 100, a pointRate of 20 and a typed discount of
            // 15, the total is 15 + 80 - 15 = 80.
            totalAmount += subtotal - pointRate
            totalAmount -= value

            return totalAmount
        }
    }

    class CombinedFeeCollector(
        private val context: Context,
        private val viewModel: CheckoutViewModel,
    ) {
        suspend fun create(
            data: CheckoutModel?,
            shippingMethod: ShippingMethod?,
            discountState: DiscountState?,
        ): List<Fee>? {
            if (data == null) return null

            // Per-item fees are flattened, and anotherFee is appended after them. A null label is
            // shown as "-".
            val checkoutFees = data.itemsWithFee.values.flatMap { it }.plus(
                data.anotherFee
            )
            val fees = checkoutFees.map {
                it.copy(
                    label = LabelFormatter.localizedFeeLabel(context, it.label ?: "-")
                )
            }.toMutableList()

            if (shippingMethod != null) {
                val method = data.shippingFeeRule
                // Under a system-fee rule, neither the shipping line nor the fixed discount line
                // is listed.
                if (method == null || method.isSystemFee != true) {

                    val label =
                        context.getString(R.string.cart_caption_shipping) + " (${data.formatTotal(context)})"

                    val fee = if (data.isPointProgram && !viewModel.isBuyMode()) {
                        shippingMethod.pointProgram ?: run {
                            // Converts the money price to points, e.g. 5000 / 100 gives 50 points,
                            // formatted with the merchant's decimal digits.
                            val points = shippingMethod.price / data.pointRate
                            PriceFormatter.formatPrice(
                                points,
                                viewModel.cardDetailFlow.value?.merchant?.decimalDigits
                            )
                        }
                    } else {
                        shippingMethod.price
                    }
                    val rateValue = RateValue2.Undefined(
                        originValue = shippingMethod.price,
                        convertedValue = fee
                    )
                    // The shipping fee always goes first in the list.
                    fees.add(
                        0,
                        Fee(
                            label = label,
                            isPointProgram = data.isPointProgram,
                            isStamps = data.isStamps,
                            rate = rateValue
                        )
                    )
                    // The fixed discount goes at index 1, directly after the shipping fee. It is
                    // added only when that shipping line is added.
                    if (discountState is DiscountState.Discount.FixedDiscount) {
                        val discountValue = -(discountState.value)
                        fees.add(
                            1,
                            Fee(
                                label = context.getString(R.string.label_discount),
                                isPointProgram = false,
                                isStamps = false,
                                rate = RateValue2.Undefined(
                                    originValue = discountValue,
                                    convertedValue = discountValue
                                )
                            )
                        )
                    }
                }
            }
            return fees.toList()
        }
    }
}
