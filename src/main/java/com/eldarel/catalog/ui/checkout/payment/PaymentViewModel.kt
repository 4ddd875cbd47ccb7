package com.eldarel.catalog.ui.checkout.payment

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.eldarel.catalog.ui.checkout.CheckoutViewModel
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.datasource.model.PaymentMethod.BalancePaymentMethod
import com.eldarel.wallet.model.CatalogStore
import wallet.repo.UserRepo
import app.account.CartItem
import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import app.catalog.CatalogType
import app.ui.base.BaseCheckoutViewModel
import checkout.payment.PaymentConfig
import app.fields.CustomField
import app.ui2.PriceFormatter
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.wallet.model2.ApiOutcome
import app.merchant.api.Outcome
import app.checkout.PaymentState
import app.ui.policy.PolicyRenderer
import app.model.User
import app.cart3.CartQuotaCalculator
import app.carddetail.CardRepo
import app.carddetail.ExternalKeyRepo
import app.carddetail.LocationRepo
import app.carddetail.SettingsRepo
import wallet.shipping.ShippingMethod
import app.voucher2.VoucherPromo

class PaymentViewModel internal constructor(
    checkoutViewModel: CheckoutViewModel,
    bundle: Bundle,
    context: Context,
    cardNumber: String,
    cardRepo: CardRepo,
    catalogRepo: CatalogRepo,
    userRepo: UserRepo,
    locationRepo: LocationRepo,
    orderRepo: OrderRepo,
    private val externalKeyRepo: ExternalKeyRepo,
    private val settingRepo: SettingsRepo
) : BaseCheckoutViewModel(cardNumber, cardRepo, catalogRepo, userRepo, locationRepo, orderRepo),
    PolicyRenderer {

    interface Factory {
        fun create(
            checkoutViewModel: CheckoutViewModel,
            bundle: Bundle
        ): PaymentViewModel
    }

    private val cartItems: List<CartItem> = checkoutViewModel.checkoutItems
    private val phone: String? = checkoutViewModel.phoneTarget
    private val countryCode: String? = checkoutViewModel.countryCode
    private val email: String? = bundle.getString("email")
    private val shippingAddress: ShippingAddress? = bundle.getParcelable("shipping_address")
    /**
     * A missing key yields null here, and discount defaults to 0.0.
     */
    private val shippingFee: CheckoutViewModel.ShippingFee? = bundle.getParcelable("shipping_fee")
    private val shippingMethod: ShippingMethod? = bundle.getParcelable("shipping_method")
    private val voucher: VoucherPromo? = bundle.getParcelable("voucher")
    private val discount: Double = bundle.getDouble("discount")
    private val orderFees: ArrayList<OrderFeeResponse>? = bundle.getParcelableArrayList("fee")
    private val catalogType = catalogRepo.catalogType
    private val catalogStore: CatalogStore? = catalogRepo.store
    /**
     * When the caller passed fees in the bundle they are used as is. Otherwise the list stays null
     * and fees are fetched again for every non-null card that cardDetailFlow emits. A failed fetch
     * leaves the previous value in place.
     */
    private val itemFees = MutableStateFlow<List<OrderFeeResponse>?>(orderFees).apply {
        if (orderFees != null) {
            value = orderFees
        } else {
            // No fees were handed over, so load them once the card is known
            scope.launch {
                cardDetailFlow.collect { card ->
                    if (card == null) return@collect

                    val outcome = orderRepo.getItemFees(
                        catalogId = cardNumber,
                        request = generateOrderRequest(
                            cartItems = cartItems,
                            phone = phone,
                            countryCode = countryCode,
                            conversionRate = 1.0,
                        )
                    )
                    if (outcome is Outcome.Success) {
                        updateItemFees(outcome.data.data)
                    }
                }
            }
        }
    }

    /**
     * Started eagerly; null until the repository emits a user.
     */
    private val userFlow: StateFlow<User?> = userRepo.observeUser()
        .stateIn(scope, SharingStarted.Eagerly, null)
    /**
     * Re-requests the policy link for each non-null card. A missing merchant code is passed
     * through as null.
     */
    private val policy: LiveData<ApiOutcome<PolicyLinkResponse>> = liveData {
        cardDetailFlow.collect { card ->
            if (card == null) return@collect

            emit(settingRepo.getPolicyLink(card.merchant?.code))
        }
    }
    /**
     * first() throws on an empty cart, so construction needs at least one item.
     */
    private val cardId = cartItems.first().cardNumber

    private val cardDetail = catalogRepo.queryCardDetail(cardId)

    /**
     * Re-emits only when itemFees changes. itemAmountTotal is read at that moment, so changing it
     * alone does not update this. Example: subtotal 100, fees 5 and 2, shipping 10, discount 15
     * gives 102.
     */
    private val feeTotal: Flow<Double> = itemFees.map { fees ->
        itemAmountTotal.value +
            fees.orEmpty().sumOf { it.amount ?: 0.0 } +
            (shippingFee?.amount ?: 0.0) -
            discount
    }

    private val paymentStatus = MutableLiveData<Outcome<*>>()

    private val selectedPayment = MutableLiveData<PaymentState?>(null)
    private val expanded = MutableStateFlow(true)
    /**
     * expanded is only a trigger; its value is ignored, so togglePaymentSelection rebuilds the
     * list. Loading posts status but emits nothing. Error emits null. A null card emits nothing.
     */
    private val paymentMethods: StateFlow<List<PaymentMethod>?> = combineTransform(
        expanded,
        cardDetail,
        feeTotal,
        cardDetailFlow
    ) { _, outcome, total, card ->
        if (outcome is Outcome.Loading) {
            paymentStatus.postValue(Outcome.Loading)
        }
        if (outcome !is Outcome.Success) {
            if (outcome is Outcome.Error) {
                paymentStatus.postValue(outcome)
                emit(null)
            }
            return@combineTransform
        }

        val methods = ArrayList<PaymentMethod>()
        val info = outcome.data.data
        if (card == null) return@combineTransform

        val paymentGateway = info.paymentGatewayEnabled ?: false
        var allowBalance = false
        var allowWallet = false
        var allowExternal = false
        // A lone item that declares no payment types may use every method. If allowedPaymentTypes
        // returns null, all three stay false.
        if (cartItems.size == 1 && cartItems[0].paymentTypes.isEmpty()) {
            allowBalance = true
            allowWallet = true
            allowExternal = true
        } else {
            val types = CartQuotaCalculator.allowedPaymentTypes(cartItems.map { it.catalogItem })
            if (types != null) {
                allowBalance = types.contains("balance")
                allowWallet = types.contains("wallet")
                allowExternal = types.contains("external")
            }
        }
        methods.addAll(
            PaymentMethod.createInternalMethods(info, total, card, allowBalance, allowWallet)
        )

        // With no usable external payments and the gateway off, only internal methods are offered.
        // Status is still posted so it leaves Loading.
        if ((info.allowedExternalPayments.isEmpty() || !allowExternal) && !paymentGateway) {
            paymentStatus.postValue(outcome)
            emit(methods)
            return@combineTransform
        }

        val hasExternal = PaymentMethod.hasExternalPayment(info.allowedExternalPayments)
        // True when none of the allowed payments is external but the gateway is enabled.
        val gatewayOnly = !hasExternal && paymentGateway
        val merchantCode = cardDetailFlow.value?.merchant?.code
        val externalMethods: MutableList<PaymentMethod>
        if (merchantCode == null || (!hasExternal && !paymentGateway)) {
            paymentStatus.postValue(outcome)
            externalMethods = ArrayList()
        } else {
            // A failed key check still posts its outcome. The allowed methods below are appended
            // anyway.
            val keyResult = externalKeyRepo.checkKey(merchantCode, catalogRepo.store?.code)
            if (keyResult is Outcome.Success) {
                val keyMethods = PaymentMethod.createExternalMethods(
                    context,
                    keyResult.data.data,
                    paymentGateway,
                    gatewayOnly
                )
                paymentStatus.postValue(keyResult)
                externalMethods = keyMethods.toMutableList()
            } else {
                paymentStatus.postValue(keyResult)
                externalMethods = ArrayList()
            }
        }

        externalMethods.addAll(
            PaymentMethod.createAllowedMethods(
                context,
                info.allowedExternalPayments,
                cartItems.firstOrNull { it.requiresShipping } != null,
                paymentGateway,
                gatewayOnly
            )
        )
        if (externalMethods.isNotEmpty()) {
            // Internal methods keep their creation order and come first. Only the external ones
            // are sorted by order.
            methods.addAll(externalMethods.sortedBy { it.order })
        }
        emit(methods)
    }.stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * mapLatest drops a summary still being built when a newer method list arrives. methods may be
     * null before loading. selectedPayment is a snapshot of policyState, not observed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val paymentSummary: Flow<PaymentConfig?> = paymentMethods
        .mapLatest { methods ->
            val card = cardDetailFlow.value ?: return@mapLatest null

            val totalCheckoutString = buildFeeDescription(
                cardDetail = card,
                amount = feeTotal.first(),
            )

            PaymentConfig(
                paymentMethods = methods,
                selectedPayment = policyState.value,
                expanded = expanded.value,
                topupLink = "",
                shouldShowTopupAlert = false,
                totalCheckoutString = totalCheckoutString
            )
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    // Points lost or gained when the base-currency total is converted with the card's rate
    private val roundingAdjustEnable: Flow<Int> = combine(cardDetailFlow, itemFees) { card, fees ->
        if (card != null && card.conditions.rounding) {
            // A known base price is turned into points with thousandRate; otherwise priceConverted
            // is used. Example: price 2500, rate 1000, quantity 2 adds 5.0.
            var convertedSubtotal = 0.0
            for (item in cartItems) {
                val basePrice = item.price
                val price = if (basePrice == null) {
                    item.priceConverted ?: 0.0
                } else {
                    basePrice / card.program.thousandRate
                }
                convertedSubtotal += price * item.quantity
            }
            var baseSubtotal = 0.0
            for (item in cartItems) {
                baseSubtotal += (item.price ?: item.catalogAmount ?: 0.0) * item.quantity
            }
            val convertedFees = fees?.sumOf { it.amountConverted ?: 0.0 } ?: 0.0
            val baseFees = fees?.sumOf { it.amount ?: 0.0 } ?: 0.0
            shippingFee?.amount
            val baseInPoints =
                (baseSubtotal + baseFees + (shippingFee?.amount ?: 0.0)) / card.program.thousandRate
            val convertedTotal = convertedSubtotal + convertedFees
            val shippingConverted = shippingFee?.amountConverted ?: 0.0

            // toInt truncates toward zero, so any gap below one point reports 0. Example: 10.8
            // against 10.0 gives 0.
            abs(baseInPoints - (convertedTotal + shippingConverted)).toInt()
        } else {
            0
        }
    }

    /**
     * Emits Loading first, then the result of a fresh fee request for each non-null card.
     */
    private val additionalFeeRequest: LiveData<Outcome<ResponseV2<List<OrderFeeResponse>>>> = liveData {
        emit(Outcome.Loading)
        cardDetailFlow.collect { card ->
            if (card == null) return@collect

            emit(
                orderRepo.getItemFees(
                    catalogId = cardNumber,
                    request = generateOrderRequest(
                        cartItems = cartItems,
                        phone = phone,
                        countryCode = countryCode,
                        conversionRate = 1.0,
                    )
                )
            )
        }
    }

    private val items: LiveData<ItemsState> = liveData {
        cardDetailFlow.collect { card ->
            if (card == null) return@collect

            emit(
                ItemsState(
                    isPointProgram = card.program.isPoint,
                    isStamps = card.program.isStamps,
                    items = cartItems
                )
            )
        }
    }
    private val policyState = MutableStateFlow<PaymentState>(PaymentState.NoSelection)

    private val additionalFee = policyState.combine(feeTotal) { policyState, feeTotal ->
        when (policyState) {
            is PaymentState.ActiveSelection -> feeTotal

            else -> 0.0
        }
    }

    /**
     * Cold flow: every collector makes its own request on each active selection. Balance methods
     * supply their own conversion rate; all others use 1.0.
     */
    private val additionalFees: Flow<Outcome<ResponseV2<List<OrderFeeResponse>>>> = flow {
        policyState.collect { state ->
            if (state !is PaymentState.ActiveSelection) return@collect

            val conversionRate = when (val payment = state.payment) {
                is BalancePaymentMethod ->
                    payment.conversionRate

                else -> 1.0
            }
            emit(
                orderRepo.getAdditionalFees(
                    catalogId = cardNumber,
                    payment = state.payment,
                    conversionRate = conversionRate,
                    merchantId = catalogStore?.id
                )
            )
        }
    }

    /**
     * Anything other than Success counts as 0.0. Nothing is emitted until cardDetailFlow has
     * emitted at least once.
     */
    private val sumAdditionalFees = additionalFees.combine(cardDetailFlow) { fees, _ ->
        if (fees is Outcome.Success) {
            fees.data.data?.fold(0.0) { amount, cur ->
                amount + (cur.amount ?: 0.0)
            } ?: 0.0
        } else 0.0
    }

    private val itemAmountTotal = MutableStateFlow(cartItems.sumOf { it.subtotal })

    private val amountTotal = MutableStateFlow(cartItems.sumOf { it.quantity * it.unitPrice.amount })

    /**
     * filterNotNull holds this back until a fee list exists. Uses the same formula as feeTotal but
     * reacts to subtotal changes too.
     */
    private val totalAmount = combine(itemFees.filterNotNull(), itemAmountTotal) { fees, subtotal ->
        subtotal + fees.sumOf { it.amount ?: 0.0 } + (shippingFee?.amount ?: 0.0) - discount
    }

    /**
     * Additional fees are added only while a payment is actively selected.
     */
    private val checkoutTotal = combine(totalAmount, policyState, sumAdditionalFees) { total, state, fees ->
        when (state) {
            is PaymentState.ActiveSelection -> total + fees

            else -> total
        }
    }

    /**
     * Balance methods are always permitted. Other methods need the user's allowPayment to be true,
     * so a null user blocks them. The balance is compared with amountTotal, not checkoutTotal.
     * Emits only when policyState changes.
     */
    private val canPay: Flow<Boolean> = flow {
        policyState.collect { state ->
            if (state is PaymentState.ActiveSelection) {
                val allowPayment = state.payment is BalancePaymentMethod ||
                    userFlow.value?.allowPayment == true

                emit(state.payment.getBalance() >= amountTotal.value && allowPayment)
            } else {
                emit(false)
            }
        }
    }

    private val isBuyOrder: Boolean = catalogType == CatalogType.BUY

    /**
     * Null input keeps the current fees. Each entry is rebuilt as a new OrderFeeResponse before
     * being published.
     */
    private fun updateItemFees(orderFees: List<OrderFeeResponse>?) {
        orderFees?.let { fees ->
            val cloned = fees.map { entity ->
                OrderFeeResponse(
                    entity.id,
                    entity.name,
                    entity.description,
                    entity.code,
                    entity.amount,
                    entity.amountConverted
                )
            }

            itemFees.value = cloned
        }
    }

    fun refreshStore() {
        fetchStoreCatalog(catalogType, catalogStore?.id)
    }

    fun generateOrder(
        customFields: List<CustomField>?,
        otp: String?,
        callback: (BaseCheckoutViewModel.GenerateResult) -> Unit,
    ) {
        // Returns without calling back when there is no card or no active selection.
        val card = cardDetailFlow.value ?: return
        val state = policyState.value as? PaymentState.ActiveSelection ?: return

        // Skipped is delivered at once, before the request runs. The real result follows as a
        // second call.
        callback(BaseCheckoutViewModel.GenerateResult.Skipped)

        val conversionRate = when (val payment = state.payment) {
            is BalancePaymentMethod ->
                payment.conversionRate

            else -> 1.0
        }
        val orderRequest = generateOrderRequest(
            cartItems = cartItems,
            phone = phone,
            countryCode = countryCode,
            conversionRate = conversionRate
        )

        // The request runs on IO; the callback is delivered on Main from a child coroutine.
        scope.launch(Dispatchers.IO) {
            val result = generateRequest(
                cardDetail = card,
                state = state,
                orderRequest = orderRequest,
                email = otp ?: email,
                shippingAddress = shippingAddress,
                shippingMethod = shippingMethod,
                catalogStore = catalogStore,
                voucher = voucher,
                customFields = customFields,
            )

            launch(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    fun getPaymentSummary() = paymentSummary

    fun getFeeAmount() = additionalFee

    fun getOrderType() = catalogType

    fun getAdditionalFeeTotal() = sumAdditionalFees

    fun getDiscount() = discount

    fun getEmail() = email

    fun getAdditionalFees() = additionalFees

    fun getItemFees() = itemFees

    fun getCartItems() = cartItems

    fun getItems() = items

    fun getPaymentStatus() = paymentStatus

    fun getPolicy() = policy

    fun buildFeeDescription(
        cardDetail: CardDetail,
        amount: Double,
    ): String {
        // Buy orders skip rounding and fee inclusion, use a rate of 1.0 and show the merchant
        // currency. A rate of zero or less also falls back to 1.0 so the division stays defined.
        // Example: amount 50000 at rate 1000 gives 50.0.
        val withRounding = cardDetail.conditions
            .rounding && !isBuyOrder
        val thousandRate = if (
            cardDetail.program.thousandRate > 0.0 && !isBuyOrder
        ) cardDetail.program.thousandRate else 1.0
        val convertedAmount = amount / thousandRate
        val shouldIncludeFee = cardDetail.conditions
            .includeFeeOnCheckout && !isBuyOrder
        val currencySymbol = if (isBuyOrder) {
            cardDetail.merchant?.currency
        } else {
            null
        }
        val decimalCount = cardDetail.merchant?.decimalCount
        return PriceFormatter.formatWithRounding(
            withRounding,
            shouldIncludeFee,
            convertedAmount,
            currencySymbol,
            decimalCount
        )
    }

    /**
     * Returns the rounding difference from roundingAdjustEnable.
     */
    fun getItemCount() = roundingAdjustEnable

    fun getPaymentState() = policyState

    fun getShippingFee() = shippingFee

    fun getShippingMethod() = shippingMethod

    fun getStore() = catalogStore

    fun getTotalAmount() = totalAmount

    fun getCheckoutTotal() = checkoutTotal

    fun getItemAmountTotal() = itemAmountTotal

    fun getAmountTotal() = amountTotal

    fun getUserFlow() = userFlow

    fun getVoucher() = voucher

    fun getCanPay() = canPay

    fun isBuyOrder() = isBuyOrder

    fun observePolicyState(
        textView: TextView,
        fragment: Fragment
    ): Observer<ApiOutcome<PolicyLinkResponse>> = super.policyStateObserver(textView, fragment)

    fun submitPayment(
        customFields: List<CustomField>?,
        email: String?,
        callback: (BaseCheckoutViewModel.CheckoutEvent) -> Unit,
    ) {
        // Does nothing unless a payment is actively selected.
        val state = policyState.value as? PaymentState.ActiveSelection ?: return
        val conversionRate = when (val payment = state.payment) {
            is BalancePaymentMethod ->
                payment.conversionRate

            else -> 1.0
        }
        val orderRequest = generateOrderRequest(
            cartItems = cartItems,
            phone = phone,
            countryCode = countryCode,
            conversionRate = conversionRate
        )

        createOrder(
            state = state,
            orderRequest = orderRequest,
            email = email,
            shippingAddress = shippingAddress,
            catalogType = catalogType,
            catalogStore = catalogStore,
            shippingMethod = shippingMethod,
            voucher = voucher,
            cardPayload = customFields,
            paymentResultCallback = callback
        )
    }

    /**
     * Clearing the selection and flipping expanded makes paymentMethods rebuild.
     */
    fun togglePaymentSelection() {
        selectedPayment.value = null
        expanded.value = !expanded.value
    }

    override fun renderPolicy(textView: TextView, infoText: String, infoTitle: String?, fragment: Fragment) {
        super.renderPolicy(
            textView = textView,
            infoText = infoText,
            infoTitle = infoTitle,
            fragment = fragment
        )
    }

    override fun renderQrisPolicy(
        textView: TextView,
        converstionWarn: Int?,
        cannotProcess: Boolean,
        fragment: Fragment
    ) {
        super.renderQrisPolicy(
            textView = textView,
            converstionWarn = converstionWarn,
            cannotProcess = cannotProcess,
            fragment = fragment
        )
    }

    /**
     * Fees with a null code are dropped and fees sharing a code are summed. Converted amounts fall
     * back to amount. Decimals default to 2. Example: two "svc" fees of 1.5 and 2.0 give svc =
     * 3.5. HashMap does not keep order.
     */
    fun groupFeesByType(
        fees: List<OrderFeeResponse>?,
        isConverted: Boolean,
        decimal: Int?,
    ): Map<String, Double> {
        val data = HashMap<String, Double>()

        fees?.groupBy { it.code }?.forEach { (code, fees) ->
            if (code == null) return@forEach

            val original = fees.fold(0.0) { amount, cur ->
                val original = if (isConverted) {
                    cur.amountConverted ?: cur.amount
                } else {
                    cur.amount
                }

                amount + (original ?: 0.0)
            }
            val value = PriceFormatter.originalDecimal(
                original = original,
                decimal = decimal ?: 2
            )

            data[code] = value
        }

        return data
    }

    /**
     * Emits null while no card is known.
     */
    fun getTotalCheckoutFeeString() = cardDetailFlow.combine(feeTotal) { cardDetail, feeTotal ->
        if (cardDetail == null) null else buildFeeDescription(
            cardDetail = cardDetail,
            amount = feeTotal,
        )
    }

    class ItemsState(
        val isPointProgram: Boolean,
        val isStamps: Boolean,
        val items: List<CartItem>
    )
}
