/*
 * A switch whose isEnabled always returns true and which keeps no state.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main.share;

public final class ShareLinkedinFlags {

    public static boolean isEnabled() {
        return true;
    }
}
