package com.eldarel.wallet.ui.home.evoucher.stack;

/**
 * Constant true; callers gated on it never see the disabled path.
 */
public final class StackFeatureToggles {

  public static boolean isEnabled() {
    return true;
  }
}
