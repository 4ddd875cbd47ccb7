package com.eldarel.wallet.ui.home.detail.referral;

/**
 * ReferralViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class ReferralViewModelKey {
  private ReferralViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
