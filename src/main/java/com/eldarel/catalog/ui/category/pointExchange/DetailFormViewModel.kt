/*
 * Drives a form that turns wallet points into partner units for one catalog item, and then the
 * order that carries the exchange. Item detail and the selected payment method feed
 * conversionInfo, which combines with the entered amount to give exchangeState. inputConstraint,
 * totalAmount and isSubmitEnabled are derived from these through MediatorLiveData chains that
 * recompute whenever a source emits. A chosen member or phone names the recipient. load() fetches
 * fees for the current exchange into state, and submitOrder and createOrder build the same single
 * order line through orderItem; each reads the LiveData values current at call time, so the item
 * and a payment method must have loaded first.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.account.GarudaMilesMember
import app.carddetail.CardRepo
import app.carddetail.LocationRepo
import app.catalog.CatalogType
import app.catalog.garuda.GarudaMilesRepo
import app.catalog.garuda.GarudaMilesRepo.MemberStatus
import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import app.checkout.PaymentState
import app.deeplink.MathUtils.floorMultiple
import app.detail.ItemDetailRequest
import app.fields.CustomField
import app.merchant.api.Outcome
import app.model.User
import app.ui.base.BaseCheckoutViewModel
import app.ui2.PointExchangeCalculator
import app.ui2.PriceFormatter
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallet.repo.UserRepo

/**
 * The points-to-partner exchange form (airline miles) and its sheets. One instance is shared by
 * every destination of the payment graph: the form, the payment list, the member list and input,
 * the description and the fee sheet.
 *
 * Amounts: the wallet balance and the entered amount are points; one exchange step of
 * [ConversionInfo.pointRule] residual points gives the partner units of [ConversionInfo.rate]. The
 * order line carries the money value of the deducted points as its custom price and the partner
 * units as its exchange amount.
 */
class DetailFormViewModel(
    val itemDetailRequest: ItemDetailRequest,
    member: GarudaMilesMember?,
    cardNumber: String,
    private val cacheDatabase: CacheDatabase,
    private val userRepo: UserRepo,
    private val application: TadaApp,
    private val milesRepo: GarudaMilesRepo,
    private val cardRepo: CardRepo,
    private val catalogRepo: CatalogRepo,
    locationRepo: LocationRepo,
    private val orderRepo: OrderRepo,
) : BaseCheckoutViewModel(cardNumber, cardRepo, catalogRepo, userRepo, locationRepo, orderRepo) {

    /**
     * Takes the request and an optional preselected member; the implementation supplies every
     * other constructor argument.
     */
    interface Factory {
        fun create(itemDetailRequest: ItemDetailRequest, member: GarudaMilesMember?): DetailFormViewModel
    }

    sealed class ItemState {
        object Loading : ItemState()
        class Loaded(val item: ItemDetail) : ItemState()
        class Failed(val error: Outcome.Failure) : ItemState()
    }

    sealed class BalanceState {
        object Loading : BalanceState()
        class Loaded(val paymentMethods: List<PaymentMethod>) : BalanceState()
        class Failed(val error: Outcome.Failure) : BalanceState()
    }

    /**
     * Idle means there is no order line to price, Summary holds label-value rows and the formatted
     * total, and NetworkError means the fee request failed.
     */
    sealed class FeeDisplay {
        object Idle : FeeDisplay()
        class Summary(val items: List<Pair<String, String>>, val footer: String) : FeeDisplay()
        class NetworkError(val error: Outcome.Failure) : FeeDisplay()
    }

    /**
     * Built by state from the current fee display and custom fields.
     */
    class DisplayInfo(val feeDisplay: FeeDisplay?, val canSubmit: Boolean)

    /**
     * Failure carries null when the lookup outcome is neither a success nor a failure.
     */
    sealed class CheckResult {
        class Success(val status: MemberStatus) : CheckResult()
        class Failure(val failure: Outcome.Failure?) : CheckResult()
    }

    /**
     * [rate]: [Rate.from] points give [Rate.to] partner units. [minimum] is the least number of
     * points an exchange takes.
     */
    class ConversionInfo(
        val rate: Rate,
        val minimum: Double,
        val points: String,
        val unit: String,
        val pointRule: PointRule,
        val cardBalance: Double,
    ) {
        class Rate(val from: Double, val to: Double)
        /**
         * residualPoint is one exchange step; conversionOf never lets maxPoint fall below one
         * step.
         */
        class PointRule(val residualPoint: Double, val maxPoint: Double)
    }

    class InputConstraint(
        val min: Double,
        val nominalPerPoint: Double,
        val cardBalance: Double,
        val credit: Double,
        val max: Double,
    )

    /**
     * The entered points rounded down to whole steps; isDeducting is true only when the method is
     * a balance-type payment.
     */
    class Exchange(
        val pointsToDeduct: Double,
        val pointsToAdd: Double,
        val rateInfo: RateInfo,
        val isDeducting: Boolean,
    ) {
        /**
         * Points per partner unit: rate.from divided by rate.to.
         */
        class RateInfo(val rate: Double)
    }

    /**
     * Idle means no order line could be built; Loading is sent before the request starts.
     */
    sealed class ApiResult {
        object Idle : ApiResult()
        object Loading : ApiResult()
        class Success(val response: CreateOrderResponse) : ApiResult()
        class Error(val error: Outcome.Failure) : ApiResult()
    }

    // ---- item ----

    private val itemDetail = MutableLiveData<ItemDetail>()
    /**
     * Read back through vendorCode.
     */
    private val vendor = MutableLiveData<String?>()
    private val quantity = MutableLiveData(1)

    fun itemDetailFlow(): Flow<Outcome<ResponseV2<ItemDetail>>?> = catalogRepo.getItemDetail(
        maskedItemId = itemDetailRequest.itemId,
        catalogId = itemDetailRequest.catalogId,
        categoryId = itemDetailRequest.categoryId,
    )

    /**
     * Mutable handle to the same item that conversionInfo, minPrice, orderItem and isSubmitEnabled
     * read.
     */
    fun itemDetailLiveData(): MutableLiveData<ItemDetail> = itemDetail

    fun vendorLiveData(): MutableLiveData<String?> = vendor

    fun quantityLiveData(): MutableLiveData<Int> = quantity

    /**
     * Same object as itemDetailLiveData(), typed as read-only.
     */
    fun currentItemDetail(): LiveData<ItemDetail> = itemDetail

    val itemState: LiveData<ItemState> = liveData {
        ItemDetailsCollectCoroutine(this@DetailFormViewModel, this)
    }

    /**
     * The exchange item has one variant. Read only once the item has loaded.
     */
    val selectedVariant: ItemDetail.Variant
        get() = itemDetail.value?.variants?.firstOrNull()
            ?: throw IllegalStateException("item detail is not loaded")

    /**
     * Same lookup as selectedVariant but yields null while the item is unloaded, instead of
     * throwing.
     */
    private val variantOrNull: ItemDetail.Variant?
        get() = itemDetail.value?.variants?.firstOrNull()

    /**
     * The least money value an exchange takes: the variant's minimum, or its price when it has none.
     */
    val minPrice: Double
        get() = variantOrNull?.let { it.minPrice ?: it.price } ?: 0.0

    val vendorCode: String?
        get() = vendor.value

    /**
     * The item with the first variant's description when the item has none.
     */
    fun getFormDetail(): ItemDetail.Item {
        // An empty Item is returned while the item detail has not loaded.
        val detail = itemDetail.value ?: return ItemDetail.Item()
        // copy builds a new Item, so the loaded item is left unchanged.
        return detail.item.copy(description = detail.item.description ?: detail.variants?.firstOrNull()?.description)
    }

    fun getWalletApp(): Context = application

    val cardDetail: LiveData<CardDetail?> get() = cardDetailLiveData

    /**
     * Fallback card for submitOrder, used when cardDetailFlow has no value yet.
     */
    private var loadedCardDetail: CardDetail? = null

    fun setCardDetail(cardDetail: CardDetail) {
        loadedCardDetail = cardDetail
    }

    // ---- payment methods ----

    fun redeemInfoFlow(): Flow<Outcome<ResponseV2<RedeemInfoResponse>>> =
        catalogRepo.requestRedeemInfo(itemDetailRequest.categoryId)

    fun checkKeyFlow(): Flow<Outcome<ResponseV2<CheckKeyResponse>>> = catalogRepo.getPaymentCheckKey()

    val balanceState: LiveData<BalanceState?> = liveData {
        PaymentMethodFlow(this@DetailFormViewModel).invoke(this)
    }

    /**
     * SelectedMethodObserver sets this on balanceState emissions; conversionInfo, inputConstraint
     * and isSubmitEnabled all react to it.
     */
    val selectedPayment: MediatorLiveData<PaymentMethod?> = MediatorLiveData<PaymentMethod?>().apply {
        addSource(balanceState, SelectedMethodObserver(this, this@DetailFormViewModel))
    }

    /**
     * The points the user entered, already clamped by the form.
     */
    val amount = MutableLiveData<Double>()

    /**
     * The money value the selected method has to cover.
     */
    fun getRequiredAmount(): Double {
        // Example: 300 points to deduct at a conversion rate of 1.5 need 450. Without an exchange,
        // or with a non-balance method, the variant's minimum price is returned instead.
        val exchange = exchangeState.value
        val payment = selectedPayment.value as? PaymentMethod.BalancePaymentMethod
        return if (exchange != null && payment != null) exchange.pointsToDeduct * payment.conversionRate else minPrice
    }

    /**
     * Returns null until the item has a priced variant and a balance-type method is selected.
     * PointExchangeCalculator supplies the step (pointDeducted), the partner units earned per step
     * and the minimum amount.
     */
    private fun conversionOf(item: ItemDetail?, payment: PaymentMethod?): ConversionInfo? {
        val variant = item?.variants?.firstOrNull() ?: return null
        val balanceMethod = payment as? PaymentMethod.BalancePaymentMethod ?: return null
        val realPrice = variant.price ?: return null
        // A zero or negative rate falls back to 1.0, so the balance division below never divides
        // by zero.
        val rate = balanceMethod.conversionRate.takeIf { it > 0.0 } ?: 1.0
        val result = PointExchangeCalculator.calculatePointExchange(
            conversionRate = rate,
            realPrice = realPrice,
            minPrice = variant.minPrice,
        )
        val step = result.pointDeducted
        // Puts the balance in points. Example: a balance of 3,000 at rate 2.0 gives 1,500 points,
        // while a WalletPayment balance of 3,000 stays 3,000.
        val balance = balanceMethod.balance / if (balanceMethod is PaymentMethod.WalletPayment) 1.0 else rate
        // The unit name falls back to the variant name when the item has no vendor, and maxPoint
        // stays at one step even when the balance is smaller than a step.
        return ConversionInfo(
            rate = ConversionInfo.Rate(result.pointDeducted, result.brandPointEarned),
            minimum = result.minimumAmount,
            points = balanceMethod.name,
            unit = item.item.vendor?.name ?: variant.name.orEmpty(),
            pointRule = ConversionInfo.PointRule(
                residualPoint = step,
                maxPoint = maxOf(step, balance.floorMultiple(step)),
            ),
            cardBalance = balance,
        )
    }

    /**
     * Recomputed when either the item or the selected method changes, each time reading the
     * other's current value.
     */
    val conversionInfo: LiveData<ConversionInfo?> = MediatorLiveData<ConversionInfo?>().apply {
        addSource(itemDetail) { value = conversionOf(it, selectedPayment.value) }
        addSource(selectedPayment) { value = conversionOf(itemDetail.value, it) }
    }

    /**
     * ItemPaymentCombiner rebuilds this from conversionInfo and the selected method whenever
     * either emits.
     */
    val inputConstraint: LiveData<InputConstraint?> = MediatorLiveData<InputConstraint?>().apply {
        val combiner = ItemPaymentCombiner()
        addSource(conversionInfo) { value = combiner(it, selectedPayment.value) }
        addSource(selectedPayment) { value = combiner(conversionInfo.value, it) }
    }

    /**
     * Example: with 100 points giving 10 units, an entry of 350 points gives 3 steps, so 300
     * points are deducted, 30 units added and RateInfo is 10. Points below one step give a zero
     * exchange, and a non-positive step gives null. A non-positive rate.to makes the divisor 1.0.
     */
    private fun exchangeOf(points: Double?, info: ConversionInfo?, payment: PaymentMethod?): Exchange? {
        if (points == null || info == null) return null
        val step = info.rate.from.takeIf { it > 0.0 } ?: return null
        val steps = kotlin.math.floor(points / step)
        return Exchange(
            pointsToDeduct = steps * step,
            pointsToAdd = steps * info.rate.to,
            rateInfo = Exchange.RateInfo(info.rate.from / info.rate.to.takeIf { it > 0.0 }.let { it ?: 1.0 }),
            isDeducting = payment is PaymentMethod.BalancePaymentMethod,
        )
    }

    /**
     * A change of payment method reaches this through conversionInfo, which re-emits on
     * selectedPayment.
     */
    val exchangeState: LiveData<Exchange?> = MediatorLiveData<Exchange?>().apply {
        addSource(amount) { value = exchangeOf(it, conversionInfo.value, selectedPayment.value) }
        addSource(conversionInfo) { value = exchangeOf(amount.value, it, selectedPayment.value) }
    }

    // ---- members ----

    val members: LiveData<List<GarudaMilesMember>> = catalogRepo.getMembers()
        .map { list -> list.filter { it.itemId == itemDetailRequest.itemId } }
        .asLiveData()

    /**
     * A member checked in the input sheet; it becomes the selection.
     */
    val memberNumberLiveData = MutableLiveData<GarudaMilesMember>()

    /**
     * Starts from the constructor member when one is given. Later emissions of members (through
     * LatestItemSelector) and of memberNumberLiveData each replace it, so the last source to emit
     * wins.
     */
    val selectedMember: MediatorLiveData<GarudaMilesMember> = MediatorLiveData<GarudaMilesMember>().apply {
        if (member != null) value = member
        addSource(members, LatestItemSelector(this))
        addSource(memberNumberLiveData) { value = it }
    }

    /**
     * Identity map that exposes the selection as read-only, nullable LiveData for totalAmount.
     */
    val memberInfo: LiveData<GarudaMilesMember?> = selectedMember.map { it }

    /**
     * BalanceSumCombiner recomputes this from the exchange and the member whenever either emits.
     */
    val totalAmount: LiveData<Double?> = MediatorLiveData<Double?>().apply {
        val combiner = BalanceSumCombiner()
        addSource(exchangeState) { value = combiner(it, memberInfo.value) }
        addSource(memberInfo) { value = combiner(exchangeState.value, it) }
    }

    /**
     * Runs the lookup on the IO dispatcher and hands the result to callback on Main, so callback
     * may touch views. A success is turned into a MemberStatus using the program id of the card
     * found for cardNumber.
     */
    private fun check(input: String, callback: (CheckResult) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val result = when (val outcome = milesRepo.checkGarudaMilesUser(input)) {
                is Outcome.Success -> {
                    val programId = cardRepo.findCard(cardNumber)?.programId ?: ""
                    val status = milesRepo.toMemberStatus(outcome.value.data, programId, itemDetailRequest.itemId)
                    // An active member is stored, so it appears in the member list.
                    if (status is MemberStatus.Active) catalogRepo.saveMember(status.result)
                    CheckResult.Success(status)
                }
                is Outcome.Failure -> CheckResult.Failure(outcome)
                else -> CheckResult.Failure(null)
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    /**
     * checkMember and checkInput run the same lookup through check.
     */
    fun checkMember(searchQuery: String, callback: (CheckResult) -> Unit) = check(searchQuery, callback)

    fun checkInput(input: String, callback: (CheckResult) -> Unit) = check(input, callback)

    /**
     * Deletes on the IO dispatcher and reports nothing back to the caller.
     */
    fun removeMember(member: GarudaMilesMember) {
        scope.launch(Dispatchers.IO) { catalogRepo.removeMember(member) }
    }

    // ---- recipient phone (manual vendors) ----

    val selectedPhone = MutableLiveData<PhoneNumber?>()

    /**
     * Reads every stored phone record off the main thread.
     */
    suspend fun loadRecentPhones(): List<PhoneInputHistory> = withContext(Dispatchers.IO) {
        cacheDatabase.itemDao().getAllRecords()
    }

    suspend fun loadUser(): User? = withContext(Dispatchers.IO) { fetchUser() }

    // ---- submit ----

    val isSubmitEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Submit needs an exchange of at least one whole step, a payment method and a recipient.
        // That means a phone for "manual" vendors, a member for "automatic" ones, and nothing for
        // any other or missing vendor type.
        fun update() {
            val exchange = exchangeState.value
            val payment = selectedPayment.value
            val recipientReady = when (itemDetail.value?.item?.vendor?.type) {
                "manual" -> selectedPhone.value != null
                "automatic" -> selectedMember.value != null
                else -> true
            }
            value = exchange != null && exchange.pointsToDeduct > 0.0 && payment != null && recipientReady
        }
        // itemDetail is not a source, so a change of vendor type is picked up only when one of
        // these four sources emits.
        addSource(exchangeState) { update() }
        addSource(selectedPayment) { update() }
        addSource(selectedPhone) { update() }
        addSource(selectedMember) { update() }
    }

    // ---- fee sheet ----

    val customFields = MutableLiveData<List<CustomField>?>(emptyList())

    /**
     * Changes the matching field object in place, so customFields itself does not emit. A null
     * list or an unknown key does nothing.
     */
    fun updateField(key: String, value: String) {
        val fields = customFields.value ?: return
        fields.firstOrNull { it.key == key }?.value = value
        // Re-running the validator through feeDisplay keeps the field views, which rebuild on
        // every customFields emission.
        feeDisplay.value = feeDisplay.value
    }

    /**
     * Null until load() first runs, and again while a fee request is in flight.
     */
    private val feeDisplay = MutableLiveData<FeeDisplay?>(null)

    /**
     * CodeLengthValidator combines the fee display and the custom fields into DisplayInfo whenever
     * either emits.
     */
    val state: LiveData<DisplayInfo> = MediatorLiveData<DisplayInfo>().apply {
        val validator = CodeLengthValidator()
        addSource(feeDisplay) { value = validator(it, customFields.value) }
        addSource(customFields) { value = validator(feeDisplay.value, it) }
    }

    /**
     * Returns null while the variant is unloaded. customPrice is the money value of the deducted
     * points (300 points at rate 1.5 give 450), with rate 1.0 for non-balance methods.
     * exchangeAmount truncates the partner units to Int, and quantity is fixed at 1.
     */
    private fun orderItem(exchange: Exchange, payment: PaymentMethod): CreateOrderRequest.Item? {
        val variant = variantOrNull ?: return null
        val rate = (payment as? PaymentMethod.BalancePaymentMethod)?.conversionRate ?: 1.0
        val phone = selectedPhone.value
        return CreateOrderRequest.Item(
            id = itemDetailRequest.itemId,
            variantId = variant.id,
            phone = phone?.localFormat,
            countryCode = phone?.countryCode,
            quantity = 1,
            customPrice = exchange.pointsToDeduct * rate,
            itemExecNumber = selectedMember.value?.number,
            exchangeAmount = exchange.pointsToAdd.toInt(),
            catalogId = itemDetailRequest.catalogId,
            categoryId = itemDetailRequest.categoryId,
        )
    }

    /**
     * Loads the fees of the current exchange into [state].
     */
    fun load() {
        val exchange = exchangeState.value
        val payment = selectedPayment.value
        val item = if (exchange != null && payment != null) orderItem(exchange, payment) else null
        // With no order line there is nothing to price, so Idle is shown rather than an error.
        if (item == null) {
            feeDisplay.value = FeeDisplay.Idle
            return
        }
        // Clears the previous summary before the request starts.
        feeDisplay.value = null
        scope.launch(Dispatchers.IO) {
            val programId = cardRepo.findCard(cardNumber)?.programId ?: ""
            val outcome = orderRepo.getFeeForItem(
                programId = programId,
                shippingFee = null,
                itemId = item.id,
                variantId = item.variantId,
                quantity = 1,
                customPrice = item.customPrice,
                catalogId = item.catalogId,
                categoryId = item.categoryId,
                catalogType = CatalogType.REDEEM,
            )
            val display = when (outcome) {
                is ApiOutcome.Success -> {
                    val fees = outcome.result
                    val rows = mutableListOf<Pair<String, String>>()
                    // The first row shows the deducted points and the method name. item is
                    // non-null only when exchange and payment were, so these assertions hold.
                    rows += (exchange!!.let { "${PriceFormatter.formatPoints(it.pointsToDeduct)} ${payment!!.name}" }).let { "points" to it }
                    // Only fees above zero get a row, labelled by type, then code, then name.
                    fees.filter { (it.amount ?: 0.0) > 0.0 }.forEach { fee ->
                        rows += (fee.type ?: fee.code ?: fee.name.orEmpty()) to PriceFormatter.formatAmount(balance = fee.amount ?: 0.0)
                    }
                    // The total adds every fee, hidden non-positive ones included, to the custom
                    // price. Example: 450 plus fees of 5 and 0 gives 455, with one fee row.
                    val total = (item.customPrice ?: 0.0) + fees.sumOf { it.amount ?: 0.0 }
                    FeeDisplay.Summary(rows, PriceFormatter.formatAmount(balance = total))
                }
                is ApiOutcome.Failure -> FeeDisplay.NetworkError(outcome.error)
            }
            // Posted on Main, so state observers update on the UI thread.
            withContext(Dispatchers.Main) { feeDisplay.value = display }
        }
    }

    /**
     * Every method is wrapped as UnknownSelection, whatever its type.
     */
    private fun selectionOf(payment: PaymentMethod): PaymentState.PaymentSelection = PaymentState.UnknownSelection(payment)

    /**
     * Builds the order request for the PIN screen, which sends it.
     */
    fun submitOrder(callback: (GenerateResult) -> Unit) {
        // The flow's card is used first; the card from setCardDetail is used only when the flow
        // has none.
        val card = cardDetailFlow.value ?: loadedCardDetail
        val exchange = exchangeState.value
        val payment = selectedPayment.value
        val item = if (exchange != null && payment != null) orderItem(exchange, payment) else null
        // A missing card or order line reports Skipped without starting any work.
        if (card == null || item == null) {
            callback(GenerateResult.Skipped)
            return
        }
        scope.launch(Dispatchers.IO) {
            val result = generateRequest(
                cardDetail = card,
                selectedPayment = selectionOf(payment!!),
                orderItems = listOf(item),
                customFields = customFields.value,
            )
            // The generated result is delivered on Main.
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    /**
     * Sends the order directly, for methods that take no PIN.
     */
    fun createOrder(callback: (ApiResult) -> Unit) {
        val exchange = exchangeState.value
        val payment = selectedPayment.value
        val item = if (exchange != null && payment != null) orderItem(exchange, payment) else null
        if (item == null) {
            callback(ApiResult.Idle)
            return
        }
        // The callback sees Loading first, then Success or Error; any other checkout event is
        // ignored.
        callback(ApiResult.Loading)
        createOrder(
            selectedPayment = selectionOf(payment!!),
            items = listOf(item),
            catalogType = CatalogType.REDEEM,
            customFields = customFields.value,
            clearCartOnSuccess = false,
        ) { event ->
            when (event) {
                is CheckoutEvent.OrderCreated -> callback(ApiResult.Success(event.result))
                is CheckoutEvent.ShowError -> callback(ApiResult.Error(event.error))
                else -> Unit
            }
        }
    }
}
