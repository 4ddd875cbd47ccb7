/*
 * Method the fragment's Hilt component implements to inject a TransactionResultFragment.
 */
package com.eldarel.wallet.ui.payment;

public interface TransactionResultFragmentInjector {
  
  void injectFragment(TransactionResultFragment fragment);
}
