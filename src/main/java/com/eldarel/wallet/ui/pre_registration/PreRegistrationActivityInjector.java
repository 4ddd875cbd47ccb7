package com.eldarel.wallet.ui.pre_registration;

/**
 * Hilt injection contract for PreRegistrationActivity.
 */
public interface PreRegistrationActivityInjector {

    /**
     * Called once per activity, from InjectableActivityBase.injectActivity, behind its
     * injectionDone flag.
     */
    void injectPreRegistrationActivity(PreRegistrationActivity activity);
}
