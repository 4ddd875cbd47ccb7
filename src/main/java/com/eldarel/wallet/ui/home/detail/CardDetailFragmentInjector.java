package com.eldarel.wallet.ui.home.detail;

/**
 * HiltCardDetailFragment.inject() casts the t0() result to this type and calls it once.
 */
public interface CardDetailFragmentInjector {
    void injectFragment(CardDetailFragment fragment);
} // End of interface CardDetailFragmentInjector
