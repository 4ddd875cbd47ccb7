/*
 * Holds privacy policy and terms links from JSON; absent keys decode as null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PolicyLinkResponse(
    val privacyPolicy: String? = null,
    val termsCondition: String? = null
)
