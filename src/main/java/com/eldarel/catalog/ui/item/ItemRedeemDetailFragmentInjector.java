/*
 * Stores the given ItemViewModelFactory in the fragment's itemViewModelFactory field, replacing
 * any earlier value; a null argument is stored as is.
 */
package com.eldarel.catalog.ui.item;

public final class ItemRedeemDetailFragmentInjector {
   public static void inject(ItemRedeemDetailFragment instance,
       ItemViewModel.ItemViewModelFactory itemViewModelFactory) {
    instance.itemViewModelFactory = itemViewModelFactory;
  }
}
