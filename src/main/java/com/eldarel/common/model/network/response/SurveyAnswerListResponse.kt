/*
 * Serializable model of one survey answer, read from a network response.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class SurveyAnswerListResponse(
    var cardInventoryId: String? = null,
    var createdAt: String? = null,
    var description: String? = null,
    var hereMapResponse: String? = null,
    var id: String? = null,
    var status: String? = null
)
