package com.eldarel.wallet.ui.common.shippingAddress.form;

/**
 * SearchAddressFragment.SearchAddressViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class SearchAddressViewModelKey {
  private SearchAddressViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
