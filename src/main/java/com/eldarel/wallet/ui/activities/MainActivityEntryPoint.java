/*
 * Component hook that injects a MainActivity's dependencies, called once per instance.
 */
package com.eldarel.wallet.ui.activities;

public interface MainActivityEntryPoint {
  void injectMainActivity(MainActivity unsafeCasted);
}
