/*
 * Reports the add-card flag as on: isEnabled takes no input and returns true on every call.
 */
package com.eldarel.wallet.ui.home.add_card;

public final class AddCardFlags {
    public static boolean isEnabled() {
        return true;
    }
}
