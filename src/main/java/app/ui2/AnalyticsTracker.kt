/*
 * Builds analytics event parameter bundles and sends each event both to Firebase Analytics and to
 * the app's own Analytics.trackEvent. A single shared tracker is created lazily in the companion
 * object, and init must give it the application and the FirebaseAnalytics instance before any
 * logging or identifyUser call. Each logged event starts from a base bundle of platform keys, and
 * the caller's bundle is merged on top. The EventBundles builders hold no state. They flatten
 * model objects into Bundles, turning lists into bracketed comma-separated strings and most
 * missing values into "", "-" or 0.
 */
package app.ui2

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.Analytics
import app.model.User
import app.wallet.model2.EVoucherDetail
import app.wallet.model2.PrivilegeDetail
import app.wallet.model2.TransactionDetail
import com.google.firebase.analytics.FirebaseAnalytics
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador

class AnalyticsTracker {
    /**
     * Both lateinit fields are set only by the companion's init. Any call that reaches analytics
     * or application before init throws UninitializedPropertyAccessException.
     */
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var application: TadaApp

    /**
     * Sets the Firebase user id and a user_phone user property on the shared FirebaseAnalytics.
     * Later events then carry this identity on the Firebase side.
     */
    fun identifyUser(user: User) {
        analytics.setUserId(user.id)
        analytics.setUserProperty("user_phone", user.phone)
    }

    /**
     * Puts view_name and then the optional extras into a base bundle, so an extras key named
     * view_name replaces it. Every view is sent under the single event name show_view. logEvent
     * then builds a second base bundle, so the platform keys are written twice with the same
     * values.
     */
    fun logViewEvent(viewName: String?, extras: Bundle? = null) {
        val bundle = buildBaseBundle().apply {
            putString("view_name", viewName)
            extras?.let { putAll(it) }
        }
        logEvent("show_view", bundle)
    }

    /**
     * Every logging alias below ends here. Both sinks receive the same event name and the same
     * merged bundle.
     */
    fun logEvent(
        eventName: String,
        bundle: Bundle? = null,
    ) {
        // Inside this initializer, bundle still refers to the parameter, because the new local is
        // not in scope until its declaration ends. The caller's keys are added after the platform
        // keys, so a caller key named platform overrides the base value.
        val bundle = buildBaseBundle().apply {
            bundle?.let { putAll(it) }
        }
        analytics.logEvent(eventName, bundle)
        Analytics.trackEvent(application, eventName, bundle)
    }

    /**
     * The names some screens use for logEvent and logViewEvent.
     */
    fun track(eventName: String, bundle: Bundle? = null) = logEvent(eventName, bundle)

    fun trackEvent(eventName: String) = logEvent(eventName)

    fun logUserEvent(eventName: String, bundle: Bundle? = null) = logEvent(eventName, bundle)

    fun logScreen(viewName: String?) = logViewEvent(viewName)

    fun trackScreen(viewName: String?) = logViewEvent(viewName)

    /**
     * Every event carries these two keys: a fixed platform value and the device model from
     * Build.MODEL.
     */
    private fun buildBaseBundle(): Bundle {
        return Bundle().apply {
            putString("platform", "Android")
            putString("platform_detail", Build.MODEL)
        }
    }

    /**
     * These builders never touch the tracker's fields, so they can be used before init. Their
     * results are passed as the bundle or extras argument of the logging methods.
     */
    object EventBundles {
        fun itemBundle(item: ItemAmbassador): Bundle {
            return bundleOf(
                "item_id" to item.id,
                "item_name" to item.name,
                "category_id" to item.categoryId,
                "category_name" to item.category,
            )
        }

        /**
         * A null banner, or a null bannerType, still yields a banner_type key holding "".
         */
        fun bannerBundle(data: CardDetail.Banner?): Bundle {
            return Bundle().apply {
                putString("banner_type", data?.bannerType ?: "")
            }
        }

        /**
         * Adapts the network card response to the shared card layout. Only merchant and customer
         * are null-checked here.
         */
        fun cardResponseBundle(cardDetail: ResponseCardDetail): Bundle {
            return buildCardBundle(
                cardId = cardDetail.id,
                programName = cardDetail.cardProgram.programName,
                programId = cardDetail.cardProgram.programId,
                cardNumber = cardDetail.no,
                merchantId = cardDetail.merchant?.id,
                merchantBrand = cardDetail.merchant?.brand,
                customerId = cardDetail.customer?.id,
            )
        }

        /**
         * Adapts the cached card entity to the same keys as cardResponseBundle, so both card
         * sources produce identical parameter names. A null card gives a bundle with every key set
         * to "".
         */
        fun cardBundle(cardDetail: CardDetail?): Bundle {
            return buildCardBundle(
                cardId = cardDetail?.id,
                programName = cardDetail?.program?.name,
                programId = cardDetail?.program?.programId,
                cardNumber = cardDetail?.number,
                merchantId = cardDetail?.merchant?.id,
                merchantBrand = cardDetail?.merchant?.brand,
                customerId = cardDetail?.loyalty?.customer?.id,
            )
        }

        /**
         * Always writes all eight keys, with each null turned into "". This keeps the set of card
         * parameters fixed whatever is missing; the company key is always "".
         */
        fun buildCardBundle(
            cardId: String?,
            programName: String?,
            programId: String?,
            cardNumber: String?,
            merchantId: String?,
            merchantBrand: String?,
            customerId: String?,
        ): Bundle {
            return Bundle().apply {
                putString("program_name", programName ?: "")
                putString("program_id", programId ?: "")
                putString("card_number", cardNumber ?: "")
                putString("card_id", cardId ?: "")
                putString("merchant_id", merchantId ?: "")
                putString("merchant", merchantBrand ?: "")
                putString("company", "")
                putString("customer_id", customerId ?: "")
            }
        }

        /**
         * Writes the same three keys, with the same defaults, as subscriptionProgramBundle. A
         * missing subscriptionProgram gives 0.0, "" and 0.
         */
        fun cardSubscriptionBundle(subscription: CardDetail.CardSubscription): Bundle {
            return Bundle().apply {
                putDouble("subs_program_price", subscription.subscriptionProgram?.price ?: 0.0)
                putString(
                    "subs_program_period_type",
                    subscription.subscriptionProgram?.periodType ?: "",
                )
                putInt(
                    "subs_program_period_value",
                    subscription.subscriptionProgram?.periodValue ?: 0,
                )
            }
        }

        /**
         * Fields that are null or blank are left out entirely rather than written as "". A null
         * form gives an empty bundle.
         */
        fun customerFormBundle(form: CustomerFormRequest?): Bundle {
            return Bundle().apply {
                form?.let { data ->
                    if (!data.name.isNullOrBlank()) putString("name", data.name)
                    if (!data.sex.isNullOrBlank()) putString("sex", data.sex)
                    if (!data.phone.isNullOrBlank()) putString("phone", data.phone)
                    if (!data.email.isNullOrBlank()) putString("email", data.email)
                    if (!data.city.isNullOrBlank()) putString("city", data.city)
                    if (!data.birthday.isNullOrBlank()) putString("birthday", data.birthday)

                    // Each custom form entry becomes its own parameter named by its key. A null
                    // value is stored as "", and an entry with a blank key is skipped. Because
                    // these go in last, an entry keyed name or email replaces the standard field
                    // written above.
                    data.data?.forEach { item ->
                        val key = item.key
                        val value = item.value ?: ""
                        if (!key.isNullOrBlank()) putString(key, value)
                    }
                }
            }
        }

        /**
         * A null voucher, or any null field, gives "" for that key, so all four keys are always
         * present.
         */
        fun voucherBundle(eVoucher: EVoucherDetail?): Bundle {
            return Bundle().apply {
                putString("voucher_name", eVoucher?.name ?: "")
                putString("program_name", eVoucher?.programName ?: "")
                putString("voucher_status", eVoucher?.rawStatus ?: "")
                putString("voucher_brand", eVoucher?.merchant ?: "")
            }
        }

        /**
         * Unlike most builders here, null strings are stored as null rather than "". For example,
         * calling this with no arguments gives nine keys, with null strings and a variant_price of
         * 0.0.
         */
        fun itemDetailBundle(
            detail: ItemDetail? = null,
            variant: ItemDetail.Variant? = null,
        ): Bundle {
            return Bundle().apply {
                putString("item_id", detail?.item?.id)
                putString("item_type", detail?.item?.type)
                putString("item_name", detail?.item?.name)
                putString("category_id", detail?.category?.id)
                putString("category_name", detail?.category?.name)
                putString("item_brand", detail?.merchant?.brand)

                putString("variant_id", variant?.id)
                putString("variant_name", variant?.name)
                putDouble("variant_price", variant?.price ?: 0.0)
            }
        }

        /**
         * Gathers one entry per catalog item into parallel lists, using "-" for each missing
         * field, and writes each list as its toString text. For example, category ids "c1" and
         * null give category_id "[c1, -]". An empty list writes no keys at all.
         */
        fun catalogBundle(list: List<CatalogItems>): Bundle {
            val catId = arrayListOf<String>()
            val catName = arrayListOf<String>()
            val itemType = arrayListOf<String>()
            val itemName = arrayListOf<String>()
            val itemBrand = arrayListOf<String>()
            return Bundle().apply {
                if (list.isNotEmpty()) {
                    for (items in list) {
                        catId.add(items.categoryId ?: "-")
                        catName.add(items.categoryName ?: "-")
                        itemType.add(items.itemType ?: "-")
                        itemName.add(items.name ?: "-")
                        itemBrand.add(items.merchant?.brand ?: "-")
                    }

                    putString("category_id", catId.toString())
                    putString("category_name", catName.toString())
                    putString("item_type", itemType.toString())
                    putString("item_name", itemName.toString())
                    putString("item_brand", itemBrand.toString())
                }
            }
        }

        /**
         * Flattens a created order into scalar keys plus parallel list strings for payments, items
         * and fees. Prices are passed on with a conversion rate of 1.0, so they are unchanged.
         */
        fun orderBundle(
            order: CreateOrderResponse?,
            shipping: String? = null,
        ): Bundle {
            val paymentTypeResult = arrayListOf<String>()
            val paymentAmountResult = arrayListOf<Double>()
            val paymentNameResult = arrayListOf<String>()

            return Bundle().apply {
                putString("order_date", order?.orderDate)
                putString("order_number", order?.orderNumber)
                putDouble("total_item_price", order?.totalPrice ?: 0.0)
                putString("voucher_code", order?.voucherCode ?: "")
                putDouble("voucher_amount", order?.voucherAmount ?: 0.0)

                // Position i in the three payment lists always refers to the same payment. For a
                // payment with a null amount, both branches record 0.0.
                order?.payments?.forEach { payment ->
                    paymentTypeResult.add(payment.name ?: "-")

                    val amount = when {
                        payment.name.equals("Wallet", true) -> {
                            payment.amount ?: (if (payment.price > 0.0) payment.price else 1.0) * 0.0
                        }

                        else -> {
                            payment.amount ?: 0.0
                        }
                    }
                    paymentAmountResult.add(amount)
                    paymentNameResult.add(payment.paymentName ?: "-")
                }

                val orders = order?.items ?: emptyList()

                putString("payment_type", paymentTypeResult.toString())
                putString("payment_amount", paymentAmountResult.toString())
                putString("payment_name", paymentNameResult.toString())
                // The item lists from orderItemsBundle are merged into this bundle. total_quantity
                // sums the item quantities, so items with quantities 2 and 3 give 5; a null order
                // or a null item list gives 0.
                putAll(orderItemsBundle(orders, 1.0))
                val totalQty = order?.items?.sumOf { it.quantity } ?: 0
                putInt("total_quantity", totalQty)

                val fees = order?.fees ?: emptyList()
                // The fee lists are merged in, and shipping_price then takes the value of the
                // first fee named exactly SHIPPING_FEE, or 0.0 if there is none.
                putAll(feesBundle(fees, 1.0))

                putDouble("shipping_price", order?.fees?.find { it.name == "SHIPPING_FEE" }?.value ?: 0.0)
                // shipping_type is "" when the order has no shippingType. Otherwise it is the
                // caller's shipping label, falling back to Regular when none is given.
                putString("shipping_type", if (order?.shippingType != null) shipping ?: "Regular" else "")
                putString("merchant", order?.merchant?.brand ?: "")
                putString("program_name", order?.programName ?: "")
            }
        }

        /**
         * Each fee value is multiplied by conversionRate and stored as text. For example, a fee of
         * 5000.0 at rate 1.0 gives fee_value "[5000.0]", and a null fee name gives "-".
         */
        fun feesBundle(fees: List<CreateOrderResponse.Fee>, conversionRate: Double): Bundle {
            val resultNames = arrayListOf<String>()
            val resultValue = arrayListOf<String>()
            fees.forEach { fee ->
                resultNames.add(fee.name ?: "-")
                resultValue.add((fee.value * conversionRate).toString())
            }

            return Bundle().apply {
                putString("fee_name", resultNames.toString())
                putString("fee_value", resultValue.toString())
            }
        }

        /**
         * Builds seven parallel lists with one entry per order item, in list order, and writes
         * each as a bracketed string. Prices are scaled by conversionRate before conversion to
         * text.
         */
        fun orderItemsBundle(orders: List<CreateOrderResponse.OrderItem>, conversionRate: Double): Bundle {
            val variantNames = arrayListOf<String>()
            val catNames = arrayListOf<String>()
            val itemTypes = arrayListOf<String>()
            val itemNames = arrayListOf<String>()
            val itemPrices = arrayListOf<String>()
            val itemQuantities = arrayListOf<String>()
            val itemBrand = arrayListOf<String>()

            orders.forEach { item ->
                variantNames.add(item.variantName ?: "-")
                catNames.add(item.categoryName ?: "-")
                itemTypes.add(item.type ?: "-")
                itemNames.add(item.itemName ?: "-")
                itemPrices.add((item.price * conversionRate).toString())
                itemQuantities.add(item.quantity.toString())
                // The item's own brand is used when it is not blank. Otherwise the brand of the
                // first vendor integration is used, and "-" if that is missing too.
                when {
                    !item.brand.isNullOrBlank() -> itemBrand.add(item.brand ?: "-")
                    else -> {
                        itemBrand.add(item.vendorResponse?.integrations?.firstOrNull()?.brand ?: "-")
                    }
                }
            }

            return Bundle().apply {
                putString("variant_name", variantNames.toString())
                putString("category_name", catNames.toString())
                putString("item_type", itemTypes.toString())
                putString("item_name", itemNames.toString())
                putString("variant_price", itemPrices.toString())
                putString("item_quantity", itemQuantities.toString())
                putString("item_brand", itemBrand.toString())
            }
        }

        /**
         * Both lists are mapped from the same answer list, so they always have the same length and
         * order. A null or empty list writes question and answer as "".
         */
        fun surveyBundle(answer: List<SubmitPerkRequest.SurveyAnswers>?): Bundle {
            val question = answer?.map { it.questionText }
            val answers = answer?.map { it.answerText }

            return Bundle().apply {
                if (!question.isNullOrEmpty() && !answers.isNullOrEmpty()) {
                    putString("question", question.toString())
                    putString("answer", answers.toString())
                } else {
                    putString("question", "")
                    putString("answer", "")
                }
            }
        }

        /**
         * Null fields are stored as null strings, not "", unlike referralBundle.
         */
        fun perkBundle(perks: PrivilegeDetail?): Bundle {
            return Bundle().apply {
                putString("privilege_id", perks?.id)
                putString("privilege_program_name", perks?.name)
                putString("survey_subject", perks?.surveySubject)
                putString("privilege_brand", perks?.merchantName)
                putString("privilege_reward_type", perks?.rewardType)
                putString("privilege_type", perks?.rawType)
            }
        }

        /**
         * Writes three of the privilege keys that perkBundle uses, so referral and privilege
         * events share parameter names.
         */
        fun referralBundle(perks: Referral?): Bundle {
            return Bundle().apply {
                putString("privilege_program_name", perks?.programName ?: "")
                putString("privilege_brand", perks?.brand ?: "")
                putString("privilege_type", perks?.perkType ?: "")
            }
        }

        fun subscriptionProgramBundle(subscription: SubscriptionProgram?): Bundle {
            return Bundle().apply {
                putDouble("subs_program_price", subscription?.price ?: 0.0)
                putString("subs_program_period_type", subscription?.periodType ?: "")
                putInt("subs_program_period_value", subscription?.periodValue ?: 0)
            }
        }

        /**
         * Uses the same payment and item key names as orderBundle, so transaction and order events
         * can be compared. merchant_id is written here as an Int defaulting to 0, whereas the card
         * bundles write it as a String.
         */
        fun transactionBundle(trx: TransactionDetail?): Bundle {
            val paymentTypeResult = arrayListOf<String?>()
            val paymentAmountResult = arrayListOf<Double>()
            val paymentNameResult = arrayListOf<String>()

            return Bundle().apply {
                putString("order_date", trx?.trxHeaderDetail?.date ?: "")
                putString("order_number", trx?.trxHeaderDetail?.trxNo ?: "")
                putInt("merchant_id", trx?.programInfo?.merchantId ?: 0)
                putString("program_name", trx?.programInfo?.programName ?: "")
                putString("program_id", trx?.programInfo?.programId ?: "")
                putString("card_number", trx?.programInfo?.cardNumber ?: "")
                putString("merchant", trx?.programInfo?.merchantName ?: "")
                putString("transaction_type", trx?.trxHeaderDetail?.rawTrxType ?: "")

                // For a payment whose amount is null, both branches evaluate to 0.0.
                trx?.paymentMethod?.forEach { payment ->
                    paymentTypeResult.add(payment.method)

                    val amount = when {
                        payment.method.equals("Wallet", true) -> {
                            payment.amount
                                ?: (if (payment.conversionRate > 0.0) payment.conversionRate else 1.0) * 0.0
                        }

                        else -> {
                            payment.amount ?: 0.0
                        }
                    }
                    paymentAmountResult.add(amount!!)
                }

                val orders = trx?.items

                val variantNames = arrayListOf<String>()
                val catNames = arrayListOf<String>()
                val itemTypes = arrayListOf<String>()
                val itemNames = arrayListOf<String>()
                val itemPrices = arrayListOf<Double>()
                val itemQuantities = arrayListOf<String>()
                val itemBrand = arrayListOf<String>()
                // A null item gives "-" for the string lists and 0.0 for the price. Its quantity,
                // however, becomes the text null, because toString on a null value yields that
                // string.
                orders?.forEach { o ->
                    val item = o.item
                    variantNames.add(item?.variantName ?: "-")
                    catNames.add(item?.category ?: "-")
                    itemTypes.add(item?.type ?: "-")
                    itemNames.add(item?.name ?: "-")
                    itemPrices.add(item?.price ?: 0.0)
                    itemQuantities.add(item?.quantity.toString())
                    itemBrand.add(item?.brand ?: "-")
                }

                putString("payment_type", paymentTypeResult.toString())
                putString("payment_amount", paymentAmountResult.toString())
                putString("payment_name", paymentNameResult.toString())

                putString("variant_name", variantNames.toString())
                putString("category_name", catNames.toString())
                putString("item_type", itemTypes.toString())
                putString("item_name", itemNames.toString())
                // variant_price holds the Double list's toString, for example "[12000.0, 0.0]".
                // The prices are not scaled by any rate.
                putString("variant_price", itemPrices.toString())
                putString("item_quantity", itemQuantities.toString())
                putString("item_brand", itemBrand.toString())
            }
        }

        /**
         * Always writes all four user keys, with "" for a null user or a null field.
         */
        fun userBundle(data: User?): Bundle {
            return Bundle().apply {
                putString("name", data?.name ?: "")
                putString("unique_id", data?.id ?: "")
                putString("phone", data?.phone ?: "")
                putString("email", data?.email ?: "")
            }
        }

        /**
         * The names some screens use for the builders above.
         */
        fun fromUser(data: User?): Bundle = userBundle(data)

        fun accountBundle(data: User?): Bundle = userBundle(data)

        fun privilegeBundle(perks: PrivilegeDetail?): Bundle = perkBundle(perks)

        fun card(cardDetail: CardDetail?): Bundle = cardBundle(cardDetail)

        fun userBundleOrNull(cardDetail: CardDetail?): Bundle = cardBundle(cardDetail)

        fun order(order: CreateOrderResponse?, shipping: String? = null): Bundle =
            orderBundle(order, shipping)
    }

    /**
     * The user bundle under the name the pre-registration screens import.
     */
    object AnalyticsParameters {
        fun userBundle(data: User?): Bundle = EventBundles.userBundle(data)
    }

    /**
     * Each subclass's toString yields its label. ItemTarget named Coffee gives "Item Coffee", and
     * AllItems gives "All item".
     */
    sealed class Scope {
        object AllItems : Scope() {
            override fun toString(): String {
                return "All item"
            }
        }
        object AllOffers : Scope() {
            override fun toString(): String {
                return "All offer"
            }
        }
        class ItemTarget(private val name: String) : Scope() {
            override fun toString(): String {
                return "Item $name"
            }
        }
        class OfferTarget(private val name: String) : Scope() {
            override fun toString(): String {
                return "Offer $name"
            }
        }
    }

    companion object {
        /**
         * by lazy is synchronized by default, so the tracker is created once, on first access,
         * even when several threads ask at the same time.
         */
        private val sharedInstance by lazy {
            AnalyticsTracker()
        }

        fun getInstance(): AnalyticsTracker = sharedInstance

        /**
         * The same shared instance under the names other screens use.
         */
        @get:JvmName("instanceValue")
        val instance: AnalyticsTracker get() = sharedInstance

        @get:JvmName("instanceLazyValue")
        val instanceLazy: AnalyticsTracker get() = sharedInstance

        fun getInstanceLazy(): AnalyticsTracker = sharedInstance

        fun requireInstance(): AnalyticsTracker = sharedInstance

        fun get(): AnalyticsTracker = sharedInstance

        /**
         * The bundle builders under the names other screens use.
         */
        val Params: EventBundles get() = EventBundles

        val Bundles: EventBundles get() = EventBundles

        val EventParams: EventBundles get() = EventBundles

        /**
         * Must run before any event is logged. It writes both fields onto the shared instance, so
         * a second call replaces the sinks for every caller.
         */
        fun init(application: TadaApp, analytics: FirebaseAnalytics) {
            getInstance().application = application
            getInstance().analytics = analytics
        }

        fun setAnalytics(application: TadaApp, analytics: FirebaseAnalytics) = init(application, analytics)
    }
}
