/*
 * Injection hook that ReferralHistoryFragmentBase casts its component to and calls.
 */
package com.eldarel.wallet.ui.home.detail.referral.history;

public interface ReferralHistoryInjector {

    void inject(ReferralHistoryFragment fragment);
}
