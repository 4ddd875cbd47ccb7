package com.eldarel.wallet.ui.pre_registration;

/**
 * Hilt injection contract for PreRegistrationFormFragment.
 */
public interface PreRegistrationFormFragmentInjector {

    /**
     * Called once per fragment, from InjectablePreRegistrationFormFragmentBase.injectFragment,
     * behind its injectionDone flag.
     */
    void injectPreRegistrationFormFragment(PreRegistrationFormFragment fragment);
}
