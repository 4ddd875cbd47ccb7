/*
 * Builds the JSON body for a LinkedIn share as a tree of serializable data classes whose nesting
 * mirrors the JSON. The companion factory turns a user id, a content URL, an optional type and a
 * caption into the whole request in one call, fixing status, lifecycle and visibility to constant
 * values. Dotted key names come from SerialName annotations.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkedinShareRequest(
    val author: String,
    val specificContent: SpecificContent,
    val lifecycleState: String,
    val visibility: Visibility,
) {
    @Serializable
    data class SpecificContent(
        @SerialName("com.linkedin.ugc.ShareContent") val shareContent: ShareContent
    ) {
        @Serializable
        data class ShareContent(
            val shareCommentary: ShareCommentary,
            val shareMediaCategory: String,
            val media: List<Media>
        ) {
            @Serializable
            data class ShareCommentary(
                val text: String,
            )

            /**
             * When built by create, exactly one of originalUrl and media carries the content and
             * the other stays null.
             */
            @Serializable
            data class Media(
                val status: String,
                val originalUrl: String? = null,
                val media: String? = null
            )
        }
    }

    @Serializable
    data class Visibility(
        @SerialName("com.linkedin.ugc.MemberNetworkVisibility") val memberNetworkVisibility: String,
    )

    companion object {
        fun create(userId: String, content: String, type: String?, caption: String): LinkedinShareRequest {
            // The match ignores case, so "Image" counts as an image; null or any other type, such
            // as "video", falls through to ARTICLE.
            val isImage = type != null && type.equals("image", ignoreCase = true)
            val shareMediaCategory = if (isImage) "IMAGE" else "ARTICLE"
            val author = "urn:li:person:$userId"

            val shareCommentary = SpecificContent.ShareContent.ShareCommentary(text = caption)

            // An image puts content in media; an article puts it in originalUrl.
            val mediaUrl = if (isImage) content else null
            val originalUrl: String? = if (!isImage) content else null
            // The list always holds a single entry.
            val media = listOf(
                SpecificContent.ShareContent.Media(
                    status = "READY",
                    originalUrl = originalUrl,
                    media = mediaUrl
                )
            )

            val shareContent = SpecificContent.ShareContent(
                shareCommentary = shareCommentary,
                shareMediaCategory = shareMediaCategory,
                media = media
            )

            val specificContent = SpecificContent(shareContent = shareContent)
            val visibility = Visibility(memberNetworkVisibility = "PUBLIC")

            return LinkedinShareRequest(
                author = author,
                specificContent = specificContent,
                lifecycleState = "PUBLISHED",
                visibility = visibility
            )
        }
    }
}
