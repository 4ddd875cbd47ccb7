/*
 * Holds a single switch whose isEnabled check always returns true, with no state.
 */
package com.eldarel.wallet.ui.home.detail.shop;

public final class ShopFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
