/*
 * Drives a checkout screen by chaining flows and LiveData. The card detail and the shipping
 * address give the shipping options, which with the chosen method give the fee request, then
 * voucher discounts, rounding and a formatted grand total. The address, fee and shipping outcomes
 * feed the loading and error states, and with the email, recipient name and custom fields they
 * decide whether the user may continue and whether a payment follows. ShippingListCollector writes
 * back into selectedShippingMethod and feesState, so those two are shared by the shipping step and
 * the fee, discount and gating chains. refresh() restarts the address lookup, and
 * generateOrderRequest() reads the built-up state through buildOrderBundle().
 */
package com.eldarel.catalog.ui.checkout

import app.model.User
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseCheckoutViewModel
import app.account.CartItem
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import com.eldarel.common.model.network.response.FixedAddressResponse
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.db.cache.entity.toShippingAddressFromFixed
import com.eldarel.wallet.datasource.model.RateValue2
import app.fields.CustomField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.util.livedata.LiveDataHelper
import app.merchant.api.Outcome
import app.checkout.PaymentState
import app.catalog.garuda.ShopVoucherPromo
import app.carddetail.CardRepo
import app.carddetail.GoogleServiceRepo
import app.carddetail.LocationRepo
import app.carddetail.ShippingRepo
import wallet.shipping.ShipmentType
import wallet.shipping.ShippingMethod
import wallet.repo.UserRepo
import app.ui2.PriceFormatter
import app.ui2.toArrayList
import validation.EmailAddressValidator
import app.voucher2.VoucherPromo
import android.location.Location
import app.wallet.model2.ApiOutcome
import app.checkout.CheckoutModel
import com.eldarel.common.model.network.response.ShippingOptionsResponse
import com.eldarel.wallet.model.CatalogStore
import app.ui2.LabelFormatter
import wallet.helpers.CatalogItemFactory
import kotlinx.coroutines.flow.FlowCollector
import wallet.shipping.toShippingMethod
import kotlin.math.ceil
import kotlin.math.max

/**
 * The cart lines, phone target and country code are fixed for the lifetime of the view model, and
 * every derived flow reads the same checkoutItems list. The context is held for the whole lifetime
 * and is used for fee labels.
 */
class CheckoutViewModel(
    val checkoutItems: List<CartItem>,
    val phoneTarget: String?,
    val countryCode: String?,
    defaultVoucher: String?,
    private val context: Context,
    cardNumber: String,
    cardRepo: CardRepo,
    private val catalogRepo: CatalogRepo,
    userRepo: UserRepo,
    locationRepo: LocationRepo,
    private val orderRepo: OrderRepo,
    val shippingRepo: ShippingRepo,
    val googleRepo: GoogleServiceRepo
) : BaseCheckoutViewModel(
    cardNumber,
    cardRepo,
    catalogRepo,
    userRepo,
    locationRepo,
    orderRepo
) {
    /**
     * Supplies the item list, the conditions LiveData and the subtotal LiveData that the totals,
     * discount and rounding chains read.
     */
    private val checkout = CheckoutSummary(cardNumber, cardRepo, catalogRepo, checkoutItems)

    // Voucher / discount
    val voucherPromo: ShopVoucherPromo? = catalogRepo.store?.id?.let {
        // Built only when the catalog store and its id are both present. When it is null, no
        // voucher source is attached and the discount stays None.
        ShopVoucherPromo(orderRepo, it, defaultVoucher, viewModelScope, checkout, cardNumber, cardRepo)
    }

    val itemsWithCount: List<CartItem> = checkout.items
    /**
     * Total units across all lines. For example, quantities 2 and 3 give 5.
     */
    val itemCount = checkoutItems.sumOf { it.quantity }
    /**
     * Started eagerly so that .value can be read synchronously, as the fixed-address branch does
     * when it fills the recipient name and phone.
     */
    val userLiveData: StateFlow<User?> = userRepo.observeUser().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val isBuyMode = catalogRepo.catalogType == CatalogType.BUY
    val customFields = MutableLiveData<List<CustomField>>()
    private val customFieldValues = MutableLiveData<List<CustomField>>(listOf())
    /**
     * Null in buy mode and Tada otherwise. ShippingListCollector compares it when it picks the
     * shipping source.
     */
    internal val deliveryType: ShipmentType? = run {
        if (isBuyMode) null else ShipmentType.Tada
    }
    /**
     * Written by setShippingMethod and by ShippingListCollector, which sets it to the only method
     * when there is exactly one and clears it otherwise.
     */
    val selectedShippingMethod = MutableStateFlow<ShippingMethod?>(null)
    val checkoutConditions = checkout.conditions
    /**
     * Only the change of value matters. refresh() flips it so the StateFlow sees a new value and
     * the address lookup restarts, since a StateFlow drops a value equal to the current one.
     */
    private val refreshTrigger = MutableStateFlow(true)
    val total = checkout.total
    /**
     * Formatted subtotal. It stays null until both the conditions and the total have arrived.
     */
    val totalLiveData = LiveDataHelper.combineTwo(checkoutConditions, total) { conditions, total ->
        if (conditions != null && total != null) {
            PriceFormatter.formatAmount(
                conditions.isPointProgram
                , conditions.isStamps && !isBuyMode
                , total
                , conditions.currency
                , conditions.decimal
            )
        } else {
            null
        }
    }
    private val emailLiveData = MutableLiveData<String>()
    /**
     * Recomputed from three sources: the user, the typed email and the card detail. Each source
     * callback passes its own new value and the latest .value of the other two.
     */
    val emailState: MediatorLiveData<EmailState>

    init {
        val state = MediatorLiveData<EmailState>()
        // Computed once. A subscription item makes an empty email invalid instead of simply Empty.
        val hasSubscription = checkoutItems.any { it.itemType == Item.ItemType.SUBSCRIPTION }
        val user = userRepo.getUserLiveData()
        val cardDetail = cardDetailFlow.asLiveData()
        state.addSource(user) {
            updateEmailState(state, hasSubscription, it, emailLiveData.value, cardDetail.value)
        }
        state.addSource(emailLiveData) {
            updateEmailState(state, hasSubscription, user.value, it, cardDetail.value)
        }
        state.addSource(cardDetail) {
            updateEmailState(state, hasSubscription, user.value, emailLiveData.value, it)
        }
        emailState = state
    }

    /**
     * Holds the address the user picked. The default address is loaded into it only while it is
     * still null, so a picked address survives refresh().
     */
    val shippingAddressFlow: MutableStateFlow<ShippingAddress?> = MutableStateFlow(null)

    /**
     * Digital-only carts need no address. Card-required programs ship to the card's fixed address;
     * the others start from the user's default saved address and follow the one picked later.
     */
    val shippingAddressState: StateFlow<AddressState> = refreshTrigger
        .transformLatest<Boolean, AddressState> {
            // Each restart begins with Loading, and transformLatest cancels any earlier run,
            // including a previous emitAll still following shippingAddressFlow.
            emit(AddressState.Loading)
            if (checkoutItems.all { it.isDigital }) {
                emit(AddressState.NotRequired)
                return@transformLatest
            }
            // Suspends until the card detail is available, so the address state stays Loading
            // until then.
            val card = cardDetailFlow.filterNotNull().first()
            if (card.conditions.isFixedAddress) {
                when (val outcome = orderRepo.fixedAddress(card.id)) {
                    is Outcome.Success -> {
                        // The user comes from the eagerly started flow and may still be null, in
                        // which case the autofill name and phone are null.
                        val user = userLiveData.value
                        emit(AddressState.Shipping.Selected.Fixed(outcome.value.data, user?.name, user?.phone))
                    }
                    is Outcome.Failure -> emit(AddressState.Failed.Network(outcome))
                    else -> emit(AddressState.Failed.Failure("fixed address unavailable"))
                }
                return@transformLatest
            }
            if (shippingAddressFlow.value == null) {
                // If no saved address is marked default, firstOrNull yields null and the state
                // below becomes NoAddress.
                when (val outcome = shippingRepo.getAddresses()) {
                    is ApiOutcome.Success -> shippingAddressFlow.value = outcome.result.firstOrNull { it.defaultAddress == true }
                    is ApiOutcome.Failure -> {
                        // "ShippingFeeNotSet" marks an address that is pending, not a failure.
                        val message = (outcome.error as? Outcome.Failure.ServerError)?.error?.message
                        if (message.equals("ShippingFeeNotSet", ignoreCase = true)) {
                            emit(AddressState.Shipping.Pending)
                        } else {
                            emit(AddressState.Failed.Network(outcome.error))
                        }
                        return@transformLatest
                    }
                }
            }
            // Keeps following the picked address until the next refresh cancels this run, so
            // setting shippingAddressFlow.value switches the state between Saved and NoAddress.
            emitAll(shippingAddressFlow.map { address ->
                if (address != null) {
                    AddressState.Shipping.Selected.Saved(address)
                } else {
                    AddressState.Shipping.NoAddress
                }
            })
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AddressState.Loading)
    /**
     * Used only for a Fixed address, where both names must be non-blank before continuing. They
     * are joined into the recipient name in buildOrderBundle.
     */
    val firstNameLiveData = MutableLiveData("")
    val lastNameLiveData = MutableLiveData("")
    /**
     * Holds the outcome of the last shipping lookup, published by ShippingListCollector. It feeds
     * the loading and error states.
     */
    internal val feesState = MutableStateFlow<Outcome<*>?>(null)
    /**
     * Delegates to ShippingListCollector, which emits into this transform's collector. Its early
     * exits emit nothing, so the previous options stay in place, and the value is null until the
     * first emission.
     */
    val shipmentState: StateFlow<ShippingOptions?> =
        combineTransform<CardDetail?, AddressState, ShippingOptions>(cardDetailFlow, shippingAddressState) { detail, addressState ->
            ShippingListCollector(checkoutItems, this@CheckoutViewModel, catalogRepo, orderRepo)(this, detail, addressState)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    /**
     * Pairs the current shipping options with the chosen method for the discount, gating and
     * bundle code.
     */
    private val shipmentInfo: StateFlow<ShipmentInfo?> = combine(shipmentState, selectedShippingMethod) { info, method ->
        ShipmentInfo(info, method)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Requests fees again whenever the card, the address state or the chosen method changes. The
     * address value itself is unused and serves only as a trigger. onStart emits Loading so the
     * loading state is raised before the first result.
     */
    private val feesResponse: StateFlow<Outcome<ResponseV2<List<OrderFeeResponse>>>?> = combine(
        cardDetailFlow,
        shippingAddressState,
        selectedShippingMethod
    ) { detail, _, method ->
        if (detail == null) {
            null
        } else {
            // The program's own programId is preferred. If it is null, the card's programId is
            // used, and if that is also null, an empty string is sent.
            orderRepo.feeRequestFromItems(
                programId = detail.program.programId ?: detail.programId.orEmpty(),
                shippingFee = method?.price,
                paymentType = null,
                catalogType = catalogRepo.catalogType,
                items = checkoutItems
            )
        }
    }.onStart { emit(Outcome.Failure.Loading) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Null until the card detail is present and the fee request has succeeded. Loading or a
     * failure gives null, which makes the fee list and total null too.
     */
    private val checkoutData: Flow<CheckoutModel?> = combine(cardDetailFlow, feesResponse) { detail, fees ->
        if (detail == null) {
            return@combine null
        }
        val conditions = detail.conditions
        val usePointAmount = conditions.isPointProgram && !isBuyMode
        val response = (fees as? Outcome.Success<ResponseV2<List<OrderFeeResponse>>>)?.value
            ?: return@combine null
        val mappedFees = response.data.map { fee ->
            val realAmount = fee.amount ?: 0.0
            // Point programs outside buy mode show amountConverted, falling back to amount and
            // then 0.0. The real money value is always amount, or 0.0 when it is missing.
            val amount = if (usePointAmount) {
                fee.amountConverted ?: fee.amount ?: 0.0
            } else {
                fee.amount ?: 0.0
            }
            Fee(fee, RateValue2.Undefined(realAmount, amount), conditions)
        }
        // Each cart line gets the fees whose variantId matches its own.
        val feesByItem = checkoutItems.associateWith { item ->
            mappedFees.filter { item.variantId == it.variantId }
        }
        // Fees that are not bound to a single item variant
        val otherFees = mappedFees.filter { it.itemId == null || it.variantId == null }
        // The point rate is 1.0 unless this is a point program outside buy mode, and a currency
        // symbol is passed only in buy mode.
        CheckoutModel(
            checkoutItems,
            feesByItem,
            otherFees,
            detail.conditions.isPointProgram && !isBuyMode,
            detail.conditions.isStamps,
            if (detail.conditions.isPointProgram && !isBuyMode) detail.program.pointProgramRate else 1.0,
            if (isBuyMode) detail.merchant?.currencySymbol else null,
            detail.shippingRule
        )
    }

    val discountLiveData: MediatorLiveData<DiscountState?>

    /**
     * Recomputes the discount when the voucher, the subtotal, the conditions or the shipping price
     * changes. Each source callback passes its new value and the latest of the others.
     */
    init {
        val state = MediatorLiveData<DiscountState?>()
        // The shipping price of the selected method, or null when no method is chosen. Shipping
        // vouchers wait on this value.
        val shippingFee = shipmentInfo.asLiveData().map { info -> info?.shippingMethod?.price }
        val selectedVoucher = voucherPromo?.selectedVoucher
        // The voucher source is attached only when a voucher promo exists. Without it, every
        // source callback passes a null voucher and the state is None.
        if (selectedVoucher != null) {
            state.addSource(selectedVoucher.asLiveData()) { voucher ->
                updateDiscount(state, voucher, total.value, checkoutConditions.value, shippingFee.value)
            }
        }
        state.addSource(total) {
            updateDiscount(state, selectedVoucher?.value, it, checkoutConditions.value, shippingFee.value)
        }
        state.addSource(checkoutConditions) {
            updateDiscount(state, selectedVoucher?.value, total.value, it, shippingFee.value)
        }
        state.addSource(shippingFee) {
            updateDiscount(state, selectedVoucher?.value, total.value, checkoutConditions.value, it)
        }
        discountLiveData = state
    }

    /**
     * Builds the localized fee lines, including any shipping and shipping-discount lines, from the
     * fee model, the chosen method and the discount. The result is null while checkoutData is
     * null.
     */
    private val feeItems: Flow<List<Fee>?> = combine(
        checkoutData,
        selectedShippingMethod,
        discountLiveData.asFlow()
    ) { data, method, discount ->
        CombinedFeeCollector(context, this).create(data, method, discount)
    }

    /**
     * Merges fee lines that share a label and sums their converted values, with a null label
     * grouped under a single space. For example, two "Service" lines of 2.5 and 1.5 become one row
     * for 4.0, rounded to the merchant's decimal digits and then formatted.
     */
    val feeList: Flow<List<Pair<String, String>>?> = combine(checkoutData, feeItems) { summary, fees ->
        if (fees != null && summary != null) {
            fees.groupBy { it.label ?: " " }.map { (label, group) ->
                val decimal = cardDetailFlow.value?.merchant?.decimalDigits
                val amount = PriceFormatter.roundToPlaces(group.map { it.rate.convertedValue }.sum(), decimal)
                label to PriceFormatter.formatAmount(
                    summary.isPointProgram,
                    summary.isStamps && !isBuyMode,
                    amount,
                    summary.currency,
                    decimal
                )
            }
        } else {
            null
        }
    }

    /**
     * Zero until the conditions, the subtotal and the fee lines are all present. Otherwise
     * RoundingAdjustmentCalculator derives a whole-number adjustment, which is subtracted from the
     * grand total.
     */
    private val roundingAdjustment: Flow<Int> = combine(
        checkoutConditions.asFlow(),
        checkout.total.asFlow(),
        checkout.totalFlow,
        feeItems
    ) { conditions, totalValue, amount, fees ->
        if (conditions != null && totalValue != null && fees != null) {
            RoundingAdjustmentCalculator()(conditions, totalValue, amount, fees)
        } else 0
    }

    /**
     * Shown as a negative amount only when the adjustment is at least 1. Otherwise it is null so
     * the row can be hidden.
     */
    val roundingAdjustmentString: Flow<String?> = checkoutConditions.asFlow()
        .combine(roundingAdjustment) { conditions, rounding ->
            if (conditions != null && rounding >= 1) {
                "-" + PriceFormatter.formatAmount(
                    conditions.isPointProgram,
                    conditions.isStamps && !isBuyMode,
                    rounding.toDouble(),
                    conditions.currency,
                    conditions.decimal
                )
            } else {
                null
            }
        }

    /**
     * The grand total is the fee sum plus the subtotal minus the rounding adjustment, minus any
     * transaction discount. It is null until the fees and subtotal exist.
     */
    private val totalAmount: Flow<Double?> = combine(
        feeItems,
        total.asFlow(),
        discountLiveData.asFlow(),
        roundingAdjustment
    ) { fees, totalValue, discount, rounding ->
        TotalAmountCollector().create(fees, totalValue, discount, rounding)
    }

    /**
     * Unlike totalLiveData, the point flag here is also limited to non-buy mode, and a currency
     * symbol is passed only in buy mode.
     */
    val totalAmountStr: Flow<String?> = combine(totalAmount, cardDetailFlow) { amount, detail ->
        if (amount != null && detail != null) {
            val decimal = detail.merchant?.decimalDigits
            val currency = if (isBuyMode) detail.merchant?.currencySymbol else null
            val conditions = detail.conditions
            PriceFormatter.formatAmount(
                conditions.isPointProgram && !isBuyMode,
                conditions.isStamps && !isBuyMode,
                amount,
                currency,
                decimal
            )
        } else {
            null
        }
    }

    /**
     * True while the address is loading, the shipping lookup is loading or the fee request is
     * loading. Each source callback passes its new value and the current value of the other two.
     */
    val isLoading: MediatorLiveData<Boolean>

    init {
        val loading = MediatorLiveData<Boolean>()
        loading.addSource(shippingAddressState.asLiveData()) {
            updateLoading(loading, it, feesState.value, feesResponse.value)
        }
        loading.addSource(feesState.asLiveData()) {
            updateLoading(loading, shippingAddressState.value, it, feesResponse.value)
        }
        loading.addSource(feesResponse.asLiveData()) {
            updateLoading(loading, shippingAddressState.value, feesState.value, it)
        }
        isLoading = loading
    }

    /**
     * Reports the first real failure among the fee request and, depending on the address state,
     * the shipping outcome or the address network failure. Loading is never treated as an error.
     */
    val errorState: MediatorLiveData<ErrorState>

    init {
        val error = MediatorLiveData<ErrorState>()
        error.addSource(shippingAddressState.asLiveData()) {
            updateError(error, it, feesState.value, feesResponse.value)
        }
        error.addSource(feesState.asLiveData()) {
            updateError(error, shippingAddressState.value, it, feesResponse.value)
        }
        error.addSource(feesResponse.asLiveData()) {
            updateError(error, shippingAddressState.value, feesState.value, it)
        }
        errorState = error
    }

    /**
     * Runs only while the LiveData is observed. It emits nothing until every readiness flow has
     * produced a value, because combineToMap waits for all of them.
     */
    val continueState: LiveData<ContinueState> = flow<ContinueState> {
        val notLoading = isLoading.asFlow().map { !it }
        val emailReady = emailState.asFlow().map { it !is EmailState.Invalid }
        val noError = errorState.asFlow().map { it is ErrorState.None }
        val recipientFilled = combine(firstNameLiveData.asFlow(), lastNameLiveData.asFlow()) { firstName, lastName ->
            !firstName.isNullOrBlank() && !lastName.isNullOrBlank()
        }
        // A saved address or no address needed is enough. A fixed card address also needs both
        // recipient names filled.
        val addressReady = combine(shippingAddressState, recipientFilled) { addressState, filled ->
            addressState is AddressState.NotRequired ||
                addressState is AddressState.Shipping.Selected.Saved ||
                (addressState is AddressState.Shipping.Selected.Fixed && filled)
        }
        // False while the options are still null. When options are Available, a method must be
        // chosen. NotRequired, Unavailable and Loading do not block.
        val shipmentReady = shipmentInfo.map { info ->
            info != null && (info.info !is ShippingOptions.Available || info.shippingMethod != null)
        }
        // all() is true on an empty list, so a card without custom fields never blocks continuing.
        val fieldsReady = customFieldValues.asFlow().map { fields -> fields.all { it.value.isNotBlank() } }
        // A total above zero needs the payment step. A zero, negative or missing total yields
        // null, which becomes NoPayment once every readiness check passes.
        val payment = totalAmount.map { amount ->
            if (amount != null && amount > 0) PaymentState.Required(amount) else null
        }
        combine(
            combineToMap(notLoading, emailReady, noError, addressReady, shipmentReady, fieldsReady),
            payment
        ) { states, paymentState ->
            when {
                // Any false readiness flag disables continuing, whatever the payment state is.
                !states.values.all { it } -> ContinueState.Disabled
                paymentState == null -> ContinueState.Enabled.NoPayment
                else -> ContinueState.Enabled.WithPayment(paymentState)
            }
        }.collect { emit(it) }
    }.asLiveData()

    /**
     * The result is capped first by maxDiscount, when given, and then by the transaction amount,
     * and then rounded. For example, 10 percent of 200 is 20, which a maxDiscount of 15 lowers to
     * 15. A value discount of 300 on a transaction of 200 becomes 200.
     */
    private fun calculateDiscount(value: Double, transaction: Double, maxDiscount: Double?, isPercent: Boolean): Double {
        var discount = value
        if (isPercent) {
            discount = discount * transaction / 100.0
        }
        val capped = minOf(if (maxDiscount != null) minOf(maxDiscount, discount) else discount, transaction)
        return PriceFormatter.roundToPlaces(capped)
    }

    /**
     * Turns the voucher and its inputs into a DiscountState. A transaction voucher is measured
     * against the subtotal, and a shipping voucher against the chosen method's price.
     */
    private fun updateDiscount(
        state: MediatorLiveData<DiscountState?>,
        voucher: VoucherPromo?,
        total: Double?,
        conditions: CheckoutSummary.CheckoutConditions?,
        shippingFee: Double?
    ) {
        if (voucher == null) {
            state.value = DiscountState.None
            return
        }
        // Pending means the voucher is known but the subtotal or conditions have not arrived yet.
        if (total == null || conditions == null) {
            state.value = DiscountState.Pending
            return
        }
        val minimum = voucher.minTransaction
        if (minimum != null && total < minimum) {
            state.value = DiscountState.BelowMinimum(minimum, conditions)
            // Clearing the selected voucher also deselects it in the voucher promo, so it must be
            // picked again once the subtotal reaches the minimum.
            voucherPromo?.selectedVoucher?.value = null
            return
        }
        val discountType = voucher.discountType
        val isPercent = discountType == VoucherPromo.DiscountType.PercentageDiscountType
        val amount = if (discountType == VoucherPromo.DiscountType.PercentageDiscountType ||
            discountType == VoucherPromo.DiscountType.ValueDiscountType
        ) {
            calculateDiscount(voucher.amount ?: 0.0, total, voucher.maxDiscount, isPercent)
        } else {
            if (discountType != VoucherPromo.DiscountType.FreeShippingFee &&
                discountType != VoucherPromo.DiscountType.ShippingFeeDiscountType
            ) {
                state.value = DiscountState.Failed(IllegalArgumentException("undefined voucher.discountType"))
                return
            }
            // A shipping voucher with no chosen method sets the state to null, not Pending, so
            // buildOrderBundle adds no voucher.
            if (shippingFee == null) {
                state.value = null
                return
            }
            // Free shipping takes the whole shipping price. A shipping discount goes through the
            // same percent and cap rules as a transaction discount, with the shipping price as the
            // transaction.
            if (voucher.discountType is VoucherPromo.DiscountType.FreeShippingFee) {
                shippingFee
            } else {
                calculateDiscount(voucher.amount ?: 0.0, shippingFee, voucher.maxDiscount, isPercent)
            }
        }
        // Both transaction types give Transaction, which TotalAmountCollector subtracts. Both
        // shipping types give Shipping, which CombinedFeeCollector turns into a negative fee line.
        state.value = when (voucher.discountType) {
            VoucherPromo.DiscountType.PercentageDiscountType -> DiscountState.Applied.Transaction(amount, conditions, voucher)
            VoucherPromo.DiscountType.ValueDiscountType -> DiscountState.Applied.Transaction(amount, conditions, voucher)
            VoucherPromo.DiscountType.FreeShippingFee -> DiscountState.Applied.Shipping(amount, conditions, voucher)
            VoucherPromo.DiscountType.ShippingFeeDiscountType -> DiscountState.Applied.Shipping(amount, conditions, voucher)
            else -> DiscountState.Failed(IllegalArgumentException("undefined discountType"))
        }
    }

    /**
     * Uses postValue, so the new state arrives on the main thread later, not within this call.
     */
    private fun updateEmailState(
        state: MediatorLiveData<EmailState>,
        hasSubscription: Boolean,
        user: User?,
        email: String?,
        detail: CardDetail?
    ) {
        val customerEmail = detail?.loyalty?.customer?.email
        // A valid email on the loyalty customer always wins, and the typed email is then ignored.
        if (customerEmail != null && !customerEmail.isBlank() && EmailAddressValidator.isValid(customerEmail)) {
            state.postValue(EmailState.FromProfile(customerEmail))
            // Seeds the typed email only once. Because of postValue, a quick second update may
            // still see null here.
            if (emailLiveData.value == null) {
                emailLiveData.postValue(customerEmail)
            }
            return
        }
        // A subscription needs a valid email, so a missing or blank one is Invalid and blocks
        // continuing.
        if (hasSubscription) {
            if (email != null && !email.isBlank() && EmailAddressValidator.isValid(email)) {
                state.postValue(EmailState.Valid(email))
            } else {
                state.postValue(EmailState.Invalid)
            }
        } else if (email != null && !email.isBlank()) {
            if (EmailAddressValidator.isValid(email)) {
                state.postValue(EmailState.Valid(email))
            } else {
                state.postValue(EmailState.Invalid)
            }
        } else {
            // With no subscription, a missing email is Empty, which does not block continuing.
            // Only a malformed one does.
            state.postValue(EmailState.Empty)
        }
    }

    private fun updateLoading(
        state: MediatorLiveData<Boolean>,
        addressState: AddressState?,
        fees: Outcome<*>?,
        feeResponse: Outcome<*>?
    ) {
        state.postValue(
            addressState is AddressState.Loading || fees is Outcome.Failure.Loading || feeResponse is Outcome.Failure.Loading
        )
    }

    /**
     * Emits a snapshot of the latest value of every flow, keyed by flow instance, once each flow
     * has produced at least one value. The flows are keyed by identity, so passing the same flow
     * twice means the map never reaches flows.size and nothing is emitted.
     */
    private fun <T> combineToMap(vararg flows: Flow<T>): Flow<Map<Flow<T>, T>> = channelFlow {
        // Latest value of each flow, keyed by the flow it came from
        val latest = LinkedHashMap<Flow<T>, T>()
        flows.forEach { source ->
            launch {
                source.collect { value ->
                    latest[source] = value
                    // Until every source has produced a value the map is smaller than flows.size,
                    // so partial snapshots are never sent.
                    if (latest.size == flows.size) {
                        // A copy is sent because the map keeps changing as the sources emit.
                        send(LinkedHashMap(latest))
                    }
                }
            }
        }
    }

    private fun updateError(
        state: MediatorLiveData<ErrorState>,
        addressState: AddressState?,
        fees: Outcome<*>?,
        feeResponse: Outcome<*>?
    ) {
        // The fee response is always checked first, so its failure takes precedence over any
        // shipping or address failure.
        val outcomes = mutableListOf(feeResponse)
        if (addressState is AddressState.Shipping) {
            outcomes.add(fees)
        } else if (addressState is AddressState.Failed.Network) {
            outcomes.add(addressState.errorState)
        }
        // Loading is a subtype of Failure, so it is excluded here to avoid flagging an in-progress
        // request as an error.
        val error = outcomes.firstOrNull { it is Outcome.Failure && it !is Outcome.Failure.Loading } as? Outcome.Failure
        if (error != null) {
            state.postValue(ErrorState.Network(error))
        } else {
            state.postValue(ErrorState.None)
        }
    }

    /**
     * Fills the custom fields only while they are still unset, with every value starting empty.
     * Both the displayed list and the values list are reset, so fieldsReady is false until each
     * field is filled.
     */
    fun setupCustomFields(card: CardDetail) {
        val fields = card.customCheckoutField?.field
        if (fields != null && customFields.value == null) {
            val list = fields.map { CustomField(it, "") }
            customFields.postValue(list)
            customFieldValues.postValue(list)
        }
    }

    /**
     * Builds the order request for an order with nothing left to pay, which is confirmed with the
     * PIN from the checkout screen; orders that need a payment go through the payment step.
     */
    fun generateOrderRequest(action: (GenerateResult) -> Unit) {
        // Returns without calling action at all when the card is missing, a payment is required,
        // continuing is disabled or no bundle can be built.
        val detail = cardDetailFlow.value ?: return
        if (continueState.value !is ContinueState.Enabled.NoPayment) return
        // The bundle supplies the email, address, method and voucher for the request, so the
        // request matches what the screen currently shows.
        val bundle = buildOrderBundle() ?: return
        // Skipped is delivered synchronously on the calling thread; the result comes later on
        // Main after the IO work.
        action(GenerateResult.Skipped)
        viewModelScope.launch(Dispatchers.IO) {
            val result = generateRequest(
                detail,
                PaymentState.PaymentDetailsSelection(),
                itemsWithCount.toCreateOrderItems(phoneTarget.orEmpty(), countryCode.orEmpty(), 1.0),
                bundle.getString("email"),
                bundle.getParcelable<ShippingAddress>("shipping_address"),
                bundle.getParcelable<ShippingMethod>("shipping_method"),
                catalogRepo.store,
                bundle.getParcelable<VoucherPromo>("voucher"),
                customFields.value
            )
            // The result is delivered back on the main thread, so action may touch the UI.
            launch(Dispatchers.Main) { action(result) }
        }
    }

    /**
     * Collects the order inputs into a Bundle. It returns null when the address is neither
     * selected nor not required, when the fees, conditions or shipment info are missing, when a
     * required method is not chosen, or when the fee request has not succeeded.
     */
    fun buildOrderBundle(): Bundle? {
        val addressState = shippingAddressState.value
        val hasAddress = addressState is AddressState.Shipping.Selected
        if (!hasAddress && addressState !is AddressState.NotRequired) {
            return null
        }
        val fees = feesResponse.value ?: return null
        // Only a profile email or a valid typed email is included. Otherwise a null email is
        // stored under "email".
        val email = when (val state = emailState.value) {
            is EmailState.FromProfile -> state.email
            is EmailState.Valid -> state.email
            else -> null
        }
        val conditions = checkoutConditions.value ?: return null
        val usePointAmount = conditions.isPointProgram && !isBuyMode
        val shipment = shipmentInfo.value ?: return null
        val method = shipment.shippingMethod
        if (shipment.info is ShippingOptions.Available && method == null) {
            return null
        }
        val response = (fees as? Outcome.Success<ResponseV2<List<OrderFeeResponse>>>)?.value ?: return null
        val bundle = Bundle()
        if (addressState is AddressState.Shipping.Selected) {
            // For a fixed address, the recipient name is built from the two name fields. For
            // example, "Ana" and "Lee" give "Ana Lee", and a null last name leaves just "Ana".
            val address = if (addressState is AddressState.Shipping.Selected.Fixed) {
                val firstName = firstNameLiveData.value
                addressState.address.copy(recipientName = listOfNotNull(firstName, lastNameLiveData.value).joinToString(" "))
            } else {
                addressState.address
            }
            bundle.putParcelable("shipping_address", address)
        }
        if (shipment.info is ShippingOptions.Available && method != null) {
            // Point programs show the shipping fee in points. pointProgram is preferred; otherwise
            // the fee is divided by pointRate, e.g. 10,000 / 100 = 100 points. The money fee is
            // kept alongside as shippingFeeReal.
            val fee = if (usePointAmount) {
                method.pointProgram ?: PriceFormatter.roundToPlaces(
                    method.price / conditions.pointRate, cardDetailFlow.value?.merchant?.decimalDigits
                )
            } else {
                method.price
            }
            bundle.putParcelable("shipping_fee", ShippingFee(fee, method.price))
            // The method itself is bundled only for External shipments. A Tada shipment is
            // described by the fee alone.
            if (method.shipment == ShipmentType.External) {
                bundle.putParcelable("shipping_method", method)
            }
        }
        bundle.putParcelableArrayList("fee", response.data.toArrayList())
        bundle.putString("email", email)
        val discount = discountLiveData.value
        // Only an applied voucher adds "voucher" and "discount". Pending, None, BelowMinimum and
        // Failed add nothing.
        if (discount != null && discount is DiscountState.Applied) {
            bundle.putParcelable("voucher", discount.voucher)
            bundle.putDouble("discount", discount.amount)
        }
        return bundle
    }

    /**
     * Reloads the voucher list and restarts the address lookup. The restart cascades through the
     * shipping options and the fee request.
     */
    fun refresh() {
        voucherPromo?.reloadVoucherList()
        refreshTrigger.value = !refreshTrigger.value
    }

    /**
     * Goes through postValue, so it is safe from any thread, and the email state updates on the
     * main thread.
     */
    fun setEmail(email: String) {
        emailLiveData.postValue(email)
    }

    fun setShippingMethod(value: ShippingMethod?) {
        selectedShippingMethod.value = value
    }

    /**
     * Starts from the displayed list, replaces the entry with the matching key, and publishes it
     * as the values list. An unknown key leaves the list unchanged. Setting .value directly means
     * this must run on the main thread.
     */
    fun updateCustomField(key: String, value: String) {
        val fields = customFields.value?.toMutableList() ?: ArrayList()
        val index = fields.indexOfFirst { it.key == key }
        if (index != -1) {
            fields[index] = CustomField(key, value)
        }
        customFieldValues.value = fields
    }

    /**
     * Disabled blocks the button. NoPayment lets the order be created directly, and WithPayment
     * carries the positive total into the payment step.
     */
    sealed class ContinueState {
        object Disabled : ContinueState()

        sealed class Enabled : ContinueState() {
            object NoPayment : Enabled()

            class WithPayment(val payment: PaymentState.Required) : Enabled()
        }
    }

    /**
     * Applied carries the discount amount, and its subtype tells whether the amount comes off the
     * subtotal or is shown as a shipping discount line.
     */
    sealed class DiscountState {
        sealed class Applied(
            val amount: Double,
            val condition: CheckoutSummary.CheckoutConditions,
            val voucher: VoucherPromo
        ) : DiscountState() {
            class Transaction(
                amount: Double,
                condition: CheckoutSummary.CheckoutConditions,
                voucher: VoucherPromo
            ) : Applied(amount, condition, voucher)

            class Shipping(
                amount: Double,
                condition: CheckoutSummary.CheckoutConditions,
                voucher: VoucherPromo
            ) : Applied(amount, condition, voucher)
        }

        class Failed(val error: Throwable?) : DiscountState()

        object Pending : DiscountState()

        class BelowMinimum(
            val minimumRequired: Double,
            private val condition: CheckoutSummary.CheckoutConditions
        ) : DiscountState()

        object None : DiscountState()
    }

    /**
     * Only Invalid blocks continuing. FromProfile and Valid carry the email that goes into the
     * order bundle.
     */
    sealed class EmailState {
        object Empty : EmailState()

        object Invalid : EmailState()

        class Valid(val email: String) : EmailState()

        object Hidden : EmailState()

        class FromProfile(val email: String) : EmailState()
    }

    /**
     * Creates the view model with its per-screen arguments, which are the cart lines, phone
     * target, country code and default voucher.
     */
    interface Factory {
        fun create(
            checkoutItems: List<CartItem>,
            phoneTarget: String?,
            countryCode: String?,
            defaultVoucher: String?
        ): CheckoutViewModel
    }

    /**
     * Parcelable so that the fee lines can be stored in the order bundle. rate holds both the real
     * money value and the converted value that is summed and displayed.
     */
    @Parcelize
    data class Fee(
        val itemId: String? = null,
        val variantId: String? = null,
        val label: String?,
        private val name: String? = null,
        val rate: RateValue2,
        private val isPointProgram: Boolean,
        private val isStamps: Boolean
    ) : Parcelable {
        /**
         * Copies ids, label and name from the fee response and takes the point and stamp flags
         * from the card conditions.
         */
        constructor(
            feesResponse: OrderFeeResponse,
            amount: RateValue2,
            conditions: CardDetail.Condition
        ) : this(
            feesResponse.itemId,
            feesResponse.variantId,
            feesResponse.label,
            feesResponse.name,
            amount,
            conditions.isPointProgram,
            conditions.isStamps
        )
    }

    /**
     * Network carries the first non-loading failure found by updateError.
     */
    sealed class ErrorState {
        class Network(val network: Outcome.Failure) : ErrorState()

        object None : ErrorState()
    }

    /**
     * info is null while the shipping options are still unknown, and shippingMethod is null until
     * a method is chosen.
     */
    data class ShipmentInfo(
        val info: ShippingOptions?,
        val shippingMethod: ShippingMethod?
    )

    /**
     * Loading and the Failed states come from the address lookup. NotRequired is used for
     * all-digital carts, and Shipping covers carts that need delivery.
     */
    sealed class AddressState {
        sealed class Failed : AddressState() {
            class Network(val errorState: Outcome.Failure) : Failed()

            class Failure(private val cause: Throwable?) : Failed() {
                constructor(message: String) : this(IllegalStateException(message))
            }
        }

        object Loading : AddressState()

        object NotRequired : AddressState()

        sealed class Shipping : AddressState() {
            object NoAddress : Shipping()

            class Unserviceable(val shippingAddress: ShippingAddress) : Shipping()

            object Pending : Shipping()

            sealed class Selected(val address: ShippingAddress) : Shipping() {
                /**
                 * Wraps a card's fixed address, converted to a ShippingAddress, together with the
                 * user's name and phone for autofill.
                 */
                class Fixed(
                    shippingAddress: FixedAddressResponse,
                    val autofillRecipientName: String?,
                    val autofillPhoneNumber: String?
                ) : Selected(shippingAddress.toShippingAddressFromFixed())

                class Saved(shippingAddress: ShippingAddress) : Selected(shippingAddress)
            }
        }
    }

    /**
     * shippingFee is the value shown, in points for point programs. shippingFeeReal is always the
     * money price of the method.
     */
    @Parcelize
    data class ShippingFee(
        val shippingFee: Double?,
        val shippingFeeReal: Double?
    ) : Parcelable

    /**
     * Loading is emitted before a lookup, Unavailable when there is no city or no method, and
     * Available with the methods found.
     */
    sealed class ShippingOptions {
        object Loading : ShippingOptions()

        object NotRequired : ShippingOptions()

        object Unavailable : ShippingOptions()

        class Available(val data: List<ShippingMethod>?) : ShippingOptions()
    }

    /**
     * Works out the shipping options for one card and address pair and emits them into
     * shipmentState. As side effects it publishes the lookup outcome to feesState and sets the
     * selected method.
     */
    class ShippingListCollector(
        private val list: List<CartItem>,
        private val viewModel: CheckoutViewModel,
        private val catalogRepo: CatalogRepo,
        private val orderRepo: OrderRepo,
    ) {
        suspend operator fun invoke(
            shippingConfigCollector: FlowCollector<ShippingOptions>,
            cardDetail: CardDetail?,
            addressState: AddressState,
        ) {
            // NotRequired is checked first so that it always disables shipping and clears the
            // selection. The other early exits below emit nothing and leave the previous state in
            // place.
            if (addressState is AddressState.NotRequired) {
                shippingConfigCollector.emit(ShippingOptions.NotRequired)
                viewModel.selectedShippingMethod.value = null
                return
            }
            if (cardDetail == null) {
                return
            }
            if (list.isEmpty()) {
                return
            }
            if (addressState !is AddressState.Shipping.Selected) {
                return
            }
            val programId = cardDetail.program.programId ?: return
            val address = addressState.address
            val catalogStore = catalogRepo.store
            val shippingOptions: Outcome<*>
            val shippingMethods = mutableListOf<ShippingMethod>()
            // deliveryType is Tada exactly when not in buy mode, so the Tada fee lookup runs
            // outside buy mode or whenever there is no store. The store's shipping options are
            // used only in buy mode with a store.
            if (viewModel.deliveryType == ShipmentType.Tada || !viewModel.isBuyMode || catalogStore == null) {
                val cityId = address.cityId
                // An address without a city reports no shipping without making a network call.
                if (cityId.isNullOrBlank()) {
                    shippingConfigCollector.emit(ShippingOptions.Unavailable)
                    return
                }
                shippingConfigCollector.emit(ShippingOptions.Loading)
                // A missing area id is sent as an empty string.
                val outcome = orderRepo.shippingFee(list, cityId, programId, address.areaId.orEmpty())
                shippingOptions = outcome
                if (outcome is Outcome.Success) {
                    // A missing price is treated as free delivery, and the result becomes a single
                    // Regular method.
                    val deliveryFee =
                        outcome.value.price ?: 0.0
                    shippingMethods.add(
                        ShippingMethod(
                            shipment = ShipmentType.Tada,
                            type = "regular",
                            shippingMethod = "Regular",
                            name = "Regular",
                            pointProgram = outcome.value.pointProgram,
                            price = deliveryFee,
                            minDay = outcome.value.eddFrom,
                            maxDay = outcome.value.eddTo,
                            logistic = null
                        )
                    )
                }
            } else {
                val brandTag = CatalogItemFactory.commonBalanceTags(list) ?: emptyList()
                val catalogId = list.first().catalogId
                shippingConfigCollector.emit(ShippingOptions.Loading)
                val options = orderRepo.shippingOptions(brandTag, list, catalogStore, address, programId, catalogId)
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
            // Unavailable follows.
            viewModel.feesState.value = shippingOptions

            shippingConfigCollector.emit(
                if (shippingMethods.isNotEmpty()) ShippingOptions.Available(
                    shippingMethods
                )
                else ShippingOptions.Unavailable
            )

            // Exactly one method is selected automatically. With none or several, the selection is
            // cleared so the user must choose.
            viewModel.selectedShippingMethod.value = shippingMethods.singleOrNull()
        }

        /**
         * Converts the store's shipping options into methods priced by distance from the store to
         * the address. Missing or unparsable coordinates become 0.0.
         */
        private suspend fun optionsFor(
            response: List<ShippingOptionsResponse>,
            cardDetail: CardDetail,
            catalogStore: CatalogStore,
            address: ShippingAddress,
        ): List<ShippingMethod> {
            val shippingFeeRule = cardDetail.shippingRule
            // Only an explicit corporate rule counts as a system fee. A null rule does not.
            val isSystemFee = shippingFeeRule != null && shippingFeeRule.isCorporate() == true

            val destination = Location("dest").also { location ->
                location.latitude = address.latitude ?: 0.0
                location.longitude = address.longitude ?: 0.0
            }
            val store = Location("origin").also { location ->
                location.latitude = catalogStore.latitude?.toDoubleOrNull() ?: 0.0
                location.longitude = catalogStore.longitude?.toDoubleOrNull() ?: 0.0
            }

            // Straight-line meters converted to whole kilometers, rounded up and at least 1. For
            // example, 2,300 m gives 3 km, and 200 m gives 1 km.
            val distanceInKm = max(ceil(store.distanceTo(destination) / 1000).toInt(), 1)

            val shippingMethods = mutableListOf<ShippingMethod>()

            // Keeps the first response for each shippingMethod value, so duplicate entries are
            // priced once.
            val distinctMethods = response.distinctBy { it.shippingMethod }
            for (method in distinctMethods) {
                if (method.type == "internal") {
                    // Internal couriers use the road distance, falling back to the straight-line distance.
                    val distanceResult = viewModel.googleRepo.distanceMatrix(
                        store.latitude,
                        store.longitude,
                        destination.latitude,
                        destination.longitude
                    )
                    // Uses the first element of the first row. Any failure or missing value falls
                    // back to the straight-line kilometers.
                    val localDistance = (distanceResult as? ApiOutcome.Success)
                        ?.result?.rows?.firstOrNull()?.elements?.firstOrNull()?.distance?.value?.let {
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

    /**
     * Adds up the converted fee values and the subtotal, then subtracts the rounding adjustment
     * and a transaction discount.
     */
    class TotalAmountCollector() {
        suspend fun create(
            fees: List<Fee>?,
            subtotal: Double?,
            discountState: DiscountState?,
            roundingAdjustment: Int,
        ): Double? {
            // Either missing input makes the total unknown, which also leaves the payment state
            // null.
            if (fees == null) return null
            if (subtotal == null) return null

            var totalAmount = 0.0

            fees.forEach {
                totalAmount += it.rate.convertedValue
            }
            // Only a transaction discount is subtracted here. A shipping discount already arrives
            // as a negative fee, so it is counted in the fee sum above.
            val value = if (discountState is DiscountState.Applied.Transaction) {
                discountState.amount
            } else {
                0.0
            }

            // With fees of 10 and 5, a subtotal of 100, a roundingAdjustment of 20 and a transaction discount of
            // 15, the total is 15 + 80 - 15 = 80.
            totalAmount += subtotal - roundingAdjustment
            totalAmount -= value

            return totalAmount
        }
    }

    /**
     * Builds the ordered fee lines. The shipping line comes first, then any shipping discount,
     * then the localized item and other fees.
     */
    class CombinedFeeCollector(
        private val context: Context,
        private val viewModel: CheckoutViewModel,
    ) {
        suspend fun create(
            data: CheckoutModel?,
            shippingMethod: ShippingMethod?,
            discountState: DiscountState?,
        ): List<Fee>? {
            // Without a fee model there are no lines, so the fee list and total stay null.
            if (data == null) return null

            val checkoutFees = data.itemsWithFee.values.flatMap { it }.plus(
                data.anotherFee
            )
            // Every label is localized, and a missing label is passed as "-".
            val fees = checkoutFees.map {
                it.copy(
                    label = LabelFormatter.localizedFeeLabel(context, it.label ?: "-")
                )
            }.toMutableList()

            if (shippingMethod != null) {
                val feeRule = data.shippingFeeRule
                // A corporate fee rule hides the shipping line and with it any shipping discount
                // line.
                if (feeRule == null || feeRule.isCorporate() != true) {

                    val label =
                        context.getString(R.string.cart_caption_shipping) + " (${data.formatTotal(context)})"

                    // Point programs use the method's own point price when given. Otherwise the
                    // price is divided by the point rate. For example, a price of 5,000 at a rate
                    // of 50 gives 100 points.
                    val fee = if (data.isPointProgram && !viewModel.isBuyMode) {
                        shippingMethod.pointProgram ?: run {
                            val points = shippingMethod.price / data.pointRate
                            PriceFormatter.roundToPlaces(
                                points,
                                viewModel.cardDetailFlow.value?.merchant?.decimalDigits
                            )
                        }
                    } else {
                        shippingMethod.price
                    }
                    val rateValue = RateValue2.Undefined(
                        shippingMethod.price,
                        fee
                    )
                    fees.add(
                        0,
                        Fee(
                            label = label,
                            isPointProgram = data.isPointProgram,
                            isStamps = data.isStamps,
                            rate = rateValue
                        )
                    )
                    // The shipping discount goes at index 1, directly after the shipping fee. It is
                    // added only when that shipping line is added.
                    if (discountState is DiscountState.Applied.Shipping) {
                        // Negated so that adding the line lowers the fee sum in
                        // TotalAmountCollector.
                        val discountValue = -(discountState.amount)
                        // In points, the discount takes the same share of the shipping line as in money.
                        val convertedDiscount = if (data.isPointProgram && !viewModel.isBuyMode && shippingMethod.price != 0.0) {
                            // For example, a 2,000 discount on a 5,000 shipping line shown as 100
                            // points becomes -2,000 × 100 / 5,000 = -40 points. A zero price skips
                            // this, which also avoids dividing by zero.
                            PriceFormatter.roundToPlaces(
                                discountValue * fee / shippingMethod.price,
                                viewModel.cardDetailFlow.value?.merchant?.decimalDigits
                            )
                        } else {
                            discountValue
                        }
                        // The discount line is marked as neither points nor stamps, and its real
                        // and converted values are both taken from the computation above.
                        fees.add(
                            1,
                            Fee(
                                label = context.getString(R.string.label_discount),
                                isPointProgram = false,
                                isStamps = false,
                                rate = RateValue2.Undefined(
                                    discountValue,
                                    convertedDiscount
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
