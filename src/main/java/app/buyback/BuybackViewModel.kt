/*
 * Runs the buyback checkout screen. It turns the card detail into a list of balances and wallets
 * the user can sell back, picks one as the selection, and converts the entered withdraw amount
 * into the amount received and the fee and tax lines. Card detail flows through walletItems into
 * selectedBuyback, which joins withdrawAmountLive to feed receivedAmountLive, buybackAmount and
 * taxMessages. It also loads the stored user and their saved bank account, saves the account on
 * submit, and hands image preparation and upload to the uploader. BuybackForm carries the entered
 * form through a Parcel.
 */
package app.buyback

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.BankAccount
import app.carddetail.CardRepo
import app.carddetail.ImageUploader
import app.carddetail.LocationRepo
import app.catalog.garuda.BankAccountRepo
import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import app.model.User
import app.ui.base.BaseCheckoutViewModel
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter
import app.util.livedata.LiveDataHelper
import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.model.TadaCurrency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import java.io.File
import wallet.repo.UserRepo
import wallet.shipping.BuybackModel

class BuybackViewModel(
    cardNumber: String,
    private val application: TadaApp,
    catalogRepo: CatalogRepo,
    cardRepo: CardRepo,
    userRepo: UserRepo,
    locationRepo: LocationRepo,
    orderRepo: OrderRepo,
    private val buybackRepo: BankAccountRepo,
    private val fileRepo: ImageUploader
) : BaseCheckoutViewModel(cardNumber, cardRepo, catalogRepo, userRepo, locationRepo, orderRepo) {

    companion object

    interface Factory {
        fun create(): BuybackViewModel
    }

    /**
     * Builds at most one non-wallet entry, from the first balance whose isWallet is false,
     * followed by one entry per buyback config of relationType "wallet" whose relationId matches a
     * loyalty wallet. Configs keep their order, and two configs naming the same wallet add it
     * twice. A null card detail gives an empty list.
     */
    val walletItems = cardDetailLiveData.map { ci ->
        val result = ArrayList<BuybackModel>()

        // The non-wallet entry counts as redeemable whenever its realValue is above zero.
        ci?.balances?.firstOrNull { !it.isWallet }?.let { balance ->
            result.add(BuybackModel(
                false,
                balance.name,
                amount = balance.realValue,
                amountCurrency = balance.value2,
                isPointProgram = balance.isPoint,
                isMinimumPointToRedeemMet = balance.realValue > 0.0
            ))
        }
        // Only the first loyalty wallet with a matching walletId is used for each config.
        ci?.buyback?.configs?.filter { buybackConfig ->
            buybackConfig.relationType == "wallet"
        }?.forEach { buybackConfig ->
            ci.loyalty?.wallet?.firstOrNull { w -> w.walletId == buybackConfig.relationId }?.let { w ->
                // wallets whose name contains ':' are not offered for buyback
                if (w.wallet?.contains(":") == false) {
                    // A wallet with a null name is skipped too, because null == false is false.
                    // Here decimalDigits defaults to 0 and is used only for plain balance
                    // currency.
                    val decimal = ci.merchant?.decimalDigits ?: 0
                    // Wallets named with "stamps" count as stamps, and the "point" unit type as
                    // points.
                    val isStampType = w.wallet?.contains("stamps", true) == true
                    // The stamp check runs first, so a wallet named "Gold stamps" with unit type
                    // "Point" gets Stamp currency while isPointProgram is still true.
                    val isPointType = w.unitType.equals("point", true)
                    val currency = when {
                        isStampType -> TadaCurrency.Stamp(w.balance, TadaCurrency.Source.BALANCE, 1.0)
                        isPointType -> TadaCurrency.Point(w.balance, TadaCurrency.Source.BALANCE, 1.0)
                        else -> TadaCurrency.Balance(w.balance, TadaCurrency.Source.BALANCE, 1.0, decimal)
                    }
                    // The minimum uses the same type branch as the balance, so both values format
                    // in the same unit.
                    val minimumCurrency = when {
                        isStampType -> TadaCurrency.Stamp(w.minimumPointToRedeem, TadaCurrency.Source.BALANCE, 1.0)
                        isPointType -> TadaCurrency.Point(w.minimumPointToRedeem, TadaCurrency.Source.BALANCE, 1.0)
                        else -> TadaCurrency.Balance(w.minimumPointToRedeem, TadaCurrency.Source.BALANCE, 1.0, decimal)
                    }
                    // A zero or negative balance is never redeemable, and a null server flag
                    // counts as met.
                    result.add(
                        BuybackModel(
                            true,
                            w.wallet,
                            walletId = w.walletId,
                            amount = w.balance,
                            amountCurrency = currency,
                            isPointProgram = isPointType,
                            conversionRate = w.conversionRate,
                            minimumPointToRedeem = w.minimumPointToRedeem,
                            minimumPointToRedeemCurrency = minimumCurrency,
                            isMinimumPointToRedeemMet = w.balance > 0.0 && (w.isMinimumPointToRedeemMet ?: true)
                        )
                    )
                }
            }
        }

        return@map result
    }

    /**
     * Selects the first item only while nothing is selected yet. Later list updates keep the
     * current selection, and an empty list leaves the value null.
     */
    val selectedBuyback = MediatorLiveData<BuybackModel>().apply {
        addSource(walletItems) { ws ->
            if (value == null && ws != null) {
                ws.firstOrNull()?.let { postValue(it) }
            }
        }
    }

    /**
     * Emits a pair only after both sources have produced a value, with null card details dropped,
     * and again whenever either side changes.
     */
    val selectedBuybackAndCardDetail: Flow<Pair<BuybackModel, CardDetail>> = combine(
        selectedBuyback.asFlow(), cardDetailLiveData.asFlow().filterNotNull()
    ) { buy, cardDetail ->
        Pair(buy, cardDetail)
    }

    val fileUploadState = fileRepo.uploadStateLiveData

    /**
     * Progress and results of the upload are observed through fileUploadState.
     */
    fun uploadFile(context: Context, file: File) = fileRepo.uploadFile(context, file, ImageUploader.UploadFeature.BUYBACK)

    /**
     * Passes a maxSize of 10_000_000 to the uploader when saving the bitmap.
     */
    fun prepareImage(context: Context, bitmap: Bitmap, imageSourceUri: Uri?): ImageUploader.ImageInfo
        = fileRepo.saveImage(context, bitmap, imageSourceUri, maxSize = 10_000_000)

    /**
     * Read only when building the "ID" minimum-amount message, so changing it does not refresh
     * taxMessages by itself.
     */
    var amountLimit = 10_000.0

    data class BuybackAmount(
        val withdrawAmount: Double,
        val receivedAmount: Double
    )

    private val withdrawAmountLive = MutableLiveData<Double>()

    /**
     * postValue allows calls from any thread, but the value lands later on the main thread.
     */
    fun setWithdrawAmount(withdraw: Double) = withdrawAmountLive.postValue(withdraw)

    /**
     * When the selection changes, this re-emits the current withdraw so the received amount is
     * recomputed with the new rate. Before any withdraw is set, a selection change emits nothing.
     */
    private val withdrawOrSelectionLive = MediatorLiveData<Double>().apply {
        addSource(withdrawAmountLive) { value = it }
        addSource(selectedBuyback) { withdrawAmountLive.value?.let { value = it } }
    }

    /**
     * selectedBuyback is read here and also drives withdrawOrSelectionLive, so changing the
     * selection recomputes the amount with the current withdraw.
     */
    val receivedAmountLive = LiveDataHelper.combine(
        withdrawOrSelectionLive,
        cardDetailLiveData
    ) { withdraw, cardDetail ->
        if (withdraw == null || cardDetail == null) return@combine 0.0

        // A wallet selection uses its conversionRate. Otherwise the program rate is used when
        // rewards convert and the rate is positive, else 1.0. For example, withdrawing 500 from a
        // wallet with rate 0.5 gives 250, and a program rate of 0 gives 500.
        var rate = 1.0
        val buyback = selectedBuyback.value
        if (buyback != null && buyback.isWallet) {
            rate = buyback.conversionRate
        } else {
            if (cardDetail.program.isConvertReward && cardDetail.program.pointProgramRate > 0.0) {
                rate = cardDetail.program.pointProgramRate
            }
        }
        withdraw * rate
    }

    /**
     * The value fed in is the converted amount from receivedAmountLive, and it is stored as
     * withdrawAmount. receivedAmount comes from the card detail's total-received calculation.
     */
    val buybackAmount = MediatorLiveData<BuybackAmount>().apply {
        addSource(receivedAmountLive) { withdraw ->
            postBuybackAmount(withdraw, cardDetailLiveData.value)
        }
        addSource(cardDetailLiveData) { ci ->
            postBuybackAmount(receivedAmountLive.value, ci)
        }
    }

    private fun MediatorLiveData<BuybackAmount>.postBuybackAmount(withdraw: Double?, ci: CardDetail?) {
        // Missing inputs give zeros. Amounts of zero or below pass through unchanged, so -5 gives
        // (-5, -5). A positive amount is clamped so the total received is never negative.
        if (withdraw == null || ci == null) {
            postValue(BuybackAmount(0.0, 0.0))
            return
        }
        if (withdraw <= 0.0) {
            postValue(BuybackAmount(withdraw, withdraw))
            return
        }

        val total = ci.getBuybackTotalReceived(withdraw)
        postValue(BuybackAmount(
            withdraw,
            receivedAmount = if (total > 0.0) total else 0.0
        ))
    }

    /**
     * Yields null while inputs are missing, which differs from an empty list when nothing applies.
     */
    val taxMessages = LiveDataHelper.combine(
        receivedAmountLive,
        cardDetailLiveData
    ) { withdraw, cardDetail ->
        if (withdraw == null || cardDetail == null) return@combine null

        val taxMessages = mutableListOf<String>()
        val isBuyback = cardDetail.buyback?.isAbsorbedByUser() == true
        // Buyback fees are shown whenever the user absorbs them. Otherwise the line appears only
        // for an active tax absorbed by the customer, and then the fees are zeroed in
        // formatBuybackFee.
        val showTax = isBuyback || (cardDetail.taxConfig?.isActive == true &&
                cardDetail.taxConfig?.isAbsorbedByCustomer == true)

        if (showTax) {
            // feePct is a fraction, so 0.025 becomes 2.5 before it is shown with one decimal and a
            // percent sign.
            val percent = (cardDetail.buyback?.feePct ?: 0.0) * 100.0
            val rate = cardDetail.buyback?.chargeRate ?: 0.0
            val calculation = cardDetail.getTotalTaxFee(withdraw)
            val tax = if (calculation > 0.0) calculation else 0.0

            formatBuybackFee(isBuyback, percent, rate, tax).let { msg ->
                if (msg.isNotBlank()) { taxMessages += msg }
            }
        }
        // Only merchants whose countryId is "ID" get the minimum-amount line, which is appended
        // after the fee line.
        when (cardDetail.merchant?.countryId) {
            "ID" -> {
                taxMessages += application.getString(
                    R.string.minimum_buyback_amount,
                    PriceFormatter.instance.formatPrice(amountLimit)
                )
            }
        }

        taxMessages.toList()
    }

    private fun formatBuybackFee(
        isBuybackFeeByUser: Boolean,
        buybackFeePercentArg: Double,
        buybackChargeRateFeeArg: Double,
        taxFee: Double
    ): String {
        // When the user does not bear the buyback fee, the percent and charge are zeroed, so only
        // the tax can appear. The seven checks are mutually exclusive and cover every mix of
        // non-zero parts. If all three are zero, the result is an empty string, which the caller
        // drops. For example, percent 2.5, charge 0 and tax 1200 gives buyback_tax with "2.5%" and
        // the grouped tax.
        val buybackFeePercent = if (isBuybackFeeByUser) buybackFeePercentArg else 0.0
        val buybackChargeRateFee = if (isBuybackFeeByUser) buybackChargeRateFeeArg else 0.0
        var msg = ""
        // With all three parts present, the tax text is appended after " - ", because the template
        // takes two arguments.
        if (buybackFeePercent != 0.0 && buybackChargeRateFee != 0.0 && taxFee != 0.0) {
            val feeText = NumberFormatter.instance.formatOneDecimal(buybackFeePercent) + "%"
            val chargeText = PriceFormatter.instance.formatPrice(buybackChargeRateFee)
            val taxText = PriceFormatter.instance.formatGrouped(taxFee)
            msg = application.getString(R.string.buyback_tax, feeText, chargeText) + " - " + taxText
        }
        if (buybackFeePercent != 0.0 && buybackChargeRateFee != 0.0 && taxFee == 0.0) {
            val feeText = NumberFormatter.instance.formatOneDecimal(buybackFeePercent) + "%"
            val chargeText = PriceFormatter.instance.formatPrice(buybackChargeRateFee)
            msg = application.getString(R.string.buyback_tax, feeText, chargeText)
        }
        if (buybackFeePercent != 0.0 && buybackChargeRateFee == 0.0 && taxFee != 0.0) {
            val feeText = NumberFormatter.instance.formatOneDecimal(buybackFeePercent) + "%"
            val taxText = PriceFormatter.instance.formatGrouped(taxFee)
            msg = application.getString(R.string.buyback_tax, feeText, taxText)
        }
        if (buybackFeePercent == 0.0 && buybackChargeRateFee != 0.0 && taxFee != 0.0) {
            val chargeText = PriceFormatter.instance.formatPrice(buybackChargeRateFee)
            val taxText = PriceFormatter.instance.formatGrouped(taxFee)
            msg = application.getString(R.string.buyback_tax, chargeText, taxText)
        }
        // A single non-zero part uses the one-argument template.
        if (buybackFeePercent != 0.0 && buybackChargeRateFee == 0.0 && taxFee == 0.0) {
            val arg = NumberFormatter.instance.formatOneDecimal(buybackFeePercent) + "%"
            msg = application.getString(R.string.buyback_tax_single, arg)
        }
        if (buybackFeePercent == 0.0 && buybackChargeRateFee != 0.0 && taxFee == 0.0) {
            val arg = PriceFormatter.instance.formatPrice(buybackChargeRateFee)
            msg = application.getString(R.string.buyback_tax_single, arg)
        }
        if (buybackFeePercent == 0.0 && buybackChargeRateFee == 0.0 && taxFee != 0.0) {
            val arg = PriceFormatter.instance.formatGrouped(taxFee)
            msg = application.getString(R.string.buyback_tax_single, arg)
        }
        return msg
    }

    /**
     * Emits nothing when no user is stored, so lastAccount never fires in that case.
     */
    val lastUser = liveData<User>(scope.coroutineContext + Dispatchers.IO) {
        userRepo.getStoredUser()?.let { emit(it) }
    }

    /**
     * The card detail is read once, when the account loads. If it has not arrived by then,
     * customer stays null and is not updated later.
     */
    val lastAccount: LiveData<LastRequest> = lastUser.switchMap { user ->
        liveData {
            val account = buybackRepo.getBankAccount(user.id)
            val cardDetail = cardDetailLiveData.value
            emit(LastRequest(user, account, cardDetail?.loyalty?.customer))
        }
    }

    /**
     * Only persists the bank details under the user's id, and a null imageUrl is stored as an
     * empty string.
     */
    suspend fun submitBuyback(user: User, request: BuybackRequest) {
        buybackRepo.saveBankAccount(BankAccount(
            user.id, request.bankName, request.accountNumber,
            request.accountName, request.phone, request.email, request.imageUrl ?: ""
        ))
    }

    var photoFile: File? = null

    /**
     * The Parcelable is written by hand, so the write order here must match the read order in
     * CREATOR field for field.
     */
    data class BuybackForm(
        val bankName: String,
        val accountNumber: String,
        val accountName: String,
        val email: String,
        val phone: String,
        val receivedAmount: Double,
        val withdrawAmount: Double,
        val decimalDigits: Int?,
        val photoFile: File?,
        var photoUrl: String?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bankName)
            parcel.writeString(accountNumber)
            parcel.writeString(accountName)
            parcel.writeString(email)
            parcel.writeString(phone)
            parcel.writeDouble(receivedAmount)
            parcel.writeDouble(withdrawAmount)
            // presence flag first, then the value
            if (decimalDigits == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(decimalDigits)
            }
            // The photo file travels as a Serializable, and null is allowed.
            parcel.writeSerializable(photoFile)
            parcel.writeString(photoUrl)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<BuybackForm> {
            /**
             * Kotlin evaluates arguments left to right, so the reads follow the write order. The
             * five strings are written from non-null fields, so they read back non-null. A 0 flag
             * gives null decimalDigits; otherwise the next int is read.
             */
            override fun createFromParcel(p: Parcel) = BuybackForm(
                p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!,
                p.readString()!!, p.readDouble(), p.readDouble(), if (p.readInt() == 0) null else p.readInt(),
                p.readSerializable() as File?, p.readString()
            )

            override fun newArray(size: Int)
                = arrayOfNulls<BuybackForm?>(size)
        }
    }

    /**
     * Bundles the stored user, their saved bank account if any, and the loyalty customer known
     * when the account was loaded.
     */
    data class LastRequest(val user: User, val lastAccount: BankAccount?, val customer: Loyalty.Customer?)
}
