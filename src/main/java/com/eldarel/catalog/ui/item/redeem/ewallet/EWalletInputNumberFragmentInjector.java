/*
 * Stores the factory passed as viewModelFactory in the fragment's
 * eWalletInputNumberViewModelFactory field, replacing any earlier value.
 */
package com.eldarel.catalog.ui.item.redeem.ewallet;

public final class EWalletInputNumberFragmentInjector {
   public static void inject(EWalletInputNumberFragment instance,
       EWalletInputNumberViewModel.Factory viewModelFactory) {
    instance.eWalletInputNumberViewModelFactory = viewModelFactory;
  }
}
