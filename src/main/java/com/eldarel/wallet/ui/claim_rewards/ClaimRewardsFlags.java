/*
 * Reports the feature as on: isEnabled returns true with no input consulted.
 */
package com.eldarel.wallet.ui.claim_rewards;

public final class ClaimRewardsFlags {
  public static boolean isEnabled() {
    return true;
  }
}
