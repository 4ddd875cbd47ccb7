package app.checkout

import android.content.Context
import app.account.CartItem
import app.ui2.NumberFormatter
import com.eldarel.catalog.ui.checkout.CheckoutViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

data class CheckoutModel(
    val items: List<CartItem>,
    val itemsWithFee: Map<CartItem, List<CheckoutViewModel.Fee>>,
    val anotherFee: List<CheckoutViewModel.Fee>,
    val isPointProgram: Boolean,
    val isStamps: Boolean,
    val pointRate: Double,
    val currency: String?,
    val shippingFeeRule: CardDetail.ShippingRule?
) {
    /**
     * Sums the weights of the keys of itemsWithFee only, not items, and ignores the fees; for
     * example, weights 10 and 5 give 15. Fixed at construction.
     */
    private val totalWeight = itemsWithFee.keys.sumOf { it.totalWeight }

    fun formatTotal(context: Context): String {
        return NumberFormatter.formatWeight(context, totalWeight)
    }
}
