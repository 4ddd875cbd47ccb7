package com.eldarel.wallet.ui.common.shippingAddress;

/**
 * ShippingAddressViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class ShippingAddressViewModelKey {
  private ShippingAddressViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
