package com.eldarel.wallet.ui.home.detail.targetAchievement;

/**
 * TargetAchievementDetailFragment.DetailViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class TargetAchievementDetailViewModelKey {
  private TargetAchievementDetailViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
