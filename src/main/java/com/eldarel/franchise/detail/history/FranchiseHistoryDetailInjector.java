/*
 * Stores the given HistorySalesViewModel.ViewModelFactory in a SalesHistoryFragment's
 * historySalesViewModelFactory field, replacing any earlier value.
 */
package com.eldarel.franchise.detail.history;

public final class FranchiseHistoryDetailInjector {
   public static void inject(SalesHistoryFragment instance,
       SalesHistoryFragment.HistorySalesViewModel.ViewModelFactory historySalesViewModelFactory) {
    instance.historySalesViewModelFactory = historySalesViewModelFactory;
  }
}
