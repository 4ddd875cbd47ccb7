package com.eldarel.wallet.ui.common.shippingAddress.form;

/**
 * FormViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class FormViewModelKey {
  private FormViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
