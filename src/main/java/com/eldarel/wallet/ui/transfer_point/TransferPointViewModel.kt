/*
 * Holds the screen state for sending points from a chosen wallet to a recipient that is looked up
 * first. Wallets arrive through saved-state arguments. Typed amount text is validated into a
 * parsed amount, and that amount drives a debounced conversion quote from the transfer repository.
 * Recipient lookup, the quote and final request assembly all read the selected wallet when they
 * run, so a wallet must be selected first. The amount pipeline is lazy: the parsed amount is
 * written only while amountState is collected, and the quote runs only while conversion is
 * collected as well.
 */
package com.eldarel.wallet.ui.transfer_point

import app.model.User
import androidx.lifecycle.SavedStateHandle
import app.merchant.api.Outcome
import com.eldarel.common.model.network.request.RequestTransferConversion
import com.eldarel.common.model.network.request.RequestTransferProcess
import com.eldarel.common.model.network.response.ResponseTransferConversion
import com.eldarel.common.model.network.response.ResponseTransferPointRecipient
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.TransferPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.carddetail.CardRepo
import app.carddetail.TransferPointRepo
import app.carddetail.TransferPointRepo.RecipientRequest
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import wallet.repo.UserRepo
import app.ui2.stripPriceFormatting
import app.ui2.toArrayList

/**
 * cardRepo is used only to build cardDetail, so it is not kept as a property.
 */
class TransferPointViewModel(
    savedStateHandle: SavedStateHandle,
    private val userRepo: UserRepo,
    private val repo: TransferPointRepo,
    cardRepo: CardRepo
) : ScopedViewModel() {

    /**
     * Result of loadRecipients: identifier is the value of the query that produced it, and data
     * holds the recipients found.
     */
    data class RecipientResult(
        val identifier: String,
        val data: ArrayList<ResponseTransferPointRecipient>
    )

    sealed class ScreenEvent {
        object WalletsLoaded : ScreenEvent()
        object FormChanged : ScreenEvent()
    }

    /**
     * SelectRecipient variants come only from WalletsLoaded and tell whether one or several
     * wallets exist; the count is of wallets, not recipients.
     */
    sealed class ButtonState {
        object ButtonEnabled : ButtonState()
        sealed class SelectRecipient : ButtonState() {
            object SingleRecipient : ButtonState.SelectRecipient()
            object MultipleRecipients : ButtonState.SelectRecipient()
        }

        object ButtonDisabled : ButtonState()
    }

    /**
     * AmountEmpty is for null or blank text; AmountInvalid is for text that is unparseable, not
     * positive or above the balance; AmountValid covers everything else.
     */
    sealed class AmountState {
        object AmountInvalid : AmountState()
        object AmountEmpty : AmountState()
        object AmountValid : AmountState()
    }

    /**
     * When this is null or blank, cardDetail stays null.
     */
    private val cardNumber: String? = savedStateHandle.get("ARG_CARD_NUMBER")
    /**
     * A missing argument yields an empty list, so WalletsLoaded then resolves to ButtonDisabled.
     */
    private val walletListArg: List<TransferPoint> =
        savedStateHandle.get<ArrayList<TransferPoint>>("ARG_WALLET_LIST") ?: emptyList()
    private val _walletList = MutableStateFlow<List<TransferPoint>>(walletListArg)
    val walletList: StateFlow<List<TransferPoint>> get() = _walletList

    private val _selectedWallet = MutableStateFlow<TransferPoint?>(null)
    val selectedWallet: StateFlow<TransferPoint?> get() = _selectedWallet

    private val _recipient: MutableStateFlow<ResponseTransferPointRecipient?> = MutableStateFlow(null)
    val recipient: StateFlow<ResponseTransferPointRecipient?> get() = _recipient

    private val _recipients: MutableStateFlow<List<ResponseTransferPointRecipient>> = MutableStateFlow(emptyList())
    val recipients: StateFlow<List<ResponseTransferPointRecipient>> get() = _recipients

    /**
     * The single-value source just switches once to the repository's card flow; Eagerly starts it
     * at construction.
     */
    val cardDetail: StateFlow<CardDetail?> = flowOf(cardNumber)
        .flatMapLatest { if (!it.isNullOrBlank()) cardRepo.observeCardFlow(it) else emptyFlow() }
        .stateIn(scope, SharingStarted.Eagerly, null)

    val userFlow: StateFlow<User?> = userRepo.observeUser()
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Written by every loadRecipients call, including null when no request could be built.
     */
    private val _recipientQuery: MutableStateFlow<RecipientRequest?> = MutableStateFlow(null)
    val recipientQuery: MutableStateFlow<RecipientRequest?> get() = _recipientQuery

    private val _amountInput: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * The UI writes raw text here; validation runs only through amountState.
     */
    val amountInput: MutableStateFlow<String?> get() = _amountInput

    private val _amount: MutableStateFlow<Double?> = MutableStateFlow(null)
    /**
     * Set by the amountState mapping, either to a positive value within the balance or to null.
     */
    val amount: MutableStateFlow<Double?> get() = _amount

    private val _memo: MutableStateFlow<String?> = MutableStateFlow(null)
    val memo: MutableStateFlow<String?> get() = _memo

    // Parses the typed text; the amount is published only when it fits the selected wallet's balance.
    private val _amountState: StateFlow<AmountState> =
        _amountInput.map {
            // Cleared first so that an earlier valid amount does not outlive invalid or empty text
            // and keep the quote running.
            _amount.value = null
            val amountState = if (!it.isNullOrBlank()) {
                // Unparseable text becomes 0.0, which fails the positive check below.
                val amount: Double = it.stripPriceFormatting().toDoubleOrNull() ?: 0.0
                // The balance is read when the text changes; selecting another wallet later does
                // not re-run this check. With a balance of 100, input 150 gives AmountInvalid and
                // a null amount, while 50 gives AmountValid and 50.0.
                val balance = _selectedWallet.value?.amount ?: 0.0
                if (!(amount > 0.0 && amount <= balance)) AmountState.AmountInvalid
                else {
                    _amount.value = amount
                    AmountState.AmountValid
                }
            } else
                AmountState.AmountEmpty
            amountState
        }.stateIn(scope, SharingStarted.WhileSubscribed(), AmountState.AmountEmpty)

    /**
     * Shared with WhileSubscribed, so the mapping and its write to amount run only while this is
     * collected; the last state is kept afterwards.
     */
    val amountState: StateFlow<AmountState> get() = _amountState

    /**
     * Waits until the amount has been stable for 300 ms; transformLatest then cancels any quote
     * still running when a newer amount arrives.
     */
    private val _conversion: StateFlow<RequestState<ResponseTransferConversion?>> =
        _amount
            .debounce(300)
            .transformLatest { amount ->
                val selectedWallet = _selectedWallet.value
                // recipient here is the class property; the name is shadowed again below by the
                // request object.
                val recipient = recipient.value
                val balance = _selectedWallet.value?.amount ?: 0.0
                // A null or over-balance amount clears the quote with Success(null) rather than
                // reporting an error.
                if (amount == null || amount > balance)
                    emit(RequestState.Success(null))
                else {
                    val sender = selectedWallet?.let {
                        val cardNumber = it.cardNumber
                        val id = it.id
                        if (!cardNumber.isNullOrBlank() && !id.isNullOrBlank())
                            RequestTransferConversion.Sender(cardNumber, id)
                        else null
                    }
                    val recipient = recipient?.let {
                        val cardNumber = it.cardNumber
                        val id = it.id
                        if (!cardNumber.isNullOrBlank() && !id.isNullOrBlank())
                            RequestTransferConversion.Recipient(cardNumber, id)
                        else null
                    }
                    // Both sides need a non-blank card number and id; otherwise an error is
                    // emitted and the repository is not called.
                    if (sender == null || recipient == null) {
                        emit(RequestState.Error(Outcome.Failure.Message("Invalid request")))
                    } else {
                        // Because of the debounce below, Loading reaches collectors at once, while
                        // the Success that follows waits 500 ms.
                        emit(RequestState.Loading)
                        when (val res = repo.getReceiveAmount(sender, recipient, amount)) {
                            is ApiOutcome.Success -> {
                                emit(RequestState.Success(res.result))
                            }

                            is ApiOutcome.Failure -> {
                                emit(RequestState.Error(res.error))
                            }
                        }
                    }
                }
            }.debounce {
                // Successful results are held back briefly; other states pass through at once.
                if (it is RequestState.Success) 500L else 0L
            }
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(),
                RequestState.Success(null)
            )

    /**
     * Starts as Success(null) and computes only while collected; it also depends on amountState
     * being collected, since that is what fills amount.
     */
    val conversion: StateFlow<RequestState<ResponseTransferConversion?>> get() = _conversion


    /**
     * Has a side effect: WalletsLoaded with exactly one wallet selects that wallet.
     */
    fun resolveButtonState(state: ScreenEvent): ButtonState =
        when (state) {
            is ScreenEvent.FormChanged -> {
                val selectedWalletExists = _selectedWallet.value != null
                // Checks the looked-up recipients list, not whether a recipient has been chosen
                // with setRecipient.
                val recipientExists = recipients.value.isNotEmpty()
                if (selectedWalletExists && recipientExists)
                    ButtonState.ButtonEnabled
                else
                    ButtonState.ButtonDisabled
            }

            is ScreenEvent.WalletsLoaded -> {
                // One wallet is selected and gives SingleRecipient; three wallets give
                // MultipleRecipients with nothing selected; none gives ButtonDisabled.
                val walletList = _walletList.value
                if (walletList.isNotEmpty()) {
                    if (walletList.size == 1) {
                        setSelectedWallet(walletList[0])
                        ButtonState.SelectRecipient.SingleRecipient
                    } else
                        ButtonState.SelectRecipient.MultipleRecipients

                } else
                    ButtonState.ButtonDisabled
            }
        }


    /**
     * Runs on Dispatchers.Default and reports once through the callback on the main thread; it
     * builds the transfer request but does not send it.
     */
    fun validateTransfer(callback: (state: RequestState<Pair<User, RequestTransferProcess>>) -> Unit) =
        scope.launch(Dispatchers.Default) {
            val user = userRepo.getStoredUser()
            val selectedWallet = _selectedWallet.value
            val recipient = recipient.value
            val sender = selectedWallet?.let {
                val cardNumber = it.cardNumber
                val id = it.id
                if (!cardNumber.isNullOrBlank() && !id.isNullOrBlank())
                    RequestTransferProcess.Sender(cardNumber, id)
                else null
            }
            val transferRecipient = recipient?.let {
                val cardNumber = it.cardNumber
                val id = it.id
                if (!cardNumber.isNullOrBlank() && !id.isNullOrBlank())
                    RequestTransferProcess.Recipient(cardNumber, id)
                else null
            }
            // A missing amount becomes 0.0 and is rejected below, so a transfer requires text that
            // amountState has validated.
            val amount = amount.value ?: 0.0
            // Empty memo text is passed on as null.
            val memo = memo.value.takeIf { it?.isNotEmpty() == true }
            if (amount == 0.0 || user == null || sender == null || transferRecipient == null)
                callback.invokeCallback(state = RequestState.Error(Outcome.Failure.Message("Invalid request")))
            else {
                val processTransfer = RequestTransferProcess(sender, transferRecipient, amount, memo)
                callback.invokeCallback(state = RequestState.Success(user to processTransfer))
            }
        }

    /**
     * Switches to the main dispatcher before invoking the callback, so the callback always runs
     * there.
     */
    private suspend fun ((state: RequestState<Pair<User, RequestTransferProcess>>) -> Unit).invokeCallback(
        state: RequestState<Pair<User, RequestTransferProcess>>
    ) = withContext(Dispatchers.Main) {
        invoke(state)
    }

    /**
     * Only stores the list; resolveButtonState with FormChanged reads it.
     */
    fun setRecipients(list:List<ResponseTransferPointRecipient>){
        _recipients.value = list
    }

    /**
     * A card number takes precedence over a phone number, and either one needs a selected wallet
     * with a non-blank id. The Error and Loading callbacks fire synchronously on the calling
     * thread; the lookup result arrives later on the main thread.
     */
    fun loadRecipients(cardNumber: String?, phoneNumber: String?, callback: (state: RequestState<RecipientResult>) -> Unit) {
        val recipientQuery: RecipientRequest? = _selectedWallet.value?.id?.takeIf { it.isNotBlank() }?.let {
            if (!cardNumber.isNullOrBlank())
                RecipientRequest.CardRecipientRequest(cardNumber, it)
            else if (!phoneNumber.isNullOrBlank())
                RecipientRequest.PhoneRecipientRequest(phoneNumber, it)
            else null
        }

        // Stored even when null, which replaces any earlier query.
        _recipientQuery.value = recipientQuery

        if (recipientQuery == null)
            callback(RequestState.Error(Outcome.Failure.Message("Invalid request")))
        else {
            callback(RequestState.Loading)
            scope.launch(Dispatchers.Default) {
                val result = repo.getRecipient(recipientQuery)
                withContext(Dispatchers.Main) {
                    val data = when (result) {
                        is ApiOutcome.Success -> {
                            // identifier is taken from the query's value, and the list is copied
                            // into an ArrayList.
                            RequestState.Success(RecipientResult(recipientQuery.value, result.result.toArrayList()))
                        }

                        is ApiOutcome.Failure -> {
                            RequestState.Error(result.error)
                        }
                    }
                    callback(data)
                }
            }
        }
    }

    /**
     * Read by the quote and by validateTransfer; setting it does not start a new quote, because
     * the quote reacts only to amount changes.
     */
    fun setRecipient(data: ResponseTransferPointRecipient) {
        _recipient.value = data
    }

    /**
     * Does not re-validate an amount already typed; validation and quotes pick up this wallet the
     * next time they run.
     */
    fun setSelectedWallet(data: TransferPoint) {
        _selectedWallet.value = data
    }

    /**
     * Reads the last computed state, so it returns false while amountState has never been
     * collected and still holds its initial AmountEmpty.
     */
    fun hasAmountError(): Boolean {
        return when (_amountState.value) {
            is AmountState.AmountEmpty -> {
                false
            }

            is AmountState.AmountValid -> {
                false
            }

            is AmountState.AmountInvalid -> {
                true
            }
        }
    }
}
