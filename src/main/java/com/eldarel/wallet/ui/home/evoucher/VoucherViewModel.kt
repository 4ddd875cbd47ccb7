/*
 * Reads the voucher screen's launch arguments from SavedStateHandle, chooses at most one
 * VoucherAction from them, and keeps two flags whose updates also retry the card's voucher list.
 * The action is fixed once at construction. The card detail repository exists only when a
 * non-blank card number was passed.
 */
package com.eldarel.wallet.ui.home.evoucher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.merchant.api.MerchantWalletApi
import app.carddetail.CardDetailRepo
import app.carddetail.LocationRepo
import app.carddetail.PrivilegeRepo
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import app.voucher.Voucher2
import app.voucher.VoucherAction
import app.voucher.toVoucherDetailAction

class VoucherViewModel(
    savedStateHandle: SavedStateHandle,
    appDatabase: AppDatabase,
    cacheDatabase: CacheDatabase,
    locationRepo: LocationRepo,
    privilegeRepo: PrivilegeRepo,
    retrofitService: MerchantWalletApi,
): ScopedViewModel() {
    val cardNumber: String? = savedStateHandle["arg-card-number"]
    /**
     * A missing or null flag counts as not archived.
     */
    val archived: Boolean = savedStateHandle.get<Boolean>("arg_archive") ?: false

    private val cardId: String? = savedStateHandle["arg_card_id"]
    private val eGiftMasterId: String? = savedStateHandle["arg-egift-master-id"]
    private val status: String? = savedStateHandle["arg-status"]
    private val request: VoucherActivity.VoucherRequest? = savedStateHandle["arg_request"]

    private val vouchers: ArrayList<Voucher2>? = savedStateHandle["arg_vouchers"]
    val cardMid: String? = savedStateHandle["arg-card-mid"]
    val cardPaidName: String? = savedStateHandle["arg-card-paid-name"]
    /**
     * Branches are tried top-down, so their order decides ties. A bundle with card id, card number
     * and master id yields EGiftStatusAction, not CardIdAction, and a request beats every other
     * key.
     */
    val action: VoucherAction? = when {
        request != null -> {
            request.toVoucherDetailAction()
        }

        !cardId.isNullOrBlank() && !eGiftMasterId.isNullOrBlank() -> {
            VoucherAction.EGiftStatusAction(
                cardId = cardId,
                eGiftMasterId = eGiftMasterId,
                status = status,
                archived = archived,
            )
        }

        // A card id without a card number falls through to the master id, voucher list or null
        // branches.
        !cardId.isNullOrBlank() && !cardNumber.isNullOrBlank() -> {
            VoucherAction.CardIdAction(cardId = cardId)
        }

        !eGiftMasterId.isNullOrBlank() -> {
            VoucherAction.EGiftAction(
                eGiftMasterId = eGiftMasterId,
                status = status,
                archived = archived,
            )
        }

        // An empty list still counts here, since only null skips this branch.
        vouchers != null -> {
            VoucherAction.VoucherListAction(vouchers = vouchers)
        }

        else -> {
            null
        }
    }

    /**
     * Built only for a non-blank card number; without one, updateState changes the flags but
     * retries nothing.
     */
    private val cardDetailRepo =
        cardNumber?.takeUnless { it.isBlank() }?.let { numberByCardIndex ->
            CardDetailRepo(
                numberByCardIndex,
                locationRepo,
                privilegeRepo,
                cacheDatabase,
                appDatabase,
                retrofitService
            )
        }

    val stackLiveData = MutableLiveData(false)
    val multiStackLiveData = MutableLiveData(false)
    /**
     * A null argument leaves its flag unchanged, and postValue lets callers run off the main
     * thread. The retry runs whenever at least one flag was given, even if its value did not
     * change.
     */
    fun updateState(
        stack: Boolean? = null,
        multiStack: Boolean? = null
    ) {
        stack?.let { state -> stackLiveData.postValue(state) }
        multiStack?.let { state -> multiStackLiveData.postValue(state) }
        if (stack != null || multiStack != null) {
            cardDetailRepo?.voucherList?.retry()
        }
    }
}
