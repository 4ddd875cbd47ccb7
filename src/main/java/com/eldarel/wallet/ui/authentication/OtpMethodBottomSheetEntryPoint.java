/*
 * Lets the Hilt component inject an OtpMethodBottomSheet's fields through one method.
 */
package com.eldarel.wallet.ui.authentication;

public interface OtpMethodBottomSheetEntryPoint {
  void injectOtpMethodBottomSheet(OtpMethodBottomSheet otpMethodBottomSheet);
}
