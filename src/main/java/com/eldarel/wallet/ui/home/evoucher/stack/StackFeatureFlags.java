package com.eldarel.wallet.ui.home.evoucher.stack;

/**
 * Always returns true, so any check on it takes the enabled path.
 */
public final class StackFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
