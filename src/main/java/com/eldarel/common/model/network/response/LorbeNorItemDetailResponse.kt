package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

// Decoded so the call can succeed or fail; no caller reads a field of it yet.
@Serializable
class LorbeNorItemDetailResponse
