package com.eldarel.wallet.ui.claim_rewards;

/**
 * ClaimRewardsBaseActivity casts the result of t0() to this type before injecting.
 */
public interface ClaimRewardsEntryPoint {
  void inject(com.eldarel.wallet.ui.claim_rewards.ClaimRewardsActivity claimRewardsActivity);
}
