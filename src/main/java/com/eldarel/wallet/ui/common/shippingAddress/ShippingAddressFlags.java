/*
 * Reports the feature as on: isEnabled returns true with no input consulted.
 */
package com.eldarel.wallet.ui.common.shippingAddress;

public final class ShippingAddressFlags {
  public static boolean isEnabled() {
    return true;
  }
}
