/*
 * Lets the Hilt component inject a LockedFragment's fields through one method.
 */
package com.eldarel.wallet.ui.authentication;

public interface LockedFragmentEntryPoint {
  void injectLockedFragment(LockedFragment lockedFragment);
}
