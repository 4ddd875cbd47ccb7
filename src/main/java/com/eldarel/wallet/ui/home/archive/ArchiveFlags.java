/*
 * Reports the archive flag as on: isEnabled takes no input and returns true on every call.
 */
package com.eldarel.wallet.ui.home.archive;

public final class ArchiveFlags {
    public static boolean isEnabled(){return true;}
}
