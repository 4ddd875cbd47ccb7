package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * The layout of the response expected when a request to get
 * available question options is made to the server.
 */
@Serializable
data class GetQuestionOptionResponse(
    val createdAt: String? = null,
    val id: String? = null,
    val isDefault: Boolean? = null,
    val optionLabels: List<OptionLabel?>? = null,
    val position: Int? = null,
    val questionId: String? = null,
    val updatedAt: String? = null,
    val value: String? = null
) {

    /**
     * The layout of the option labels in the questions.
     */
    @Serializable
    data class OptionLabel(
        val id: String? = null,
        val label: String? = null,
        val language: String? = null,
        val optionId: String? = null
    )

}
