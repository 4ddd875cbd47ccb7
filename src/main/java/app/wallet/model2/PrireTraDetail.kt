/*
 * Holds the detail of a program record for the app, with optional nested subscription, landing
 * page and card data. Each nested part can be null independently of the others.
 */
package app.wallet.model2

/**
 * isLocked is the only non-null top-level field; the mapper sets it to false when the response
 * omits it.
 */
data class PrireTraDetail(
        val id: String?,
        val programId: String?,
        val programName: String?,
        val merchantName: String?,
        val status: String?,
        val isLocked: Boolean,
        val imageUrl: String?,
        
        val subscription: Subscription?,
        val landingPage: LandingPage?,
        val card: Card?,
        val outletLocation: DistributorState?
) {
    /**
     * Every pricing field defaults to null, so any subset of them may be present.
     */
    data class Subscription(
            val id: String? = null,
            
            val priceTag1: String? = null,
            val priceTag2: String? = null,
            val savedPrice: String? = null,
            val periodType: String? = null,
            val periodValue: Int? = null,
            val price: Double? = null
    )
    /**
     * cardNo is non-null, so a Card exists only once a number is known.
     */
    data class Card(
            val cardNo: String,
            val walletId: String?
    )
    
    data class LandingPage(
            val description: String? = null,
            val imageUrl: String? = null
    )
}
