/*
 * Flag holder for profile editing whose isEnabled always returns true.
 */
package com.eldarel.wallet.ui.profile.edit;

public final class EditProfileFlags {
  public static boolean isEnabled() {
    return true;
  }
}
