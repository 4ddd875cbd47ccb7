package com.eldarel.wallet.ui.common.shippingAddress.form;

/**
 * PickAddressBaseFragment casts the result of generatedComponent() to this type before injecting.
 */
public interface PickAddressEntryPoint {
  void inject(com.eldarel.wallet.ui.common.shippingAddress.form.PickAddressFragment pickAddressFragment);
}
