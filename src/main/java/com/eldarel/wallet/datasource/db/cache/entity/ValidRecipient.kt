/*
 * Holds a card number with an optional recipient type and optional values.
 */
package com.eldarel.wallet.datasource.db.cache.entity

data class ValidRecipient(
    val cardNumber: String,
    val recipientType: String?,
    val recipientValues: List<String>?
)
