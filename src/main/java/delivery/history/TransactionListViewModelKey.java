package delivery.history;

/**
 * Entry of the Hilt view-model key set for TransactionHistoryListFragment.TransactionListViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class TransactionListViewModelKey {
  private TransactionListViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
