package com.eldarel.wallet.ui.qris;

/**
 * Entry of the Hilt view-model key set for WelcomeBottomSheet.SheetViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class WelcomeSheetViewModelKey {
  private WelcomeSheetViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
