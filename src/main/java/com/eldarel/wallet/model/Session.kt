package com.eldarel.wallet.model

import kotlinx.serialization.Serializable

// The app session id kept in preferences; in-app notifications are fetched for it.
@Serializable
data class Session(val userId: String)
