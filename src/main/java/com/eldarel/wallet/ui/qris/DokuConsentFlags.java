/*
 * Flag holder for the consent screen whose isEnabled always returns true.
 */
package com.eldarel.wallet.ui.qris;

public final class DokuConsentFlags {
  public static boolean isEnabled() {
    return true;
  }
}
