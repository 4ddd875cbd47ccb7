package ui.cardvoucher;

/**
 * CardVoucherViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class CardVoucherViewModelKey {
  private CardVoucherViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
