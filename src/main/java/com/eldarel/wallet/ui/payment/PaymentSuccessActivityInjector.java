/*
 * Method the activity's Hilt component implements to inject a PaymentSuccessActivity.
 */
package com.eldarel.wallet.ui.payment;

public interface PaymentSuccessActivityInjector {
  
  void injectActivity(PaymentSuccessActivity activity);
}
