/*
 * Serializable referral-scan request carrying one required referralCode.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestScanReferral(
    val referralCode: String
)
