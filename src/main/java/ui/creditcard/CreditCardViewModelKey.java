package ui.creditcard;

/**
 * Entry of the Hilt view-model key set for CreditCardViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class CreditCardViewModelKey {
  private CreditCardViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
