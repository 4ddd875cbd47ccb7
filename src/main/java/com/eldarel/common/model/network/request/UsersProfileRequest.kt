/*
 * Holds user profile fields for a serializable request; every field is nullable and defaults to
 * null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/**
 * Private properties are still serialized; Kotlin callers just cannot read them back.
 */
@Serializable
class UsersProfileRequest(
    private val name: String? = null,
    private val email: String? = null,
    private val birthday: String? = null,
    private val phone: String? = null,
    private val sex: String? = null,
    private val city: String? = null,
    private val imageUrl: String? = null,
    private val countryCode: String? = null,
    private val language: String? = null,
)
