package com.eldarel.wallet.ui.membership.detail;

/**
 * Entry of the Hilt view-model key set for PrireTraDetailViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class PrireTraDetailViewModelKey {
  private PrireTraDetailViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
