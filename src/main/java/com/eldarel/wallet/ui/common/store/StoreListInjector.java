/*
 * Single-method contract that StoreHiltFragment casts its component to when it injects a
 * StoreListFragment.
 */
package com.eldarel.wallet.ui.common.store;

public interface StoreListInjector {
    void inject(StoreListFragment fragment);
}
