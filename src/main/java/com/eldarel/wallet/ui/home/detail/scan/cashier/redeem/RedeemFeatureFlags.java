/*
 * Holds a single switch whose isEnabled check always returns true, with no state.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem;

public final class RedeemFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
