/*
 * Injection hook that HistoryFragmentBase casts its component to and calls.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history;

public interface HistoryFragmentInjector {

    void inject(PerksDetailStatusFragment fragment);
}
