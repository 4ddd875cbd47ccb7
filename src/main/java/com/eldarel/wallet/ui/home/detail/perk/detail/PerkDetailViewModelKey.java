package com.eldarel.wallet.ui.home.detail.perk.detail;

/**
 * PerkDetailViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class PerkDetailViewModelKey {
  private PerkDetailViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
