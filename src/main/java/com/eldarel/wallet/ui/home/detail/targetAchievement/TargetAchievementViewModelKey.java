package com.eldarel.wallet.ui.home.detail.targetAchievement;

/**
 * TargetAchievementViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class TargetAchievementViewModelKey {
  private TargetAchievementViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
