/*
 * Component hook that injects a SubscriptionPaymentActivity's dependencies, once per instance.
 */
package com.eldarel.wallet.ui.activities;

public interface SubscriptionPaymentActivityEntryPoint {
  void injectSubscriptionPaymentActivity(SubscriptionPaymentActivity unsafeCasted);
}
