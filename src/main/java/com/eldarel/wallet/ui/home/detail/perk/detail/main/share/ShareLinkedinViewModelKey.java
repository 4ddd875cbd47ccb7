package com.eldarel.wallet.ui.home.detail.perk.detail.main.share;

/**
 * ShareLinkedinViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class ShareLinkedinViewModelKey {
  private ShareLinkedinViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
