/*
 * Reports a feature switch that is hard-wired on, since isEnabled always returns true.
 */
package com.eldarel.wallet.ui.splash;

public final class SplashFlags {

    public static boolean isEnabled() {
        return true;
    }
}
