/*
 * Stores the given SubsPackageViewModelFactory in the fragment's subsPackageViewModelFactory
 * field, replacing any earlier value; a null argument is stored unchanged.
 */
package com.eldarel.catalog.ui.item.redeem.subscription;

public final class SubscriptionPackageRedemptionFragmentInjector {
   public static void inject(SubscriptionPackageRedemptionFragment instance,
       SubsPackageViewModel.SubsPackageViewModelFactory viewModelFactory) {
    instance.subsPackageViewModelFactory = viewModelFactory;
  }
}
