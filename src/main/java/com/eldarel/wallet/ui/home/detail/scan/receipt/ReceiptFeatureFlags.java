/*
 * Holds a single switch whose isEnabled check always returns true, with no state.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt;

public final class ReceiptFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
