/*
 * TrxDetailActivityBase casts its component to this type and passes itself here once.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail;

public interface TrxDetailActivityInjector {
       void injectTrxDetailActivity(TrxDetailActivity activity);
}
