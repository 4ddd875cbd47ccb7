/*
 * Declares the single injection hook a component offers for TargetAchievementActivity.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement;

public interface TargetAchievementActivityInjector
{
  void injectActivity(TargetAchievementActivity activity);
}
