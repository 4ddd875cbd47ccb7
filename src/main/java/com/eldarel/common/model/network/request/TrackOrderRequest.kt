/*
 * Serializable tracking request for a courier and waybill, plus a companion check of accepted
 * courier codes.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class TrackOrderRequest(
    val courier: String,
    val awb: String,
    val internalAwbNumber: String? = null,
) {
    companion object {
        fun isSupportedCourier(courier: String?): Boolean {
            // Lowercasing makes the match case-insensitive, so "SiCepat" passes; a null courier
            // stays null, which is never in the list, so the check returns false.
            val courierLower = courier?.lowercase()
            return courierLower in listOf(
                "jne",
                "jnt",
                "pos",
                "sicepat",
                "sap",
                "idx",
                "wahana",
                "rpx",
                "rex",
                "dpex",
                "tiki",
                "lionparcel",
                "jx",
                "anteraja",
                "shipper"
            )
        }
    }
}
