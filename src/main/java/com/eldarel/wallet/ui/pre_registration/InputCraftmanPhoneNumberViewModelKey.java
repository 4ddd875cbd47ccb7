package com.eldarel.wallet.ui.pre_registration;

/**
 * Entry of the Hilt view-model key set for InputCraftmanPhoneNumberViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class InputCraftmanPhoneNumberViewModelKey {
  private InputCraftmanPhoneNumberViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
