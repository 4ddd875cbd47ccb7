package app.wallet.model2

// Which layout an order's detail screen takes: a point exchange, or any other order.
enum class MembershipType {
    POINT_EXCHANGE,
    OTHERS
}
