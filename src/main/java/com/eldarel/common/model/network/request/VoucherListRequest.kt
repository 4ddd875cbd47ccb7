/*
 * Serializable voucher list query carrying an archived flag, page number and page size.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class VoucherListRequest(
    private val archived: Boolean,
    private val page: Int,
    private val perPage: Int,
)
