package com.eldarel.wallet.ui.activities;

/**
 * Component hook that injects an PrireTraActivity. It is called once per activity instance.
 */
public interface PrireTraActivityEntryPoint {
  void injectPrireTraActivity(PrireTraActivity unsafeCasted);
}
