/*
 * Injection hook that ReferralFragmentBase casts its component to and calls.
 */
package com.eldarel.wallet.ui.home.detail.referral;

public interface ReferralFragmentInjector {

    void inject(CardReferralFragment fragment);
}
