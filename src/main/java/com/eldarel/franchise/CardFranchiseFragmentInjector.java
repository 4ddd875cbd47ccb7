/*
 * Stores the nested CardFranchiseViewModel.ViewModelFactory in the fragment's viewModelFactory
 * field, replacing any earlier value.
 */
package com.eldarel.franchise;

public final class CardFranchiseFragmentInjector {
   public static void inject(CardFranchiseFragment instance,
       CardFranchiseFragment.CardFranchiseViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
