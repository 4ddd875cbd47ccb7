/*
 * Component hook that injects an AuthenticationActivity's dependencies, called once per instance.
 */
package com.eldarel.wallet.ui.activities;

public interface AuthenticationActivityEntryPoint {
  void injectAuthenticationActivity(AuthenticationActivity unsafeCasted);
}
