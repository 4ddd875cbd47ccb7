/*
 * Feature switch whose isEnabled returns true with no condition checked.
 */
package com.eldarel.wallet.ui.home.detail.referral.history;

public final class ReferralHistoryFlags {

    public static boolean isEnabled() {
        return true;
    }
}
