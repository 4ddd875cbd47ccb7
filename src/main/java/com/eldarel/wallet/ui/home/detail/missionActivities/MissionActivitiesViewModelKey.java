package com.eldarel.wallet.ui.home.detail.missionActivities;

/**
 * MissionActivitiesViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class MissionActivitiesViewModelKey {
  private MissionActivitiesViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
