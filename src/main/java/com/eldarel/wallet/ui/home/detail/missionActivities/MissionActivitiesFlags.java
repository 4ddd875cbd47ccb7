/*
 * A switch whose isEnabled always returns true and which keeps no state.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities;

public final class MissionActivitiesFlags {

    public static boolean isEnabled() {
        return true;
    }
}
