package com.eldarel.wallet.ui.home.detail.referral.history;

/**
 * ReferralHistoryFragment.ReferralHistoryViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class ReferralHistoryViewModelKey {
  private ReferralHistoryViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
