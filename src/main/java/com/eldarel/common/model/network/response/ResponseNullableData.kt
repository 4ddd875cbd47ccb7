/*
 * Serializable generic response wrapper; every field defaults to null, so missing JSON keys decode
 * without error.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseNullableData<DATA_OBJECT>(
    var count: Int? = null,
    var message: String? = null,
    var page: Int? = null,
    var perPage: Int? = null,
    var success: Boolean? = null,
    var data: DATA_OBJECT? = null
)
