package com.eldarel.wallet.ui.profile.edit;

/**
 * EditProfileViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class EditProfileViewModelKey {
  private EditProfileViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
