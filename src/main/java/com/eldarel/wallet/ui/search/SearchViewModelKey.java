package com.eldarel.wallet.ui.search;

/**
 * SearchViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class SearchViewModelKey {
  private SearchViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
