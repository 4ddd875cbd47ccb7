package com.eldarel.wallet.ui.common.store;

public final class StoreFlags {
    /**
     * Always returns true; no input or state changes the result.
     */
    public static boolean isEnabled() {
        return true;
    }
}
