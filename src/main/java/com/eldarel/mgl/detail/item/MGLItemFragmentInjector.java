/*
 * Stores the nested ViewModel.ViewModelFactory in the fragment's viewModelFactory field, replacing
 * any earlier value.
 */
package com.eldarel.mgl.detail.item;

public final class MGLItemFragmentInjector {
   public static void inject(MGLItemFragment instance,
       MGLItemFragment.ViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
