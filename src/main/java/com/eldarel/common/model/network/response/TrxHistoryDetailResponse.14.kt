package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * amount is the only required key. isSuccess, item and reference use their property names as JSON
 * keys.
 */
@Serializable
class TrxHistoryDetailResponse(
	@SerialName("transaction_id") val transactionId : String? = null,
	@SerialName("amount") val amount : Double,
	@SerialName("currency") val currency : String? = null,
	@SerialName("date") val date : String? = null,
	@SerialName("status") val status : String? = null,
	val isSuccess : Boolean? = null,
	val item: Item? = null,
	@SerialName("description") val description : String? = null,
	@SerialName("merchant") val merchant: Merchant? = null,
	@SerialName("metadata") val metadata: Metadata? = null,
	@SerialName("outlet_code") val code: String? = null,
	@SerialName("order") val order : Order? = null,
	@SerialName("outlet_store") val store: Store? = null,
	@SerialName("payment_method") val paymentMethod : String? = null,
	val reference: String? = null
){
	/**
	 * date and date2 are separate fields: "date" fills date, while "createdAt" fills date2. amount
	 * has no default, so a reference without it fails to decode.
	 */
	@Serializable
	class TransactionReference(
		val amount                  : Double,
		val amountType           	: String? = null,
		val currency                : String? = null,
		val order                   : Order? = null,
		val date                    : String? = null,
		val rewards                 : List<Reward>? = null,
		val status                  : String? = null,
		@SerialName("createdAt")
		val date2                   : String? = null
	) {
		/**
		 * An absent adminFee or total reads as 0.0, but an explicit null adminFee stays null.
		 */
		@Serializable
		data class Order(
			val adminFee: Double? = 0.0,
			val category: String? = null,
			val image: String? = null,
			val isDigital: Boolean? = null,
			val orderNumber: String? = null,
			val otherItemCount: Int? = null,
			val quantity: Int? = null,
			val status: String? = null,
			val total : Double = 0.0,
			val type: String? = null,
			val items: List<ItemOrder>? = null
		)
	}
}
