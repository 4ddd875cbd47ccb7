package com.eldarel.wallet.ui.common.shippingAddress;

/**
 * AddressBaseActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface AddressEntryPoint {
  void inject(com.eldarel.wallet.ui.common.shippingAddress.AddressActivity addressActivity);
}
