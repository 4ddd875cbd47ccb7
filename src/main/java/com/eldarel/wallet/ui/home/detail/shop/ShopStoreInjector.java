/*
 * Declares the single method that the fragment's generated component is cast to for injection.
 */
package com.eldarel.wallet.ui.home.detail.shop;

public interface ShopStoreInjector {

  void injectShopStoreFragment(ShopStoreFragment fragment);
}
