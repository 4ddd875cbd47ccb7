/*
 * Single-method contract that AddCardHiltFragment casts its component to when it injects an
 * AddCardFragment.
 */
package com.eldarel.wallet.ui.home.add_card;

public interface AddCardInjector {
    void inject(AddCardFragment fragment);
}
