/*
 * Decodes a card-program response with kotlinx.serialization into one top-level object that holds
 * optional program, customer, balance and wallet data, each as a nested serializable class.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Only cardProgram lacks a default, so under default Json settings its key must be present, though
 * its value may be null; every other field becomes null when absent.
 */
@Serializable
data class CraftmanProgramResponse(
    val cardProgram: CardProgram?,
    val customer: Customer? = null,
    val no: String? = null,
    val status: String? = null,
    val balance: Balance? = null,
    val wallets: List<Wallet>? = null,
) {
    @Serializable
    data class CardProgram(
        val programName: String? = null
    )

    @Serializable
    data class Customer(
        val name: String? = null,
        val phone: String? = null
    )

    @Serializable
    data class Balance(
        val convertedAmount: Double? = null,
        val name: String? = null
    )

    /**
     * Every wallet field is nullable and defaults to null, so a wallet object with keys missing
     * still decodes.
     */
    @Serializable
    data class Wallet(
        val walletName: String? = null,
        val amount: Double? = null,
        val balance: Double? = null,
        val unitType: String? = null,
        val isStamp: Boolean? = null
    )
}
