/*
 * Reports a feature switch that is hard-wired on, since isEnabled always returns true.
 */
package com.eldarel.wallet.ui.qris;

public final class QrisFlags {

    public static boolean isEnabled() {
        return true;
    }
}
