/*
 * Holds remote-config version thresholds as integers, plus an optional list of per-white-label
 * thresholds.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both version numbers have no default, so decoding fails if either key is missing.
 */
@Serializable
data class Version(
    @SerialName("minimum_version")
    val minimumVersion: Int,
    @SerialName("latest_version")
    val latestVersion: Int,
    @SerialName("white_labels")
    val whiteLabels: List<WhiteLabel>?
) {
    /**
     * Each entry needs an id and both thresholds.
     */
    @Serializable
    data class WhiteLabel(
        @SerialName("id")
        val id: String,
        @SerialName("minimum_version")
        val minimumVersion: Int,
        @SerialName("latest_version")
        val latestVersion: Int
    )
}
