/*
 * A generic envelope that pairs a typed data payload with paging and status fields.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Only data has no default, so decoding fails when it is absent.
 */
@Serializable
data class ResponseV2<DATA_OBJECT>(
    var count: Int? = null,
    var message: String? = null,
    var page: Int? = null,
    var perPage: Int? = null,
    var success: Boolean? = null,
    var `data`: DATA_OBJECT
)
