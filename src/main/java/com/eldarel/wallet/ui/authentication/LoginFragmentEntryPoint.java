/*
 * Lets the Hilt component inject a LoginFragment's fields through one method.
 */
package com.eldarel.wallet.ui.authentication;

public interface LoginFragmentEntryPoint {
  void injectLoginFragment(LoginFragment loginFragment);
}
