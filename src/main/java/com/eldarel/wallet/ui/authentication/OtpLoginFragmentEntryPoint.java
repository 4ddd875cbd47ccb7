/*
 * Lets the Hilt component inject an OtpLoginFragment's fields through one method.
 */
package com.eldarel.wallet.ui.authentication;

public interface OtpLoginFragmentEntryPoint {
  void injectOtpLoginFragment(OtpLoginFragment otpLoginFragment);
}
