/*
 * Stores the given HistoryMglViewModelFactory in a ListHistoryMglFragment's
 * historyMglViewModelFactory field, replacing any earlier value.
 */
package com.eldarel.mgl.detail.history;

public final class MGLHistoryDetailInjector {
   public static void inject(ListHistoryMglFragment instance,
       ListHistoryMglFragment.HistoryMglViewModel.HistoryMglViewModelFactory historyMglViewModelFactory) {
    instance.historyMglViewModelFactory = historyMglViewModelFactory;
  }
}
