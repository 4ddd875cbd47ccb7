/*
 * Stores the factory passed as viewModelFactory in the fragment's plnRedemptionViewModelFactory
 * field, replacing any earlier value.
 */
package com.eldarel.catalog.ui.item.redeem.pln;

public final class PlnRedemptionFragmentInjector {
   public static void inject(PlnRedemptionFragment instance,
       PlnRedemptionViewModel.Factory viewModelFactory) {
    instance.plnRedemptionViewModelFactory = viewModelFactory;
  }
}
