/*
 * Interface that a Hilt component implements to inject fields into TaskDetailFragment.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities.task.detail;

public interface TaskDetailFragmentInjector {
  void inject(TaskDetailFragment fragment);
}
