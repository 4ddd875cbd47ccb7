/*
 * Pairs a string key with an optional boolean for kotlinx serialization.
 */
package com.eldarel.common.model.app

import kotlinx.serialization.Serializable

/**
 * A missing value decodes as null through its default.
 */
@Serializable
data class CustomerDataRules(
    val key: String,
    val value: Boolean? = null
)
