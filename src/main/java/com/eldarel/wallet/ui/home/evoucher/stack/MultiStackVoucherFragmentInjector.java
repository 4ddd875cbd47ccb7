/*
 * Contract that MultiStackVoucherFragmentBase casts its component to in order to inject the
 * fragment.
 */
package com.eldarel.wallet.ui.home.evoucher.stack;

public interface MultiStackVoucherFragmentInjector {
    void injectMultiStackVoucherFragment(MultiStackVoucherFragment multiStackVoucherFragment);
}
