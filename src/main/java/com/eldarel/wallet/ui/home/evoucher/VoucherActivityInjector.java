/*
 * Contract that VoucherActivityBase casts its component to in order to inject a VoucherActivity.
 */
package com.eldarel.wallet.ui.home.evoucher;

public interface VoucherActivityInjector {
    void injectVoucherActivity(VoucherActivity voucherActivity);
}
