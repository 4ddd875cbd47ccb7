package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so with default Json settings each key must be present in the
 * payload or decoding throws. Private properties are still encoded and decoded.
 */
@Serializable
class TrxHistoryDetailResponse(
    private val transactionId: String,
    private val amount: Double,
    private val currency: String,
    private val date: String,
    private val merchant: Merchant,
    private val paymentMethod: String,
    private val reference: String,
) {

    /**
     * The nullable fields here have no defaults, so with default Json settings their keys must
     * still appear, even if only as null.
     */
    @Serializable
    class Merchant(
        private val id: String,
        private val name: String,
        private val logo: String?,
        private val description: String?,
        private val category: String?,
        private val lat: Double,
        private val lng: Double,
        private val address: String,
        private val openingHours: List<String>?,
        private val isOpen: Boolean,
        private val photos: List<String>?,
        private val contacts: List<Contact>?,
    ) {

        @Serializable
        class Contact(
            private val type: String,
            private val data: String
        )
    }

    /**
     * Every property defaults to null, so keys missing from the payload decode without error.
     */
    @Serializable
    class Metadata(
        private val name: String? = null,
        private val buyback: Buyback? = null,
        private val refundable: Boolean? = null,
        private val amount: Double? = null,
        private val subscription: Subscription? = null,
        private val scanActor: ScanActor? = null
    ) {

        @Serializable
        data class PaidMembership(
            val value: Double? = null,
            val name: String? = null,
            val expiredAt: String? = null
        )

        @Serializable
        data class MissionActivity(
            val type: String? = null,
            val name: String? = null
        )

        @Serializable
        data class LevelInfo(
            val previous: String? = null,
            val current: String? = null
        )
    }
}
