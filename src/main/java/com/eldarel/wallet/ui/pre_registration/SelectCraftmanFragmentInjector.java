package com.eldarel.wallet.ui.pre_registration;

/**
 * Hilt injection contract for SelectCraftmanFragment.
 */
public interface SelectCraftmanFragmentInjector {

    /**
     * Called once per fragment, from InjectableSelectCraftmanFragmentBase.injectFragment, behind
     * its injectionDone flag.
     */
    void injectSelectCraftmanFragment(SelectCraftmanFragment fragment);
}
