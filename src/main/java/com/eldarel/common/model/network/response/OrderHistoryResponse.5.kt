package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * totalAmount and totalPrice have no defaults, so decoding throws a SerializationException when
 * either key is absent. Every other field falls back to null.
 */
@Serializable
data class OrderHistoryResponse(
	private val fees: List<Fee>? = null,
	private val orderGuid: String? = null,
	private val orderItems: List<OrderItem>? = null,
	private val payments: List<OrderPayment>? = null,
	private val vendors: List<OrderVendors>? = null,
	private val status: String? = null,
	private val createdAt: String? = null,
	private val message: String? = null,
	private val totalAmount: Double,
	private val totalPrice: Double,
	private val tokenPayment: TokenPayment? = null,
	private val orderNumber: String? = null,
	private val discount: Double? = null
) {

	/**
	 * price and quantity are required in the same way, so one item missing either key fails the
	 * whole response.
	 */
	@Serializable
	data class OrderItem(
		private val orderItemGuid: String? = null,
		private val name: String? = null,
		private val imageUrl: String? = null,
		private val priceFormatted: String? = null,
		private val price: Double,
		private val quantity: Int,
		private val awbOrder: ResponseAwbOrder? = null,
		private val totalPriceFormatted: String? = null,
		private val vendorResponse: VendorResponse? = null,
		private val sku: String? = null,
		private val itemStatus: String? = null,
		private val notes: String? = null
	) {

		@Serializable
		data class VendorResponse(
			private val integrationResponse: List<ResponseOrderVendorIntegration>? = null,
			private val transaction: Transaction? = null
		) {

			/**
			 * Only the fields marked with SerialName read snake_case keys; the others match JSON
			 * keys by property name. A missing item_id decodes as 0L, so it can't be told apart
			 * from an id of 0.
			 */
			@Serializable
			data class ResponseOrderVendorIntegration(
				@SerialName("item_id")
				private val itemId: Long = 0L,
				private val brand: String? = null,
				@SerialName("mid")
				private val mId: String? = null,
				@SerialName("egift_code")
				private val eVoucherCode: String? = null,
				@SerialName("program_name")
				private val programName: String? = null,
				@SerialName("egift_type")
				private val eVoucherType: String? = null,
				@SerialName("expired_date")
				private val expiredDate: String? = null,
				private val exchangeAmount: Double? = null,
				private val status: String? = null,
				@SerialName("reference_no")
				private val referenceNo: String? = null,
				private val manualExchange: Boolean? = null
			) {
			}

		}

	}

}
