/*
 * Stores a PulsaPhoneNumberInputFactory, passed as viewModelFactory, in the fragment's
 * pulsaRedemptionViewModelFactory field, replacing any earlier value.
 */
package com.eldarel.catalog.ui.item.redeem.pulsa;

public final class PulsaRedemptionFragmentInjector {
   public static void inject(PulsaRedemptionFragment instance,
       PulsaPhoneNumberInput.PulsaPhoneNumberInputFactory viewModelFactory) {
    instance.pulsaRedemptionViewModelFactory = viewModelFactory;
  }
}
