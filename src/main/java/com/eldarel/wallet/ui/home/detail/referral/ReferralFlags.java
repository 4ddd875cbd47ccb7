/*
 * Feature switch whose isEnabled returns true with no condition checked.
 */
package com.eldarel.wallet.ui.home.detail.referral;

public final class ReferralFlags {

    public static boolean isEnabled() {
        return true;
    }
}
