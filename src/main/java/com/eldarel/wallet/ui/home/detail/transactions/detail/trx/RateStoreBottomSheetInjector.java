/*
 * RateStoreBottomSheetBase casts its component to this type and passes itself here once.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx;

public interface RateStoreBottomSheetInjector {
       void injectRateStoreBottomSheet(RateStoreBottomSheet bottomSheet);
}
