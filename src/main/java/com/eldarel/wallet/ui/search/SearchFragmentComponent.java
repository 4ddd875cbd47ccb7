/*
 * Declares the single injection method that SearchFragmentBase calls for SearchCardFragment
 * instances.
 */
package com.eldarel.wallet.ui.search;

public interface SearchFragmentComponent {
  void injectSearchCardFragment(SearchCardFragment fragment);
}
