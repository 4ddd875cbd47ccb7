/*
 * TransactionDetailV2FragmentBase casts its component to this type and passes itself here once.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx;

public interface TransactionDetailV2FragmentInjector {
       void injectTransactionDetailV2Fragment(TransactionDetailV2Fragment fragment);
}
