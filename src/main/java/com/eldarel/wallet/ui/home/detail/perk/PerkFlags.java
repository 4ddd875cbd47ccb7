/*
 * A switch whose isEnabled always returns true and which keeps no state.
 */
package com.eldarel.wallet.ui.home.detail.perk;

public final class PerkFlags {

    public static boolean isEnabled() {
        return true;
    }
}
