/*
 * Method the fragment's Hilt component implements to inject a PrireTraDetailFragment.
 */
package com.eldarel.wallet.ui.membership.detail;

public interface MembershipDetailFragmentInjector {
  
  void injectFragment(PrireTraDetailFragment fragment);
}
