package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here;

/**
 * MapsActivity.MapsViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class MapsViewModelKey {
  private MapsViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
