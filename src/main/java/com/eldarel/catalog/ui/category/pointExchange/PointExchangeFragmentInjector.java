/*
 * Stores the given DetailFormViewModel.Factory in the fragment's pointExchangeViewModelFactory
 * field, replacing any earlier value.
 */
package com.eldarel.catalog.ui.category.pointExchange;

public final class PointExchangeFragmentInjector {
   public static void inject(PointExchangeFragment instance,
       DetailFormViewModel.Factory pointExchangeViewModelFactory) {
    instance.pointExchangeViewModelFactory = pointExchangeViewModelFactory;
  }
}
