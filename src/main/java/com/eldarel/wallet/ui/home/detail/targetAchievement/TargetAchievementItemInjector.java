/*
 * Declares the hook through which a component injects TargetAchievementPageFragment instances.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement;

public interface TargetAchievementItemInjector
{
  void inject(TargetAchievementPageFragment targetAchievementPageFragment);
}
