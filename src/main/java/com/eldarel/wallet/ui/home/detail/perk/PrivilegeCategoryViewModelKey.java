package com.eldarel.wallet.ui.home.detail.perk;

/**
 * PrivilegeCategoryViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class PrivilegeCategoryViewModelKey {
  private PrivilegeCategoryViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
