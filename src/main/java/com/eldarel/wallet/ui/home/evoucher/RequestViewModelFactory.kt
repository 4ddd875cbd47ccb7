package com.eldarel.wallet.ui.home.evoucher

import androidx.lifecycle.ViewModel
import app.voucher.VoucherAction

internal class RequestViewModelFactory(private val fragment: VoucherDetailFragment) : Function1<VoucherDetailViewModel.Factory, ViewModel> {
    /**
     * Throws unless arguments hold a parcelable under arg_request; the card number and archive
     * flag come from voucherResultViewModel.
     */
    override fun invoke(factory: VoucherDetailViewModel.Factory) =
        factory.create(fragment.requireArguments().getParcelable<VoucherAction.VoucherDetailAction>("arg_request")!!, fragment.voucherResultViewModel.cardNumber, fragment.voucherResultViewModel.archived)
}
