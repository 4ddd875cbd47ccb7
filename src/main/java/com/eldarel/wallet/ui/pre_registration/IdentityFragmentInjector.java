package com.eldarel.wallet.ui.pre_registration;

/**
 * Hilt injection contract for IdentityFragment.
 */
public interface IdentityFragmentInjector {

    /**
     * Called once per fragment, from InjectableLayoutFragmentBase.injectFragment, behind its
     * injectionDone flag.
     */
    void injectIdentityFragment(IdentityFragment fragment);
}
