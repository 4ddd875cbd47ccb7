/*
 * Declares the hook a component implements to inject TargetAchievementDetailFragment.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement;

public interface TargetAchievementDetailFragmentInjector
{
  void injectDetailFragment(TargetAchievementDetailFragment detailFragment);
}
