/*
 * HiltProfileFragment casts its generated component to this type to inject ProfileFragment.
 */
package com.eldarel.wallet.ui.profile;

public interface ProfileFragmentInjector {
    void inject(ProfileFragment fragment);
}
