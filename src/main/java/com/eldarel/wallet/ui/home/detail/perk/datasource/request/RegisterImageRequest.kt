/*
 * Builds the serializable body for registering an image upload, with an owner, recipe URNs and
 * service relationships nested so that serialization yields a single top-level
 * registerUploadRequest object.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.request

import kotlinx.serialization.Serializable

@Serializable
data class RegisterImageRequest(
    val registerUploadRequest: RegisterUploadRequest
) {
    @Serializable
    data class RegisterUploadRequest(
        val owner: String,
        val recipes: List<String>,
        val serviceRelationships: List<ServiceRelationship>
    ) {
        /**
         * Pairs a relationship type with a URN identifier; createForUser sets the type to OWNER.
         */
        @Serializable
        data class ServiceRelationship(
            val relationshipType: String,
            val identifier: String
        )
    }

    companion object {
        /**
         * Returns a request with one recipe and one relationship, inserting userId into the owner
         * URN as given, so userId 42 gives urn:li:person:42.
         */
        fun createForUser(userId: String): RegisterImageRequest {
            return RegisterImageRequest(
                RegisterUploadRequest(
                    owner = "urn:li:person:$userId",
                    recipes = listOf("urn:li:digitalmediaRecipe:feedshare-image"),
                    serviceRelationships = listOf(
                        RegisterUploadRequest.ServiceRelationship(
                            relationshipType = "OWNER",
                            identifier = "urn:li:userGeneratedContent"
                        )
                    )
                )
            )
        }
    }
}
