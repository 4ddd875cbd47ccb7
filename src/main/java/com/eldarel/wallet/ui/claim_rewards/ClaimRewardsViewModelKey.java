package com.eldarel.wallet.ui.claim_rewards;

/**
 * Entry of the Hilt view-model key set for ClaimRewardsViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class ClaimRewardsViewModelKey {
  private ClaimRewardsViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
