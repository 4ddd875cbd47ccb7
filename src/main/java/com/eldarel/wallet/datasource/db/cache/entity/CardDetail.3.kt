package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.Serializable

@Serializable
data class CardDetail(
    val banner: List<Banner> = listOf()
) {

    @Serializable
    data class Banner(
        val bannerType: String?,
        val bannerValue: String? = null,
        val imageUrl: String? = null,
        val isRedirect: Boolean? = null,
        val position: Int? = null,
        val data: Data? = null
    ) {

        // Maps the raw banner type to a known type, falling back to UNIDENTIFIED.
        fun resolveBannerType(): BannerType {
            return try {
                // Case-sensitive match on value, so "Website" or a null bannerType matches
                // nothing.
                BannerType.values().find { it.value == bannerType } ?: BannerType.UNIDENTIFIED
            } catch (e: Exception) {
                BannerType.UNIDENTIFIED
            }
        }

        @Serializable
        data class Data(
            val perkId: String? = null
        )

        /**
         * Each value is the exact string compared against bannerType; changing one stops existing
         * banners matching that type.
         */
        enum class BannerType(val value: String) {
            WEBSITE("website"),
            PERK("perks"),
            UNIDENTIFIED("unidentified")
        }

    }

}
