/*
 * Declares the single method that the fragment's generated component is cast to for injection.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier;

public interface ScanAtCashierInjector {

  void injectScanAtCashierFragment(ScanAtCashierFragment fragment);
}
