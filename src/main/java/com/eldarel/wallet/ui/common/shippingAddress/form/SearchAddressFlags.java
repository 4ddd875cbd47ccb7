/*
 * Reports the feature as on: isEnabled returns true with no input consulted.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form;

public final class SearchAddressFlags {
  public static boolean isEnabled() {
    return true;
  }
}
