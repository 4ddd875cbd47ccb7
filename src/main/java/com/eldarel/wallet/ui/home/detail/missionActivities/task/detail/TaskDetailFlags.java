/*
 * A switch whose isEnabled always returns true and which keeps no state.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities.task.detail;

public final class TaskDetailFlags {

    public static boolean isEnabled() {
        return true;
    }
}
