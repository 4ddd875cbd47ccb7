package voucherlist;

import com.eldarel.wallet.ui.home.wallet.VoucherListFragment;

/**
 * Entry point of the fragment component that no screen casts to yet.
 */
public interface VoucherListFragmentInjector {
    void injectVoucherListFragment(VoucherListFragment fragment);
}
