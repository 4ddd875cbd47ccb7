/*
 * EVoucherTransactionDetailFragmentBase casts its component to this type and passes itself here
 * once.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.evoucher;

public interface EVoucherTransactionDetailFragmentInjector {
       void injectEVoucherTransactionDetailFragment(EVoucherTransactionDetailFragment fragment);
}
