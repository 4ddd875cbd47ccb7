package com.eldarel.wallet.ui.common.store;

/**
 * Entry of the Hilt view-model key set for StoreListFragment.StoreListViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class StoreListViewModelKey {
  private StoreListViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
