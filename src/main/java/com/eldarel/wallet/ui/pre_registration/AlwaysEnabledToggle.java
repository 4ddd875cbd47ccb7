/*
 * Reports a feature as enabled; isEnabled returns true unconditionally.
 */
package com.eldarel.wallet.ui.pre_registration;

public final class AlwaysEnabledToggle {

    public static boolean isEnabled() {
        return true;
    }
}
