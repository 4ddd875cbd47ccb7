package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that omits any key still decodes. Callers must handle
 * null for each value, including createdAt, which is kept as an unparsed string.
 */
@Serializable
class OrderHistoryResponse(

  @SerialName("order_number")
  val orderNumber: String? = null,

  @SerialName("currency")
  val currency: String? = null,

  @SerialName("total_amount")
  val totalAmount: Double? = null,

  @SerialName("fees")
  val fees: List<Fee>? = null,

  @SerialName("items")
  val orderItems: List<OrderItem>? = null,

  @SerialName("created_at")
  val createdAt: String? = null,

  ) {

  @Serializable
  class OrderItem(
    @SerialName("category")
    val category: String? = null,

    @SerialName("image")
    val image: String? = null,

    @SerialName("awb_order")
    val awbOrder: ResponseAwbOrder? = null,

    @SerialName("item_code")
    val itemCode: String? = null
  ) {

    @Serializable
    class VendorResponse(
      @SerialName("integration_response")
      val integrationResponse: List<ResponseOrderVendorIntegration>? = null,

      @SerialName("transactions")
      val transaction: Transaction? = null

    ) {
      /**
       * These JSON keys are camelCase, unlike the snake_case keys elsewhere in this file, so the
       * serial names must stay exactly as written.
       */
      @Serializable
      data class Transaction(

        @SerialName("itemExecNumber")
        val itemExecNumber: String? = null,

        @SerialName("rawResponse")
        val rawResponse: RawResponse? = null

      ) {

        @Serializable
        data class RawResponse(
          @SerialName("attributes")
          val attributes: Attributes? = null
        )

        @Serializable
        data class Attributes(
          @SerialName("fulfillment_result")
          val fulfillmentResult: List<FulfillmentResult>? = null
        )

        @Serializable
        data class FulfillmentResult(
          @SerialName("name")
          val name: String? = null,

          @SerialName("value")
          val value: String? = null
        )
      }

    }
  }

}
