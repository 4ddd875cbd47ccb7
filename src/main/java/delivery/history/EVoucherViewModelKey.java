package delivery.history;

/**
 * Entry of the Hilt view-model key set for EVoucherTransactionFragment.EVoucherViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class EVoucherViewModelKey {
  private EVoucherViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
