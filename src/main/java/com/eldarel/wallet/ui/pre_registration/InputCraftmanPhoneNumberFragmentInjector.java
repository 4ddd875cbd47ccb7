package com.eldarel.wallet.ui.pre_registration;

/**
 * Hilt injection contract for InputCraftmanPhoneNumberFragment.
 */
public interface InputCraftmanPhoneNumberFragmentInjector {

    /**
     * Called once per fragment, from
     * InjectableInputCraftmanPhoneNumberFragmentBase.injectFragment, behind its injectionDone
     * flag.
     */
    void injectInputCraftmanPhoneNumberFragment(InputCraftmanPhoneNumberFragment fragment);
}
