package com.eldarel.wallet.ui.home.detail.perk;

/**
 * The fragment component must implement this for the cast in injectOnce to succeed.
 */
public interface PerkCategoryInjector {
  void inject(PrivilegeCategoryFragment fragment);
}
