/*
 * Injection hook that ReferralDetailFragmentBase casts its component to and calls.
 */
package com.eldarel.wallet.ui.home.detail.referral;

public interface ReferralDetailInjector {

    void inject(ReferralDetailFragment fragment);
}
