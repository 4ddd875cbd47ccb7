package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import com.eldarel.common.model.network.response.AmbassadorItemsResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemAmbassador(
    val id: String,
    val ambassadorId: String,
    val ambassadorReward: String?,
    val categoryId: String?,
    val category: String?,
    val customerBenefit: String?,
    val description: String?,
    val imageUrls: List<String>,
    val name: String?,
    val originalPrice: String?,
    val salePrice: String?,
    val isOnStock: Boolean,
    val tnc: String?,
    val stock: StockStatus,
) : Parcelable {

    sealed class StockStatus : Parcelable {
        @Parcelize
        class InStock(val quantity: Int) : StockStatus() // Has stock and available

        @Parcelize
        object SoldOut : StockStatus() // A visible variant is not available

        @Parcelize
        object Unavailable : StockStatus() // Not available in any store or no stock left

        companion object {

            /**
             * Order matters: one unavailable visible variant gives SoldOut even when other
             * variants hold stock, before store availability is looked at.
             */
            fun fromResponse(response: AmbassadorItemsResponse.Data): StockStatus {
                // Step 1: Keep only active variants whose stock is shown
                val visibleVariants = response.variants
                    ?.filterNotNull()
                    ?.filter { variantWrapper ->
                        variantWrapper.active == true && variantWrapper.stock?.isShown == true
                    }

                // Step 2: If any visible variant is not available, return SoldOut
                val hasSoldOut = visibleVariants?.any { variantWrapper ->
                    val stock = variantWrapper.stock
                    // A null isAvailable counts neither as sold out here nor toward the total
                    // below.
                    stock?.isAvailable == false
                }
                // Null when the response has no variants, which skips SoldOut.
                if (hasSoldOut == true) {
                    return SoldOut
                }

                // Step 3: Check if item is available in any store
                val isAvailableInAnyStore = response.itemStoreAvailability?.assignedStoreIds?.isNotEmpty() == true

                // Step 4: Sum total stock from visible variants where isAvailable = true
                val totalStock = visibleVariants
                    ?.filter { variantWrapper ->
                        val stock = variantWrapper.stock
                        stock?.isAvailable == true
                    }
                    ?.sumOf { variantWrapper ->
                        variantWrapper.stock?.quantity ?: 0
                    } ?: 0

                // Step 5: If available in a store and stock > 0, return InStock
                if (isAvailableInAnyStore && totalStock > 0) {
                    // Example: visible available quantities 4, 0 and a null quantity give
                    // InStock(4). Without any store id the same stock gives Unavailable.
                    return InStock(totalStock)
                }

                // Step 6: Otherwise, return Unavailable
                return Unavailable
            }
        }
    }
}
