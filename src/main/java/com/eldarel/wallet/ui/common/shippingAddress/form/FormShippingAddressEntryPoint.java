package com.eldarel.wallet.ui.common.shippingAddress.form;

/**
 * FormShippingAddressBaseFragment casts the result of generatedComponent() to this type before injecting.
 */
public interface FormShippingAddressEntryPoint {
  void inject(com.eldarel.wallet.ui.common.shippingAddress.form.FormShippingAddressFragment formShippingAddressFragment);
}
