/*
 * Declares the hook a component implements to inject TargetAchievementFragment instances.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement;

public interface TargetAchievementFragmentInjector
{
  void injectFragment(TargetAchievementFragment targetAchievementFragment);
}
