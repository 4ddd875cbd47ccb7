/*
 * Holds a single static flag whose isEnabled always returns true.
 */
package com.eldarel.wallet.ui.home.registration;

public final class RegistrationFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
