/*
 * Reports the level feature as enabled; isEnabled always returns true.
 */
package com.eldarel.wallet.ui.home.detail.level;

public final class LevelFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
