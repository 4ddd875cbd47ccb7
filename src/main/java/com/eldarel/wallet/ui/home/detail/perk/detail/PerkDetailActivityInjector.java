/*
 * Interface that a Hilt component implements to inject fields into PerkDetailActivity.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail;

public interface PerkDetailActivityInjector {
  void inject(PerkDetailActivity activity);
}
