/*
 * Flag holder for the profile screen whose isEnabled always returns true.
 */
package com.eldarel.wallet.ui.profile;

public final class ProfileFlags {
  public static boolean isEnabled() {
    return true;
  }
}
