/*
 * Holds an optional encryption key and IV from JSON encryption_key and encryption_iv; missing
 * fields become null.
 */
package com.eldarel.wallet.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebViewShareConfig(

    @SerialName("encryption_key")
    val encryptionKey: String? = null,

    @SerialName("encryption_iv")
    val encryptionIv: String? = null
)
