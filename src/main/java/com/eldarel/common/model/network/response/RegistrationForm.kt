/*
 * Models a registration form field decoded from JSON with kotlinx.serialization, nesting its
 * options and labels; properties with defaults may be absent from the input.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys isReadonly and labels map to differently named properties; index is mutable, so it can
 * be set after decoding.
 */
@Serializable
data class RegistrationForm(
    val id: String,
    val name: String,
    val type: String,
    val position: Int,
    @SerialName("isRequired") val isRequired: Boolean,
    @SerialName("isReadonly") val isReadOnly: Boolean,
    @SerialName("isDisabled") val isDisabled: Boolean,
    @SerialName("labels") val label: Labels? = null,
    val options: List<Option>? = null,
    var index: Int? = null,
    val additional: Additional? = null,
) {
    @Serializable
    data class Labels(
        @SerialName("id")
        val id: Label? = null,
        @SerialName("en")
        val en: Label? = null
    )

    /**
     * isDefault has no default value, so its key must appear even when null.
     */
    @Serializable
    data class Option(
        val id: String,
        val value: String,
        val isDefault: Boolean?,
        val position: Int,
        @SerialName("labels") val label: Labels? = null,
        var index: Int? = null,
    )

    @Serializable
    data class Label(
        val label: String,
        @SerialName("placeholder") val placeHolder: String? = null
    )
}
