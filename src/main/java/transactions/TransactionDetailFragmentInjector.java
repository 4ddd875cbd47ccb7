/*
 * Declares one injection method for handing a CurrentOrderFragment its dependencies.
 */
package transactions;

import com.eldarel.wallet.ui.home.detail.transactions.CurrentOrderFragment;

public interface TransactionDetailFragmentInjector {
       void injectCurrentOrderFragment(CurrentOrderFragment fragment);
}
