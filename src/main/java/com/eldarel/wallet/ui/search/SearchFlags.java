/*
 * Reports a feature switch that is hard-wired on, since isEnabled always returns true.
 */
package com.eldarel.wallet.ui.search;

public final class SearchFlags {

    public static boolean isEnabled() {
        return true;
    }
}
