package com.eldarel.catalog.ui.item.egift;

/**
 * Writes the factory straight into the itemViewModelFactory field, with no null check.
 */
public final class VoucherRedeemDetailFragmentInjector {
  public static void inject(VoucherRedeemDetailFragment instance,
       com.eldarel.catalog.ui.item.ItemViewModel.ItemViewModelFactory itemViewModelFactory) {
    instance.itemViewModelFactory = itemViewModelFactory;
  }
}
