/*
 * Feature switch whose isEnabled returns true with no condition checked.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here;

public final class SurveyHereFlags {

    public static boolean isEnabled() {
        return true;
    }
}
