/*
 * Contract that VoucherDetailFragmentBase casts its component to in order to inject the fragment.
 */
package com.eldarel.wallet.ui.home.evoucher;

public interface VoucherDetailInjector {
    void injectVoucherDetailFragment(VoucherDetailFragment voucherDetailFragment);
}
