/*
 * Component hook that injects a NotificationPreferenceActivity's dependencies, once per instance.
 */
package com.eldarel.wallet.ui.activities;

public interface NotificationPreferenceActivityEntryPoint {
  void injectNotificationPreferenceActivity(NotificationPreferenceActivity unsafeCasted);
}
