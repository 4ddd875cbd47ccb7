package com.eldarel.wallet.ui.common.shippingAddress.form;

/**
 * SearchAddressBaseFragment casts the result of generatedComponent() to this type before injecting.
 */
public interface SearchAddressEntryPoint {
  void inject(com.eldarel.wallet.ui.common.shippingAddress.form.SearchAddressFragment searchAddressFragment);
}
