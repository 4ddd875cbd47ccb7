/*
 * A single toggle check that returns true on every call.
 */
package com.eldarel.wallet.ui.authentication;

public final class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
