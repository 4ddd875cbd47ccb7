package app.checkout

import android.content.Context
import app.account.CartItem
import app.ui2.NumberFormatter
import com.eldarel.catalog.ui.checkout.CheckoutUiState
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

data class CheckoutModel(
    val items: List<CartItem>,
    val itemsWithFee: Map<CartItem, List<CheckoutUiState.Fee>>,
    val anotherFee: List<CheckoutUiState.Fee>,
    val isPointProgram: Boolean,
    val isStamps: Boolean,
    val pointRate: Double,
    val currency: String?,
    val shippingFeeRule: CardDetail.ShippingRule?
) {
    /**
     * Sums only the keys of itemsWithFee, not items, and ignores the fees; for example, totals 10
     * and 5 give 15. Fixed at construction.
     */
    private val totalPrice = itemsWithFee.keys.sumOf { it.getTotalPrice() }

    fun formatTotal(context: Context): String {
        return NumberFormatter.formatWeight(context, totalPrice)
    }
}
