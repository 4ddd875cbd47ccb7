/*
 * Declares the single method the generated component is cast to when injecting the detail
 * fragment.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt;

public interface ReceiptDetailInjector {

  void injectReceiptDetailFragment(ProminentScanToEarnFragment fragment);
}
