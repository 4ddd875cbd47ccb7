/*
 * Drives the payment step of checkout. It reads the cart, phone and country code from the checkout
 * screen and the email, shipping, voucher, discount and fees from its argument bundle, then builds
 * the list of payment methods the order may use. It also keeps running totals and fees for the
 * selected method. Most state is exposed as flows or LiveData that recompute from cardDetailFlow,
 * the fee list in itemFees and selectedPaymentState, so a change to the card, the fees or the
 * selection updates the method list, the totals and canPay together. A method is selected by
 * writing paymentState, and togglePaymentSelection clears it and forces the list to be rebuilt.
 * Orders are placed through generateOrder or submitPayment, which both need a PaymentSelection and
 * turn cartItems into order items at the selected method's conversion rate.
 */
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
import kotlinx.coroutines.flow.flatMapLatest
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

/**
 * Checkout data comes from two places: cart, phone and country code from checkoutViewModel, and
 * everything else from bundle. Both are read once while properties are initialised.
 */
class PaymentViewModel internal constructor(
    checkoutViewModel: CheckoutViewModel,
    bundle: Bundle,
    private val context: Context,
    cardNumber: String,
    cardRepo: CardRepo,
    private val catalogRepo: CatalogRepo,
    userRepo: UserRepo,
    locationRepo: LocationRepo,
    private val orderRepo: OrderRepo,
    private val externalKeyRepo: ExternalKeyRepo,
    val settingRepository: SettingsRepo
) : BaseCheckoutViewModel(cardNumber, cardRepo, catalogRepo, userRepo, locationRepo, orderRepo),
    PolicyRenderer {

    /**
     * Builds a view model for one checkout from the checkout screen's view model and its argument
     * bundle.
     */
    interface Factory {
        fun create(
            checkoutViewModel: CheckoutViewModel,
            bundle: Bundle
        ): PaymentViewModel
    }

    val cartItems: List<CartItem> = checkoutViewModel.checkoutItems
    private val phone: String? = checkoutViewModel.phoneTarget
    private val countryCode: String? = checkoutViewModel.countryCode
    /**
     * Bundle lookups give null for missing keys, and getDouble gives 0.0 when discount is absent.
     */
    private val email: String? = bundle.getString("email")
    private val shippingAddress: ShippingAddress? = bundle.getParcelable("shipping_address")
    val shippingFee: CheckoutViewModel.ShippingFee? = bundle.getParcelable("shipping_fee")
    private val shippingMethod: ShippingMethod? = bundle.getParcelable("shipping_method")
    val voucher: VoucherPromo? = bundle.getParcelable("voucher")
    val discount: Double = bundle.getDouble("discount")
    private val orderFees: ArrayList<OrderFeeResponse>? = bundle.getParcelableArrayList("fee")
    @get:JvmName("orderTypeValue")
    val orderType = catalogRepo.catalogType
    private val catalogStore: CatalogStore? = catalogRepo.store
    /**
     * Starts from the bundle's fee list. A non-null list, even an empty one, is kept as it is and
     * no fee request is made; only a missing list starts the load below.
     */
    val itemFees = MutableStateFlow<List<OrderFeeResponse>?>(orderFees).apply {
        if (orderFees == null) {
            // No fees were handed over, so load them once the card is known
            scope.launch {
                cardDetailFlow.collect(ItemFeeCollector(orderRepo, this@PaymentViewModel))
            }
        }
    }

    /**
     * Eagerly tracks the user from construction on. It holds null until observeUser emits, and
     * canPay reads that as no user.
     */
    private val userFlow: StateFlow<User?> = userRepo.observeUser()
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Re-requests the policy links for each card.
     */
    private val policy: LiveData<ApiOutcome<PolicyLinkResponse>> = liveData {
        cardDetailFlow.collect(PolicyLinkCollector(this@PaymentViewModel, this))
    }

    /**
     * The redeem info of the cart's category: which balances, wallets and external payments the
     * order may use.
     */
    private val redeemInfo = catalogRepo.requestRedeemInfo(cartItems.first().categoryId)

    /**
     * Re-emits only when itemFees changes. Example: subtotal 100, fees 5 and 2, shipping 10,
     * discount 15 gives 102.
     */
    private val feeTotal: Flow<Double> = TotalBillFlow(itemFees, this)

    /**
     * Written by the paymentMethods pipeline: Loading while redeem info is idle, then whichever
     * redeem or external key outcome ended the build.
     */
    private val paymentStatus = MutableLiveData<Outcome<*>>()

    /**
     * Only flipped, never read for its value; each flip makes the combineTransform below run
     * again.
     */
    private val expanded = MutableStateFlow(true)
    /**
     * expanded is only a trigger; its value is ignored, so togglePaymentSelection rebuilds the
     * list. Loading posts status but emits nothing. A failure emits null. A null card emits
     * nothing.
     */
    private val paymentMethods: StateFlow<List<PaymentMethod>?> = combineTransform(
        expanded,
        redeemInfo,
        feeTotal,
        cardDetailFlow
    ) { _, outcome, total, card ->
        if (outcome is Outcome.Idle) {
            paymentStatus.postValue(Outcome.Failure.Loading)
        }
        if (outcome !is Outcome.Success) {
            if (outcome is Outcome.Failure) {
                paymentStatus.postValue(outcome)
                emit(null)
            }
            return@combineTransform
        }

        val methods = ArrayList<PaymentMethod>()
        val info = outcome.value.data
        // The card is checked only after redeem info succeeded, so a success with no card posts no
        // status and emits nothing, and the previous list stays in the state flow.
        if (card == null) return@combineTransform

        // A missing allowedMixPayment counts as no mixing.
        val mixPayment = info.allowedMixPayment ?: false
        var allowBalance = false
        var allowWallet = false
        var allowExternal = false
        // A lone item that declares no payment types may use every method. If commonBalanceTypes
        // returns null, all three stay false.
        if (cartItems.size == 1 && cartItems[0].allowedBalance.isEmpty()) {
            allowBalance = true
            allowWallet = true
            allowExternal = true
        } else {
            // Several items, or one item with declared types, are limited to the balance types all
            // items share. Example: types balance and wallet allow those two but no external
            // payment.
            val types = CartQuotaCalculator.commonBalanceTypes(cartItems.map { it.catalogItem })
            if (types != null) {
                allowBalance = types.contains("balance")
                allowWallet = types.contains("wallet")
                allowExternal = types.contains("external")
            }
        }
        methods.addAll(
            PaymentMethod.getPaymentMethods(info, total, card, allowBalance, allowWallet)
        )

        // With no usable external payments and mixing off, only internal methods are offered.
        // Status is still posted so it leaves Loading.
        if ((info.allowedExternalPayment.isEmpty() || !allowExternal) && !mixPayment) {
            paymentStatus.postValue(outcome)
            emit(methods)
            return@combineTransform
        }

        val hasExternal = PaymentMethod.hasKnownGateway(info.allowedExternalPayment)
        // True when none of the allowed payments is external but mixing is allowed.
        val mixOnly = !hasExternal && mixPayment
        // Reads the card flow's current value rather than the combined card. No merchant id means
        // no key check, and only manual methods are added.
        val merchantCode = cardDetailFlow.value?.merchant?.mId
        val externalMethods: MutableList<PaymentMethod>
        // With mixing off, this point is reached only when allowed external payments exist; if
        // none of them is a known gateway, the key check is skipped.
        if (merchantCode == null || (!hasExternal && !mixPayment)) {
            paymentStatus.postValue(outcome)
            externalMethods = ArrayList()
        } else {
            // A missing store id is sent as an empty string.
            val keyResult = externalKeyRepo.checkKey(merchantCode, catalogStore?.id.orEmpty())
            if (keyResult is Outcome.Success) {
                val keyMethods = PaymentMethod.getExternalPaymentMethods(
                    context,
                    keyResult.value.data,
                    mixPayment,
                    mixOnly
                )
                // Both key outcomes are posted, so a failed key check shows its failure in
                // paymentStatus while the manual methods below are still offered.
                paymentStatus.postValue(keyResult)
                externalMethods = keyMethods.toMutableList()
            } else {
                paymentStatus.postValue(keyResult)
                externalMethods = ArrayList()
            }
        }

        // Manual methods are added whatever the key check returned; the digital flag is true when
        // any cart item is digital.
        externalMethods.addAll(
            PaymentMethod.getManualPaymentMethods(
                context,
                info.allowedExternalPayment,
                cartItems.firstOrNull { it.isDigital } != null,
                mixPayment,
                mixOnly
            )
        )
        if (externalMethods.isNotEmpty()) {
            // Internal methods keep their creation order and come first. Only the external ones
            // are sorted by position.
            methods.addAll(externalMethods.sortedWith(PaymentMethodComparator()))
        }
        emit(methods)
    }.stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * flatMapLatest drops a summary still being built when a newer method list arrives. methods
     * may be null before loading.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val paymentSummary: Flow<PaymentConfig?> = paymentMethods
        .flatMapLatest { methods -> flow { AdapterModelBuilder(methods, this@PaymentViewModel).collect(this) } }
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    // Points lost or gained when the base-currency total is converted with the card's rate
    private val roundingAdjustEnable: Flow<Int> = combine(cardDetailFlow, itemFees) { card, fees ->
        if (card != null && card.conditions.isPointProgram && !isBuyOrder) {
            // A known converted price is turned into points with the program's rate; otherwise the
            // fixed price is used. Example: price 2500, rate 1000, quantity 2 adds 5.0.
            val rate = card.program.pointProgramRate
            var convertedSubtotal = 0.0
            for (item in cartItems) {
                val basePrice = item.convertedPrice
                val price = if (basePrice == null) {
                    item.fixedPrice ?: 0.0
                } else {
                    basePrice / rate
                }
                convertedSubtotal += price * item.quantity
            }
            // The same items in base currency: convertedPrice when known, otherwise unitPrice,
            // times quantity.
            var baseSubtotal = 0.0
            for (item in cartItems) {
                baseSubtotal += (item.convertedPrice ?: item.unitPrice) * item.quantity
            }
            // A fee missing an amount adds 0.0, and a null fee list counts as no fees.
            val convertedFees = fees?.sumOf { it.amountConverted ?: 0.0 } ?: 0.0
            val baseFees = fees?.sumOf { it.amount ?: 0.0 } ?: 0.0
            // The base side is turned into points once, as a whole, while the other side adds
            // per-item converted values; the gap between the two is the rounding difference.
            val baseInPoints =
                (baseSubtotal + baseFees + (shippingFee?.shippingFeeReal ?: 0.0)) / rate
            val convertedTotal = convertedSubtotal + convertedFees
            val shippingConverted = shippingFee?.shippingFee ?: 0.0

            // toInt truncates toward zero. Example: base total 12700 at rate 1000 is 12.7 points,
            // converted total plus shipping is 10.0, and the gap of 2.7 becomes 2.
            abs(baseInPoints - (convertedTotal + shippingConverted)).toInt()
        } else {
            0
        }
    }

    /**
     * Emits Loading first, so observers see a pending state before the first card arrives.
     */
    val feesLiveData: LiveData<Outcome<ResponseV2<List<OrderFeeResponse>>>?> = liveData {
        emit(Outcome.Failure.Loading)
        cardDetailFlow.collect(AdditionalFeeRequestCollector(orderRepo, this@PaymentViewModel, this))
    }

    private val items: LiveData<ItemsState> = liveData {
        cardDetailFlow.collect(CardDetailCollector(this@PaymentViewModel, this))
    }
    /**
     * Starts with nothing selected. Both togglePaymentSelection and writes through paymentState
     * change it.
     */
    private val selectedPaymentState = MutableStateFlow<PaymentState>(PaymentState.NoSelection)

    /**
     * The card flow, to which fees by payment method are requested.
     */
    val feeRequests: Flow<CardDetail?> get() = cardDetailFlow

    /**
     * Cold flow: every collector makes its own request for each selection that resolves to an
     * external payment; other selections emit null.
     */
    private val additionalFees: Flow<Outcome<ResponseV2<List<OrderFeeResponse>>>?> =
        TransformOrderFeeFlow(selectedPaymentState, this, orderRepo)

    /**
     * A null result from the calculator counts as no fee.
     */
    private val sumAdditionalFees = additionalFees.combine(cardDetailFlow) { fees, card ->
        ConvenienceFeeCalculator().convenienceFee(fees, card) ?: 0.0
    }

    /**
     * Only an ActiveSelection adds the fee. NoSelection and every other state give 0.0, even when
     * fees have been fetched.
     */
    private val additionalFee = selectedPaymentState.combine(sumAdditionalFees) { state, fees ->
        when (state) {
            is PaymentState.ActiveSelection -> fees

            else -> 0.0
        }
    }

    /**
     * Both totals are computed once from cartItems at construction, and nothing here updates them.
     * itemAmountTotal uses each item's subtotal, while amountTotal uses quantity times unitPrice.
     */
    private val itemAmountTotal = MutableStateFlow(cartItems.sumOf { it.subtotal })

    private val amountTotal = MutableStateFlow(cartItems.sumOf { it.quantity * it.unitPrice })

    /**
     * filterNotNull holds this back until a fee list exists.
     */
    private val totalAmount = TotalBillFlow(itemFees.filterNotNull(), this)

    /**
     * The selected balance is taken off the bill and additional fees are added.
     */
    private val checkoutTotal = combine(totalAmount, selectedPaymentState, sumAdditionalFees) { total, state, fees ->
        TotalBillCombiner().combineTotal(total, state, fees)
    }

    /**
     * Balance methods are always permitted. Other methods need a known user, so a null user
     * blocks them. The balance is compared with amountTotal, not checkoutTotal. Emits only when
     * selectedPaymentState changes.
     */
    private val canPay: Flow<Boolean> = flow {
        // Example: a balance method with balance 80 against amountTotal 100 emits false; a
        // non-balance method emits true once userFlow holds a user.
        selectedPaymentState.collect { state ->
            if (state is PaymentState.PaymentSelection) {
                val payment = state.payment
                val allowPayment = payment is BalancePaymentMethod || userFlow.value != null

                emit((payment !is BalancePaymentMethod || payment.balance >= amountTotal.value) && allowPayment)
            } else {
                emit(false)
            }
        }
    }

    /**
     * Read by buildFeeDescription and inside the roundingAdjustEnable lambda, which runs only when
     * that flow is collected, so the value is set by then.
     */
    private val isBuyOrder: Boolean = orderType == CatalogType.BUY

    /**
     * Rebuilds the payment list.
     */
    fun refreshStore() {
        togglePaymentSelection()
    }

    fun generateOrder(
        customFields: List<CustomField>?,
        otp: String?,
        callback: (BaseCheckoutViewModel.GenerateResult) -> Unit,
    ) {
        // Returns without calling back when there is no card or no selection to pay with.
        val card = cardDetailFlow.value ?: return
        val state = selectedPaymentState.value as? PaymentState.PaymentSelection ?: return

        // The caller gets Skipped at once on the calling thread and later a second call with the
        // real result, so callback must handle being called twice.
        callback(BaseCheckoutViewModel.GenerateResult.Skipped)

        // Only balance methods convert prices; any other method uses 1.0, which leaves prices
        // unchanged.
        val conversionRate = when (val payment = state.payment) {
            is BalancePaymentMethod ->
                payment.conversionRate

            else -> 1.0
        }
        // A missing phone or country code is sent as an empty string.
        val orderItems = cartItems.toCreateOrderItems(
            phone = phone.orEmpty(),
            countryCode = countryCode.orEmpty(),
            conversionRate = conversionRate
        )

        scope.launch(Dispatchers.IO) {
            // A non-null otp is passed in the email slot in place of the bundle email.
            val result = generateRequest(
                cardDetail = card,
                selectedPayment = state,
                orderItems = orderItems,
                email = otp ?: email,
                shippingAddress = shippingAddress,
                shippingMethod = shippingMethod,
                store = catalogStore,
                voucher = voucher,
                customFields = customFields,
            )

            // Child of the IO coroutine, so the result arrives on the main thread and is dropped
            // if scope is cancelled first.
            launch(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    fun getPaymentSummary() = paymentSummary

    fun getFeeAmount() = additionalFee

    fun getOrderType() = orderType

    fun getAdditionalFeeTotal() = sumAdditionalFees

    fun getEmail() = email

    fun getAdditionalFees() = additionalFees

    fun getItems() = items

    fun getPaymentStatus() = paymentStatus

    fun getPolicy() = policy

    fun buildFeeDescription(
        cardDetail: CardDetail,
        amount: Double,
    ): String {
        // Buy orders show money with the merchant currency at a rate of 1.0; other orders show
        // points or stamps at the program's rate. A rate of zero or less also falls back to 1.0 so
        // the division stays defined. Example: amount 50000 at rate 1000 gives 50.0.
        val isPointProgram = cardDetail.conditions.isPointProgram && !isBuyOrder
        val pointRate = if (
            cardDetail.program.pointProgramRate > 0.0 && isPointProgram
        ) cardDetail.program.pointProgramRate else 1.0
        val convertedAmount = amount / pointRate
        val isStamps = cardDetail.conditions.isStamps && !isBuyOrder
        // Only buy orders get a currency symbol; points and stamps are formatted without one, and
        // a null decimalDigits is passed on as it is.
        val currencySymbol = if (isBuyOrder) {
            cardDetail.merchant?.currencySymbol
        } else {
            null
        }
        val decimalCount = cardDetail.merchant?.decimalDigits
        return PriceFormatter.formatWithRounding(
            isPointProgram,
            isStamps,
            convertedAmount,
            currencySymbol,
            decimalCount
        )
    }

    /**
     * Returns the rounding difference flow in points.
     */
    fun getItemCount() = roundingAdjustEnable

    fun getPaymentState() = selectedPaymentState

    /**
     * The same object as selectedPaymentState, so callers can set the selection directly.
     */
    @get:JvmName("paymentStateFlow")
    val paymentState: MutableStateFlow<PaymentState> get() = selectedPaymentState

    fun getShippingMethod() = shippingMethod

    fun getStore() = catalogStore

    fun getTotalAmount() = totalAmount

    fun getCheckoutTotal() = checkoutTotal

    fun getItemAmountTotal() = itemAmountTotal

    fun getAmountTotal() = amountTotal

    fun getUserFlow() = userFlow

    fun getCanPay() = canPay

    fun isBuyOrder() = isBuyOrder

    /**
     * Hands back the base class observer for the policy LiveData returned by getPolicy.
     */
    fun observePolicyState(
        textView: TextView,
        fragment: Fragment
    ): Observer<ApiOutcome<PolicyLinkResponse>> = super.policyStateObserver(textView, fragment)

    fun submitPayment(
        customFields: List<CustomField>?,
        email: String?,
        callback: (BaseCheckoutViewModel.CheckoutEvent) -> Unit,
    ) {
        // Does nothing unless a payment is selected.
        val state = selectedPaymentState.value as? PaymentState.PaymentSelection ?: return
        val conversionRate = when (val payment = state.payment) {
            is BalancePaymentMethod ->
                payment.conversionRate

            else -> 1.0
        }
        val orderItems = cartItems.toCreateOrderItems(
            phone = phone.orEmpty(),
            countryCode = countryCode.orEmpty(),
            conversionRate = conversionRate
        )

        // Uses the email passed in, not the bundle's, and also hands over orderType. Unlike
        // generateOrder, it needs no card and calls back only through createOrder.
        createOrder(
            selectedPayment = state,
            items = orderItems,
            email = email,
            shippingAddress = shippingAddress,
            catalogType = orderType,
            store = catalogStore,
            shippingMethod = shippingMethod,
            voucher = voucher,
            customFields = customFields,
            callback = callback
        )
    }

    /**
     * Both policy overrides forward to the base implementation with the same arguments.
     */
    override fun renderPolicy(textView: TextView, privacyPolicyUrl: String?, termsConditionUrl: String?, fragment: Fragment) {
        super.renderPolicy(
            textView = textView,
            privacyPolicyUrl = privacyPolicyUrl,
            termsConditionUrl = termsConditionUrl,
            fragment = fragment
        )
    }

    override fun renderQrisPolicy(
        textView: TextView,
        policyText: Int?,
        useDokuTermsAndConditionLink: Boolean,
        fragment: Fragment
    ) {
        super.renderQrisPolicy(
            textView = textView,
            policyText = policyText,
            useDokuTermsAndConditionLink = useDokuTermsAndConditionLink,
            fragment = fragment
        )
    }

    /**
     * The selection is cleared first, so no stale method stays selected while the list rebuilds.
     * Flipping expanded always changes its value, which a MutableStateFlow needs before it emits.
     */
    fun togglePaymentSelection() {
        selectedPaymentState.value = PaymentState.NoSelection
        expanded.value = !expanded.value
    }

    /**
     * Sums fee amounts per code. Fees without a code are skipped, and a null list gives an empty
     * map. Example: two tax fees of 1.5 and 2.0 give tax 3.5, rounded by originalDecimal to
     * decimal places, or 2 when decimal is null.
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
                    // With isConverted, amountConverted is used, and amount only when it is null;
                    // a fee with neither adds 0.0.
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
     * Emits null until a card is known. Each call returns a new cold flow over the same sources.
     */
    fun getTotalCheckoutFeeString() = cardDetailFlow.combine(feeTotal) { cardDetail, feeTotal ->
        if (cardDetail == null) null else buildFeeDescription(
            cardDetail = cardDetail,
            amount = feeTotal,
        )
    }

    /**
     * Value type emitted by items: the cart items with the two program flags, holding no logic of
     * its own.
     */
    class ItemsState(
        val isPointProgram: Boolean,
        val isStamps: Boolean,
        val items: List<CartItem>
    )
}
