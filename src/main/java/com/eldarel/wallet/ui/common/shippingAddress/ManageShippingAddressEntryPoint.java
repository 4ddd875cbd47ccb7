package com.eldarel.wallet.ui.common.shippingAddress;

/**
 * ManageShippingAddressBaseFragment casts the result of generatedComponent() to this type before injecting.
 */
public interface ManageShippingAddressEntryPoint {
  void inject(com.eldarel.wallet.ui.common.shippingAddress.ManageShippingAddressFragment manageShippingAddressFragment);
}
