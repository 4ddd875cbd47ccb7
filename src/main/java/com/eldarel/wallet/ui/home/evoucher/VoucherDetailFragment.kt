/*
 * Drives the voucher detail screen from VoucherDetailViewModel. detailLiveData feeds showDetail,
 * which binds the voucher and only then requests its stores, while getStores() feeds
 * StoreListBinder. The redeem, hide and delete actions call the view model with callbacks that go
 * through handle, so every request shows and hides the loader the same way. Changes that succeed
 * call refreshLists, which flags the activity-wide VoucherViewModel so the voucher lists reload.
 * Redeeming branches on the voucher type and on delivery: it can show external codes, open a link,
 * return to the shop through the activity result, or ask for a cashier code.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import app.ui2.dpToPxInt
import app.ui2.showErrorForFragment
import app.ui2.toDateSimpleFormat
import app.voucher.Voucher2
import app.voucher.VoucherAction
import app.wallet.model2.EVoucherDetail
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import com.eldarel.wallet.ui.common.voucher.WebContentBottomSheet
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

/**
 * The voucher detail destination of voucher_navigation: the voucher, its code once used, the
 * stores that accept it, and the redeem, hide and delete actions.
 */
@AndroidEntryPoint
class VoucherDetailFragment : VoucherDetailFragmentBase(R.layout.fragment_voucher_detail) {

    companion object {
        /**
         * Each builder stores a VoucherDetailAction under arg_request; the third and fourth action
         * arguments are always false and null here.
         */
        fun argsFor(action: VoucherAction.VoucherDetailAction): Bundle = bundleOf("arg_request" to action)

        /**
         * Builds the same action from the cached wallet Voucher; newArgs below does the same from
         * a Voucher2.
         */
        fun newArguments(voucher: Voucher): Bundle = argsFor(
            VoucherAction.VoucherDetailAction(voucher.getNumber(), voucher.getMerchantMId(), false, null, voucher.getWalletId())
        )

        fun newArgs(voucher: Voucher2): Bundle = argsFor(
            VoucherAction.VoucherDetailAction(voucher.voucherNumber, voucher.merchantMId, false, null, voucher.walletId)
        )
    }

    private val binding by viewBinding(BindViewFunction)

    /**
     * The activity's view model: it holds the card number and archive flag of the activity's
     * extras, and the flags that reload the voucher lists.
     */
    val voucherResultViewModel: VoucherViewModel by createViewModelLazy(
        VoucherViewModel::class,
        ActivityViewModelStoreProvider(this),
        CreationExtrasProvider(null, this),
        ActivityViewModelFactoryProvider(this)
    )

    /**
     * One lazily resolved owner is shared by the store, extras and factory providers below, so all
     * three use the same owner; NONE means the lazy does no locking.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreProvider(FragmentProvider(this)))

    private val viewModel: VoucherDetailViewModel by createViewModelLazy(
        VoucherDetailViewModel::class,
        OwnerViewModelStoreProvider(ownerLazy),
        OwnerCreationExtrasProvider({
            // withCreationCallback passes RequestViewModelFactory to Hilt, so the view model is
            // built through its assisted factory.
            defaultViewModelCreationExtras.withCreationCallback(RequestViewModelFactory(this))
        }, ownerLazy),
        OwnerViewModelFactoryProvider(this, ownerLazy)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(R.string.label_evoucher, onClickNav = ReloadFragmentAction(this))

        binding.btnRedeem.setOnClickListener { viewModel.checkRedeem(RedeemResultObserver(view, this)) }
        binding.btnHide.setOnClickListener { moveVoucher() }
        binding.btnDelete.setOnClickListener { deleteVoucher() }

        // The unchecked cast relies on detailLiveData emitting only RequestState<EVoucherDetail>;
        // because of type erasure, a wrong value would fail later, not at this cast.
        @Suppress("UNCHECKED_CAST")
        viewModel.detailLiveData.observe(viewLifecycleOwner, LiveDataObserverWrapper { state ->
            showDetail(state as RequestState<EVoucherDetail>)
        })
        viewModel.getStores().observe(viewLifecycleOwner, StoreListBinder(binding, this)::invoke)
    }

    private fun showDetail(state: RequestState<EVoucherDetail>) {
        when (state) {
            is RequestState.Loading -> ShowLoadingAction(this).invoke()
            is RequestState.Success -> {
                HideLoadingAction(this).invoke()
                bindVoucher(state.data)
                // Stores are requested only after the detail succeeds, and again on every later
                // Success.
                viewModel.loadStore()
            }
            is RequestState.Error -> {
                HideLoadingAction(this).invoke()
                // Unlike handle, this passes the failed state to ErrorResponseHandler along with
                // the error.
                showErrorForFragment(state.error, ErrorResponseHandler(this, state))
            }
        }
    }

    private fun bindVoucher(voucher: EVoucherDetail) = with(binding) {
        ivVoucher.loadUrl(voucher.image)
        tvVoucherName.text = voucher.name
        tvVoucherStatus.setText(
            when (voucher.status) {
                EVoucherDetail.VoucherStatus.ACTIVE -> R.string.voucher_label_active
                EVoucherDetail.VoucherStatus.USED -> R.string.voucher_label_used
                EVoucherDetail.VoucherStatus.SUSPENDED -> R.string.voucher_label_pending
                EVoucherDetail.VoucherStatus.EXPIRED -> R.string.voucher_label_expired
                EVoucherDetail.VoucherStatus.INACTIVE -> R.string.deactivated_voucher
            }
        )
        // A used voucher tells where it was used; any other tells when it expires.
        val usedAt = voucher.voucherType.usedAt
        // Examples: USED with usedAt "Store A" shows the used-at text; USED with a blank usedAt
        // falls through to the expiry text; ACTIVE with an expiry date shows expired_on plus the
        // formatted date, or the raw string when toDateSimpleFormat gives null; no date at all
        // hides the row.
        val dateText = when {
            voucher.status == EVoucherDetail.VoucherStatus.USED && !usedAt.isNullOrBlank() ->
                getString(R.string.voucher_used_at, usedAt)
            !voucher.expiredDate.isNullOrBlank() ->
                getString(R.string.expired_on) + " " + (voucher.expiredDate.toDateSimpleFormat() ?: voucher.expiredDate)
            else -> null
        }
        if (dateText == null) tvVoucherExpired.hide() else {
            tvVoucherExpired.show()
            tvVoucherExpired.text = dateText
        }
        // UrlType carries no codes, so its code row is hidden; the other three types show theirs.
        showCodes(
            when (val type = voucher.voucherType) {
                is EVoucherDetail.VoucherType.ExternalType -> type.codes
                is EVoucherDetail.VoucherType.IntegrationType -> type.codes
                is EVoucherDetail.VoucherType.InternalType -> type.codes
                is EVoucherDetail.VoucherType.UrlType -> null
            }
        )
        tvVoucherOverview.text = voucher.overview
        val terms = voucher.termCondition
        if (terms.isNullOrBlank()) tvVoucherTerms.hide() else {
            tvVoucherTerms.show()
            tvVoucherTerms.setOnClickListener {
                WebContentBottomSheet().apply {
                    // this@VoucherDetailFragment is needed because inside apply, getString would
                    // resolve on the bottom sheet, which is not attached yet.
                    arguments = WebContentBottomSheet.newArguments(terms, this@VoucherDetailFragment.getString(R.string.tnc_menu))
                }.show(childFragmentManager, "terms")
            }
        }
        // Example: an ACTIVE voucher that has reached its daily usage still has a disabled button.
        btnRedeem.isEnabled = voucher.status == EVoucherDetail.VoucherStatus.ACTIVE && !voucher.isReachDailyUsage
        // Hiding and deleting need the voucher's wallet entry.
        if (viewModel.request.walletId.isNullOrBlank()) btnHide.hide() else {
            btnHide.show()
            // The label offers the opposite of the current archive state.
            btnHide.setText(if (viewModel.getIsArchive()) R.string.action_unhide else R.string.action_hide)
        }
    }

    /**
     * joinToString separates codes with ", "; a null or empty list hides the row.
     */
    private fun showCodes(codes: List<String>?) = with(binding.tvVoucherCode) {
        if (codes.isNullOrEmpty()) hide() else {
            show()
            text = getString(R.string.label_voucher_code_number, codes.joinToString())
        }
    }

    /**
     * Loading shows the loader, an error its message; success hides the loader and hands on the
     * data.
     */
    private fun <T> handle(state: RequestState<T>, onSuccess: (T) -> Unit) {
        when (state) {
            is RequestState.Loading -> ShowLoadingAction(this).invoke()
            is RequestState.Success -> {
                HideLoadingAction(this).invoke()
                onSuccess(state.data)
            }
            is RequestState.Error -> {
                HideLoadingAction(this).invoke()
                showErrorForFragment(state.error)
            }
        }
    }

    /**
     * Passing true shows the loader, false hides it.
     */
    fun updateLoading(isLoading: Boolean) {
        // With no loader, both calls do nothing.
        if (isLoading) loader?.show() else loader?.dismiss()
    }

    /**
     * The voucher lists of this activity reload when they show again.
     */
    private fun refreshLists() {
        voucherResultViewModel.updateState(stack = true, multiStack = true)
    }

    private fun moveVoucher() {
        // Passes the negated archive flag, e.g. false for an archived voucher, so the voucher
        // moves out of the archive.
        viewModel.moveVoucher(!viewModel.getIsArchive()) { state ->
            handle(state) {
                refreshLists()
                FragmentRefreshAction(this).invoke()
            }
        }
    }

    private fun deleteVoucher() {
        // A successful delete runs ReloadDataAction only; unlike moveVoucher, it does not call
        // refreshLists here.
        viewModel.deleteEVoucher { state -> handle(state) { ReloadDataAction(this).invoke() } }
    }

    fun removeVoucher() {
        // The lists are flagged before the back press, so they reload when the previous screen
        // shows again.
        refreshLists()
        activity?.onBackPressed()
    }

    /**
     * After the redeem dialog of an external or integration voucher: external vouchers get their
     * codes paired, a link opens, and the others go to the shop when delivered, else to the
     * cashier.
     */
    fun openRedeemPage(isDelivery: Boolean) {
        // A null currentVoucher means nothing is loaded yet and does nothing. The else branch
        // covers IntegrationType and InternalType.
        when (val type = viewModel.currentVoucher?.voucherType) {
            is EVoucherDetail.VoucherType.ExternalType -> viewModel.getExternalCode { state ->
                handle(state) { codes ->
                    viewModel.setSelectedCode(codes.firstOrNull())
                    // The first fetched code becomes the selected one, and the code row now shows
                    // every fetched code.
                    showCodes(codes)
                }
            }
            is EVoucherDetail.VoucherType.UrlType -> openUrl(type.url)
            null -> Unit
            else -> if (isDelivery) finishWithResult() else showRedeemSheet(null)
        }
    }

    fun openUrl(url: String) {
        requireContext().openUrl(url, null)
    }

    /**
     * The host activity ends with RESULT_OK, so its caller opens the card's shop.
     */
    fun finishWithResult() {
        // When the fragment is detached, activity is null and neither call runs.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    fun showDeliverySheet(delivery: EVoucherDetail.Delivery, inStore: EVoucherDetail.InStore) {
        // Item order matters: the click handler treats index 0 as delivery and any other index as
        // in-store.
        val items = arrayOf(getString(R.string.label_redeem_delivery), getString(R.string.label_redeem_in_store))
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.button_redeem)
            .setItems(items) { _, which ->
                if (which == 0) {
                    val url = delivery.url
                    // A delivery without a URL goes to the shop through the activity result.
                    if (url.isNullOrBlank()) finishWithResult() else openUrl(url)
                } else {
                    showRedeemSheet(inStore)
                }
            }
            .show()
    }

    /**
     * The cashier enters the store's cashier code; a store with extra sales also asks for the bill
     * number. The voucher reloads as used once the server accepts it.
     */
    fun showRedeemSheet(inStore: EVoucherDetail.InStore?) {
        val context = requireContext()
        val cashierCode = EditText(context).apply {
            id = R.id.etCashierCode
            setHint(R.string.hint_cashier_code)
            inputType = InputType.TYPE_CLASS_TEXT
        }
        // Built every time, but added to the form only for stores with extra sales; otherwise its
        // empty text is what gets sent.
        val billNumber = EditText(context).apply {
            id = R.id.etBillNumber
            setHint(R.string.hint_bill_number)
        }
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = 16.dpToPxInt()
            setPadding(padding, padding, padding, 0)
            addView(cashierCode)
            // A null inStore, as on the non-delivery path of openRedeemPage, leaves the bill field
            // out.
            if (inStore?.hasExtraSales == true) addView(billNumber)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.button_redeem)
            .setView(form)
            .setNegativeButton(R.string.button_back, null)
            .setPositiveButton(R.string.button_redeem) { _, _ ->
                val code = cashierCode.text.toString().trim()
                // A blank code sends no request, and the dialog still closes, since the positive
                // button dismisses it.
                if (code.isBlank()) return@setPositiveButton
                // Only the cashier code is trimmed; the bill number is sent as typed, and the
                // third argument is always null.
                viewModel.redeemVoucher(code, billNumber.text.toString(), null) { state ->
                    handle(state) {
                        // On success this only shows the toast and flags the lists.
                        showToast(R.string.voucher_used)
                        refreshLists()
                    }
                }
            }
            .show()
    }
}
