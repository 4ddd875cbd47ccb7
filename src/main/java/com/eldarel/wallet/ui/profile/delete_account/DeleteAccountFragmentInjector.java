/*
 * HiltDeleteAccountFragment casts its generated component to this type to inject
 * DeleteAccountFragment.
 */
package com.eldarel.wallet.ui.profile.delete_account;

public interface DeleteAccountFragmentInjector {
    void inject(DeleteAccountFragment fragment);
}
