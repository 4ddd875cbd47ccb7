/*
 * Stores the given PostPaidViewModel.Factory in the fragment's viewModelFactory field, replacing
 * any earlier value.
 */
package com.eldarel.catalog.ui.item.postpaid;

public final class PostPaidFragmentInjector {
   public static void inject(PostPaidFragment instance,
       PostPaidViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
