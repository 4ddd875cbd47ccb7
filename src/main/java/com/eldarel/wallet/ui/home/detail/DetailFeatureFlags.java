/*
 * Reports the detail feature as enabled; isEnabled has no other outcome.
 */
package com.eldarel.wallet.ui.home.detail;

public final class DetailFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
