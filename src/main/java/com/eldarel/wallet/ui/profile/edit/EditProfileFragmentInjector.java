/*
 * HiltEditProfileFragment casts its generated component to this type to inject
 * EditProfileFragment.
 */
package com.eldarel.wallet.ui.profile.edit;

public interface EditProfileFragmentInjector {
    void inject(EditProfileFragment fragment);
}
