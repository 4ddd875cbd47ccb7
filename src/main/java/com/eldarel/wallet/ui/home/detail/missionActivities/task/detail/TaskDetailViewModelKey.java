package com.eldarel.wallet.ui.home.detail.missionActivities.task.detail;

/**
 * TaskDetailViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class TaskDetailViewModelKey {
  private TaskDetailViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
