/*
 * Keeps only stores whose address, latitude and longitude are all non-null and non-blank,
 * preserving order.
 */
package com.eldarel.wallet.ui.home.detail.shop

import com.eldarel.common.model.network.response.StoreByShopResponse

fun List<StoreByShopResponse>.filterCompleteStores(): List<StoreByShopResponse> = filter {
    it.address.isNullOrBlank().not()
            && it.latitude.isNullOrBlank().not()
            && it.longitude.isNullOrBlank().not()
}
