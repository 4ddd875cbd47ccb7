/*
 * Contract that StackVoucherFragmentBase casts its component to in order to inject the fragment.
 */
package com.eldarel.wallet.ui.home.evoucher.stack;

public interface StackVoucherFragmentInjector {
    void injectStackVoucherFragment(StackVoucherFragment stackVoucherFragment);
}
