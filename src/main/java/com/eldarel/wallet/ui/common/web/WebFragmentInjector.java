/*
 * Single-method contract that WebHiltFragment casts its component to when it injects a
 * TadaWebFragment.
 */
package com.eldarel.wallet.ui.common.web;

public interface WebFragmentInjector {
    void inject(TadaWebFragment fragment);
}
