package com.eldarel.wallet.ui.claim_rewards;

/**
 * ClaimRewardsBaseActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface ClaimRewardsEntryPoint {
  void inject(com.eldarel.wallet.ui.claim_rewards.ClaimRewardsActivity claimRewardsActivity);
}
