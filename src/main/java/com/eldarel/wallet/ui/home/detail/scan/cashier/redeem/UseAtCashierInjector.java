/*
 * Declares the single method that the fragment's generated component is cast to for injection.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem;

public interface UseAtCashierInjector {

  void injectUseAtCashierFragment(UseAtCashierFragment fragment);
}
