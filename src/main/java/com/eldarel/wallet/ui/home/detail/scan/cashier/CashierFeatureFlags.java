/*
 * Holds a single switch whose isEnabled check always returns true, with no state.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier;

public final class CashierFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
