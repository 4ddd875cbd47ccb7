/*
 * Reports a feature switch that is hard-wired on, since isEnabled always returns true.
 */
package com.eldarel.wallet.ui.transfer_point;

public final class TransferPointFlags {

    public static boolean isEnabled() {
        return true;
    }
}
