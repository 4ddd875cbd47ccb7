/*
 * Holds one static check, isEnabled, which always returns true.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail;

public final class EnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
