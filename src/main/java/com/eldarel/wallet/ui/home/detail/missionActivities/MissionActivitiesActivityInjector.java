/*
 * Interface that a Hilt component implements so that MissionActivitiesActivity can have its fields
 * injected.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities;

public interface MissionActivitiesActivityInjector {
  void inject(MissionActivitiesActivity activity);
}
