package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history;

/**
 * DetailStatusViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class DetailStatusViewModelKey {
  private DetailStatusViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
