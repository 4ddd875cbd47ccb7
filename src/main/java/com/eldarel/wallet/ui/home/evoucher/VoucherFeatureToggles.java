package com.eldarel.wallet.ui.home.evoucher;

/**
 * Constant true; callers gated on it never see the disabled path.
 */
public final class VoucherFeatureToggles {

  public static boolean isEnabled() {
    return true;
  }
}
