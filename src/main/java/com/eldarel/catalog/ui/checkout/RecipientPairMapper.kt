/*
 * Packs recipient name and phone into a Pair, name first.
 */
package com.eldarel.catalog.ui.checkout

class RecipientPairMapper {
    suspend operator fun invoke(recipientName: String, recipientPhone: String): Pair<String, String> =
        recipientName to recipientPhone
}
