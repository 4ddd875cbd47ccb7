/*
 * Feature gate whose single check, isEnabled, always returns true.
 */
package com.eldarel.wallet.ui.pin;

public final class PinFeatureGate {
    public static boolean isEnabled() { return true; }
}
