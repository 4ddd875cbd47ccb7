/*
 * Shared checkout logic for screens that place an order against one card. It keeps that card's
 * detail in an eagerly collected state flow. It builds a CreateOrderRequest from the chosen
 * payment, the items, the address, shipping, voucher and custom fields, sends it through the order
 * repository and reports back through a CheckoutEvent callback. createOrder reads the cached card
 * detail, calls generateRequest on the IO dispatcher, then switches to Main to clear the cart and
 * deliver the result. Cart items are turned into request items with toCreateOrderItems.
 */
package app.ui.base

import android.location.Location
import app.account.CartItem
import app.carddetail.CardRepo
import app.carddetail.LocationRepo
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import app.checkout.PaymentState.ActiveSelection
import app.checkout.PaymentState.PaymentSelection
import app.merchant.api.Outcome
import app.model.User
import app.ui2.PhoneNumberUtils2
import app.voucher2.VoucherPromo
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.model.PaymentMethod.BalancePaymentMethod
import com.eldarel.wallet.datasource.model.PaymentMethod.WalletPayment
import com.eldarel.wallet.datasource.model.PaymentMethod.ExternalPayment
import com.eldarel.wallet.model.CatalogStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import wallet.repo.UserRepo
import wallet.shipping.ShippingMethod

/**
 * All coroutines run in the inherited scope, and cardNumber keys both the card lookups and the
 * cart deletion.
 */
abstract class BaseCheckoutViewModel(
    val cardNumber: String,
    cardRepo: CardRepo,
    val repo: CatalogRepo,
    private val userRepo: UserRepo,
    val locationRepo: LocationRepo,
    private val orderRepo: OrderRepo
) : ScopedViewModel() {

    /**
     * Collection starts at construction, but the value stays null until the repository first
     * emits, and createOrder does nothing while it is null.
     */
    val cardDetailFlow = cardRepo.observeCardFlow(cardNumber)
        .stateIn(scope, SharingStarted.Eagerly, null)

    val cardDetailLiveData = cardRepo.getCardLiveData(cardNumber)

    private val locationFlow = MutableStateFlow<Location?>(null)

    /**
     * Asks for the device location once per view model on the IO dispatcher; any result other than
     * Success leaves the flow at null.
     */
    init {
        scope.launch(Dispatchers.IO) {
            val location = locationRepo.getLocation()
            locationFlow.value = if (location is LocationRepo.LocationResult.Success) {
                location.location
            } else {
                null
            }
        }
    }

    /**
     * Emits Dismiss at once, then builds and submits the order in the background. A Success
     * outcome yields OrderCreated and a Failure yields ShowError, both on the Main dispatcher; any
     * other outcome produces no further event.
     */
    fun createOrder(
        selectedPayment: PaymentSelection,
        items: List<CreateOrderRequest.Item>,
        email: String? = null,
        shippingAddress: ShippingAddress? = null,
        catalogType: CatalogType,
        store: CatalogStore? = null,
        shippingMethod: ShippingMethod? = null,
        voucher: VoucherPromo? = null,
        customFields: List<app.fields.CustomField>? = null,
        clearCartOnSuccess: Boolean = true,
        callback: (CheckoutEvent) -> Unit
    ) {
        // If the card detail has not loaded yet, the call returns without emitting any event.
        val cardDetail = cardDetailFlow.value ?: return
        callback(CheckoutEvent.Dismiss)

        scope.launch(Dispatchers.IO) {
            val generateResult = generateRequest(
                cardDetail = cardDetail,
                selectedPayment = selectedPayment,
                orderItems = items,
                email = email,
                shippingAddress = shippingAddress,
                shippingMethod = shippingMethod,
                store = store,
                voucher = voucher,
                customFields = customFields
            )

            // Any result other than Success ends the coroutine silently, after Dismiss has already
            // been sent.
            if (generateResult !is GenerateResult.Success) {
                return@launch
            }

            val orderResult = orderRepo.createOrderNew(generateResult.request)

            launch(Dispatchers.Main) {
                if (orderResult is ApiOutcome.Success) {
                    // A response that carries a payment URL keeps the cart, as does passing
                    // clearCartOnSuccess as false. Clearing runs in its own IO coroutine, so the
                    // callback can fire before deletion finishes.
                    if (orderResult.result.data.paymentUrl == null && clearCartOnSuccess) {
                        clearCart(catalogType, store?.id)
                    }

                    callback(CheckoutEvent.OrderCreated(orderResult.result.data))
                } else if (orderResult is ApiOutcome.Failure) {
                    callback(CheckoutEvent.ShowError(orderResult.error))
                }
            }
        }
    }

    /**
     * Deletes the cart items for this card, catalog type and store (storeId may be null) on the IO
     * dispatcher without waiting for completion.
     */
    fun clearCart(catalogType: CatalogType, storeId: String?) {
        scope.launch(Dispatchers.IO) {
            repo.deleteCartItem(cardNumber, catalogType, storeId)
        }
    }

    /**
     * createOrder submits only a Success; Skipped stops checkout with no further event.
     */
    sealed class GenerateResult {
        class Success(val request: CreateOrderRequest, val user: User?) : GenerateResult()
        object Skipped : GenerateResult()
    }

    /**
     * Each optional section of the request is built only when its inputs are present and is
     * otherwise passed as null; the finished request is returned together with the stored user.
     */
    suspend fun generateRequest(
        cardDetail: CardDetail,
        selectedPayment: PaymentSelection,
        orderItems: List<CreateOrderRequest.Item>,
        email: String? = null,
        shippingAddress: ShippingAddress? = null,
        shippingMethod: ShippingMethod? = null,
        store: CatalogStore? = null,
        voucher: VoucherPromo? = null,
        customFields: List<app.fields.CustomField>? = null
    ): GenerateResult {
        val payment = selectedPayment.payment

        // Build payment
        val walletPayment = payment as? WalletPayment
        val externalPayment = payment as? ExternalPayment

        val paymentData = CreateOrderRequest.Payment(
            amount = if (selectedPayment is ActiveSelection.InternalSelection) {
                // amount is set only for an internal selection whose payment is a
                // BalancePaymentMethod. A wallet converts its balance, so balance 200 with
                // conversionRate 0.5 gives 100.0, while other balance methods send their balance
                // unchanged.
                when (val balance = payment as? BalancePaymentMethod) {
                    null -> null
                    is WalletPayment -> {
                        balance.balance * balance.conversionRate
                    }

                    else -> {
                        balance.balance
                    }
                }
            } else {
                null
            },
            otherPayments = selectedPayment.external?.let {
                // At most one extra payment is sent, taken from the external part of the
                // selection; a channel without a name is sent as an empty string.
                listOf(
                    CreateOrderRequest.Payment.OtherPayments(
                        type = it.paymentMethod,
                        channel = it.channel?.name ?: ""
                    )
                )
            },
            type = payment.paymentMethod,
            walletType = if (walletPayment != null) {
                "wallet"
            } else {
                "balance"
            },
            walletName = walletPayment?.name,
            cardNumber = cardDetail.card.no,
            cardPin = cardDetail.card.pin,
            channel = externalPayment?.channel?.name,
            channelCode = externalPayment?.channel?.code,
            currency = if (externalPayment?.channel?.name == "stripe"
                || externalPayment?.channel?.name == "billplz"
            ) {
                // Currency is sent only for the stripe and billplz channels, using the merchant's
                // currency code, or "IDR" when the merchant or its code is null.
                cardDetail.merchant?.currencyCode ?: "IDR"
            } else {
                null
            },
            deviceInfo = if (payment.paymentMethod.equals("qris", ignoreCase = true)) {
                "MobAppAndroid"
            } else {
                // deviceInfo is sent only when the payment method equals qris ignoring case, so
                // both QRIS and qris match.
                null
            }
        )

        // Build recipient
        val recipientData = shippingAddress?.let {
            // The recipient phone is normalized when possible and falls back to the stored phone
            // when normalization returns null; a missing recipient name becomes an empty string.
            CreateOrderRequest.Recipient(
                firstName = it.recipientName ?: "",
                email = email,
                phone = PhoneNumberUtils2.normalizePhoneNumber(it.phone) ?: it.phone,
                cityId = it.cityId,
                areaId = it.areaId,
                address = it.address,
                postalCode = it.zipcode
            )
        }

        // Build shipping
        val shippingData = shippingMethod
            ?.takeIf { shippingAddress != null }
            ?.takeIf { store != null }
            ?.let { method ->
                CreateOrderRequest.Shipping(
                    vendor = method.logistic,
                    method = method.shippingMethod!!,
                    originCoord = store!!.getCoordinates(),
                    destinationCoord = "${shippingAddress?.latitude},${shippingAddress?.longitude}",
                    destinationAreaId = shippingAddress?.areaId,
                    storeId = store.id,
                    rateId = method.rateId
                )
            }

        // Build order fee
        val orderFeeData = shippingMethod
            ?.takeIf { it.type == "internal" }
            ?.let {
                // The fee is built only for a shipping method of type internal, from its price.
                // Shipping above is built only when method, address and store are all present,
                // with destinationCoord formatted as latitude,longitude (for example -6.2,106.8);
                // a method whose shippingMethod is null throws there.
                CreateOrderRequest.OrderFeeRequest(it.price)
            }

        // Build voucher
        val voucherData = voucher
            ?.let {
                // A voucher without a type is sent as egift, with its number as the code.
                CreateOrderRequest.Voucher(
                    type = it.type ?: "egift",
                    code = it.number
                )
            }

        // Custom fields become a JSON object of keys to string primitives; when two fields share a
        // key, toMap keeps the later one, and a null list sends no custom field.
        val customFields = customFields?.map { field ->
            field.key to JsonPrimitive(field.value)
        }?.toMap()?.let {
            JsonObject(it)
        }

        // Create request
        val createOrderRequest = CreateOrderRequest(
            fee = orderFeeData,
            recipient = recipientData,
            storeId = store?.id,
            payment = paymentData,
            items = orderItems,
            shipping = shippingData,
            voucher = voucherData,
            customField = customFields
        )

        // The stored user is fetched only after the request is built and travels with it in the
        // result.
        return GenerateResult.Success(createOrderRequest, fetchUser())

    }

    suspend fun fetchUser() = userRepo.getStoredUser()

    /**
     * Maps each cart item one to one and stamps the same phone and country code on every item.
     * customPriceConverted is false when an item has a custom price and null otherwise, and blank
     * notes are sent as null.
     */
    fun List<CartItem>.toCreateOrderItems(
        phone: String,
        countryCode: String,
        conversionRate: Double
    ): List<CreateOrderRequest.Item> {
        return map { item ->
            CreateOrderRequest.Item(
                id = item.itemId,
                variantId = item.variantId,
                phone = phone,
                countryCode = countryCode,
                quantity = item.quantity,
                customPrice = item.customPrice,
                customPriceConverted = if (item.customPrice != null) {
                    false
                } else {
                    null
                },
                catalogId = item.catalogId,
                categoryId = item.categoryId,
                notes = item.notes?.takeIf { it.isNotBlank() },
            )
        }
    }

    /**
     * Events passed to createOrder's callback: Dismiss comes first, then at most one of
     * OrderCreated or ShowError.
     */
    sealed class CheckoutEvent {
        class OrderCreated(val result: CreateOrderResponse) : CheckoutEvent()
        class Empty protected constructor() : CheckoutEvent()
        class ShowError(val error: Outcome.Failure) : CheckoutEvent()
        object Dismiss : CheckoutEvent()
    }
}
