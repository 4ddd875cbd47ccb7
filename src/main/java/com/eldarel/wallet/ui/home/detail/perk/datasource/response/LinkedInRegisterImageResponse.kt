/*
 * Decodes a nested JSON body down through value and its upload mechanism to the uploadUrl string,
 * keeping the asset string alongside.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkedInRegisterImageResponse(
    val value: Value,
) {
    @Serializable
    data class Value(
        val asset: String,
        val uploadMechanism: UploadMechanism,
    ) {
        @Serializable
        data class UploadMechanism(
            @SerialName("com.linkedin.digitalmedia.uploading.MediaUploadHttpRequest")
            val mediaUpload: MediaUpload,
        ) {
            @Serializable
            data class MediaUpload(
                val uploadUrl: String,
            )
        }
    }
}
