package com.eldarel.wallet.ui.home.evoucher;

/**
 * Always returns true, so any check on it takes the enabled path.
 */
public final class VoucherFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
