/*
 * Unwraps the data list from a shipping options response, so this singleton can be passed wherever
 * a mapping function is expected.
 */
package com.eldarel.catalog.ui.checkout

import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.ShippingOptionsResponse

internal object ShippingOptionsMapper: (ResponseV2<List<ShippingOptionsResponse>>) -> List<ShippingOptionsResponse> {
    override fun invoke(response: ResponseV2<List<ShippingOptionsResponse>>): List<ShippingOptionsResponse> = response.data
}
