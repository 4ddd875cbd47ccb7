/*
 * Holds the id decoded from a serialized LinkedIn share reply.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.request

import kotlinx.serialization.Serializable

@Serializable

internal data class LinkedInShareResponse(
    val id: String
)
