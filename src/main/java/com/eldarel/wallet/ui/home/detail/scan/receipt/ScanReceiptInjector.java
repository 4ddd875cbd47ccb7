/*
 * Declares the single method that the fragment's generated component is cast to for injection.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt;

public interface ScanReceiptInjector {

  void injectScanReceiptFragment(ScanReceiptFragment fragment);
}
