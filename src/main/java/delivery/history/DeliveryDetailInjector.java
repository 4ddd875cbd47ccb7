/*
 * BaseFragment casts its component to this for any fragment other than
 * TransactionHistoryListFragment.
 */
package delivery.history;

public interface DeliveryDetailInjector {
       void injectEVoucherTransactionFragment(EVoucherTransactionFragment fragment);
}
