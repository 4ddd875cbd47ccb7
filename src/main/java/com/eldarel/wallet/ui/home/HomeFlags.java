/*
 * Reports the home flag as on: isEnabled takes no input and returns true on every call.
 */
package com.eldarel.wallet.ui.home;

public final class HomeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
