/*
 * Exposes a constant check: isAvailable returns true on every call.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement;

public final class TargetAchievementOptions {
    public static boolean isAvailable() { return true; }
}
