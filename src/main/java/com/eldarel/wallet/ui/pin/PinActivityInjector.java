/*
 * Method the activity's Hilt component implements to inject a PinActivity.
 */
package com.eldarel.wallet.ui.pin;

public interface PinActivityInjector {
  
  void injectActivity(PinActivity activity);
}
