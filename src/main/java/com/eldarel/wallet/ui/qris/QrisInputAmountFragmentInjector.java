/*
 * HiltQrisInputAmountFragment casts its generated component to this type to inject
 * QrisInputAmountFragment.
 */
package com.eldarel.wallet.ui.qris;

public interface QrisInputAmountFragmentInjector {
    void inject(QrisInputAmountFragment fragment);
}
