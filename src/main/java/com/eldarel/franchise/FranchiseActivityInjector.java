/*
 * Stores the given FranchiseViewModelFactory in the activity's franchiseViewModelFactory field,
 * replacing any earlier value.
 */
package com.eldarel.franchise;

public final class FranchiseActivityInjector {
   public static void inject(FranchiseActivity instance,
       FranchiseViewModel.FranchiseViewModelFactory franchiseViewModelFactory) {
    instance.franchiseViewModelFactory = franchiseViewModelFactory;
  }
}
