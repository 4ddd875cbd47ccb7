/*
 * Uses each row's RedeemAmount itself as its selection key, looked up in the adapter's current
 * list.
 */
package payment

import androidx.recyclerview.selection.ItemKeyProvider
import app.cashier.RedeemInfo

/**
 * Keys the adapter's rows by their payment method.
 */
class PaymentKeyProvider(
    private val adapter: PaymentMethodAdapter
) : ItemKeyProvider<RedeemInfo.RedeemAmount>(SCOPE_CACHED) {

    /**
     * Null past the end of the list.
     */
    override fun getKey(position: Int): RedeemInfo.RedeemAmount? = adapter.currentList.getOrNull(position)

    /**
     * Depends on RedeemAmount equality, and gives -1 once the key has left the list.
     */
    override fun getPosition(key: RedeemInfo.RedeemAmount): Int = adapter.currentList.indexOf(key)
}
