package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.AmbassadorItemsResponse

/**
 * categoryId is supplied by the caller and may be null. The item's own category is copied
 * separately.
 */
fun AmbassadorItemsResponse.Data.toEntity(ambassadorId: String, categoryId: String?) : ItemAmbassador {
    val ambassadorReward = ambassadorReward
    val category = category
    val customerBenefit = customerBenefit
    val description = description
    val id = id
    // Non-empty images are ordered by position, with null positions first. Entries without a url are
    // dropped, so this can still be empty. The single image is used only when the list itself is
    // empty.
    val images = images.run {
        if (this.isNotEmpty()) {
            this.sortedWith { i1, i2 -> compareValues(i1.position, i2.position) }
                .mapNotNull { it.url }
        } else {
            listOfNotNull(image)
        }
    }
    val name = name
    val originalPrice = originalPrice
    val salePrice = salePrice
    val onStock = isAvailable()
    // first variant whose e-voucher term is not blank
    val tnc = variants?.firstOrNull {
        !it?.egiftProperty?.term.isNullOrBlank()
    }?.egiftProperty?.term
    // Derived from the whole response, not from onStock alone.
    val stockStatus = ItemAmbassador.StockStatus.fromResponse(this)

    return ItemAmbassador(
        id = id,
        ambassadorId = ambassadorId,
        ambassadorReward = ambassadorReward,
        categoryId = categoryId,
        category = category,
        customerBenefit = customerBenefit,
        description = description,
        imageUrls = images,
        name = name,
        originalPrice = originalPrice,
        salePrice = salePrice,
        isOnStock = onStock,
        tnc = tnc,
        stock = stockStatus
    )
}
