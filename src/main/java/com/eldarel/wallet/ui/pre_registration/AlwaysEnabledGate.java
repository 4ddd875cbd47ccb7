/*
 * Reports a feature as enabled; isEnabled returns true unconditionally.
 */
package com.eldarel.wallet.ui.pre_registration;

public final class AlwaysEnabledGate {

    public static boolean isEnabled() {
        return true;
    }
}
