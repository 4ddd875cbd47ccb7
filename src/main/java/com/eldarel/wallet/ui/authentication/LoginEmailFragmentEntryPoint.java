/*
 * Lets the Hilt component inject a LoginEmailFragment's fields through one method.
 */
package com.eldarel.wallet.ui.authentication;

public interface LoginEmailFragmentEntryPoint {
  void injectLoginEmailFragment(LoginEmailFragment loginEmailFragment);
}
