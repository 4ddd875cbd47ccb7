/*
 * Feature switch whose isEnabled returns true with no condition checked.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history;

public final class SurveyHistoryFlags {

    public static boolean isEnabled() {
        return true;
    }
}
