/*
 * Stores the given EWalletTopupAmountViewModel.Factory in the fragment's
 * eWalletTopupAmountViewModelFactory field, replacing any earlier value; a null argument is stored
 * unchanged.
 */
package com.eldarel.catalog.ui.item.redeem.ewallet;

public final class EWalletTopupAmountFragmentInjector {
   public static void inject(EWalletTopupAmountFragment instance,
       EWalletTopupAmountViewModel.Factory eWalletTopupAmountViewModelFactory) {
    instance.eWalletTopupAmountViewModelFactory = eWalletTopupAmountViewModelFactory;
  }
}
