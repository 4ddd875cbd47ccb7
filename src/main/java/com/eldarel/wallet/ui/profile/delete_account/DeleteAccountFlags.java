/*
 * Flag holder for delete account whose isEnabled always returns true.
 */
package com.eldarel.wallet.ui.profile.delete_account;

public final class DeleteAccountFlags {
  public static boolean isEnabled() {
    return true;
  }
}
