/*
 * Renders the chosen shipping method into the checkout's shipping section. With a method, it shows
 * the method's title and a summary line of delivery time plus price. Without one, it resets the
 * section to an unknown total and an add button. Price formatting reads the current card detail
 * and buy mode from the fragment's view model.
 */
package com.eldarel.catalog.ui.checkout

import android.text.SpannableStringBuilder
import com.eldarel.catalog.databinding.FragmentCheckoutBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui2.PriceFormatter
import app.ui2.setButtonStyle
import wallet.shipping.ShipmentType
import wallet.shipping.ShippingMethod
import wallet.shipping.ShippingMethod.ShippingDeliveryTime

/**
 * Collector for shipping info updates
 */
internal class ShippingInfoCollector(
        private val binding: FragmentCheckoutBinding,
        private val fragment: CheckoutFragment
    ) {
        suspend fun emit(shippingMethod: ShippingMethod?) {
            if (shippingMethod != null) {
                binding.apply {
                    // A selected method turns the button into an update action with the styling
                    // flag set to true, and the null branch below restores the add label with
                    // false.
                    bChangeShipping.setText(wallet.core.R.string.wallet_shipping_action_update)
                    bChangeShipping.setButtonStyle(true)
                    tvShippingMethod.show()
                    // Tada shipments and the internal type get fixed titles. Tada is checked
                    // first, so a Tada shipment whose type is internal still gets the merchant
                    // title.
                    tvShippingMethod.text = when {
                        shippingMethod.shipment == ShipmentType.Tada -> fragment.getString(wallet.core.R.string.wallet_shipping_to_merchant_title)
                        shippingMethod.type == "internal" -> fragment.resources.getString(wallet.core.R.string.wallet_shipping_to_address_title)
                        else -> shippingMethod.name
                    }

                    val builder = SpannableStringBuilder()
                    // The summary prefix is built from the delivery time, and a delivery type not
                    // listed here leaves it empty.
                    when (val deliveryTime = shippingMethod.deliveryTime) {
                        is ShippingDeliveryTime.InstantDelivery -> {
                            builder.append(fragment.resources.getString(wallet.core.R.string.wallet_shipping_instant_title))
                        }
                        is ShippingDeliveryTime.SameDayDelivery -> {
                            builder.append(fragment.resources.getString(wallet.core.R.string.wallet_shipping_same_day_title))
                        }
                        is ShippingDeliveryTime.DayRangeDelivery -> {
                            val dayRange = String.format(
                                fragment.resources.getString(2132018447),
                                deliveryTime.minDay,
                                deliveryTime.maxDay,
                            )
                            builder.append(dayRange)
                        }
                        is ShippingDeliveryTime.ExactDayDelivery -> {
                            val exactDay =
                                String.format(fragment.resources.getString(2132018448), deliveryTime.day)
                            builder.append(exactDay)
                        }
                        else -> {}
                    }
                    // The separator is added only when a delivery part was written. For example,
                    // same-day delivery gives "title • price", while an unlisted delivery type
                    // gives only the price.
                    if (!builder.isBlank()) builder.append(" • ")

                    val cardDetail = fragment.viewModel.cardDetailFlow.value
                    val merchant = cardDetail?.merchant
                    // A zero or negative price skips formatting and shows a fixed resource string
                    // instead.
                    val priceText = if (shippingMethod.price > 0) {
                        // The currency symbol is passed only in buy mode, and decimals default to
                        // 2 when no card detail or merchant is loaded.
                        PriceFormatter.formatWithPrefixAndDecimals(
                            shippingMethod.price,
                            if (fragment.viewModel.isBuyMode) merchant?.currencySymbol else null,
                            merchant?.decimalDigits ?: 2,
                        )
                    } else {
                        fragment.resources.getString(2132018476)
                    }
                    builder.append(priceText)
                    totalText.text = builder
                }
            } else {
                binding.apply {
                    tvShippingMethod.hide()
                    totalText.setText(wallet.core.R.string.wallet_title_unknown)
                    bChangeShipping.setText(wallet.core.R.string.wallet_common_action_add)
                    bChangeShipping.setButtonStyle(false)
                }
            }
        }
    }
