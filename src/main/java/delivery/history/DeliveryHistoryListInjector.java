/*
 * BaseFragment casts its component to this when the fragment is a TransactionHistoryListFragment.
 */
package delivery.history;

public interface DeliveryHistoryListInjector {
       void injectTransactionHistoryListFragment(TransactionHistoryListFragment fragment);
}
