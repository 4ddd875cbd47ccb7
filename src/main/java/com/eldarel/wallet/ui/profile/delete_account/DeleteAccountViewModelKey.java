package com.eldarel.wallet.ui.profile.delete_account;

/**
 * DeleteAccountViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class DeleteAccountViewModelKey {
  private DeleteAccountViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
