/*
 * Single-method contract that HomeHiltFragment casts its component to when it injects a
 * HomeWalletFragment.
 */
package com.eldarel.wallet.ui.home;

public interface HomeWalletInjector {
    void inject(HomeWalletFragment fragment);
}
