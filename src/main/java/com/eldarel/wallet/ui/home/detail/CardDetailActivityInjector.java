package com.eldarel.wallet.ui.home.detail;

/**
 * HiltCardDetailActivity.inject() casts the t0() result to this type and calls it once.
 */
public interface CardDetailActivityInjector {
    void injectActivity(CardDetailActivity activity);
} // End of interface CardDetailActivityInjector
