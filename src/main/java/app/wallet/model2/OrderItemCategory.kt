/*
 * Classifies an order item as either a point exchange or anything else.
 */
package app.wallet.model2

enum class OrderItemCategory {
    POINT_EXCHANGE,
    OTHERS
}
