package app.deeplink

sealed class DeeplinkTarget {
    open class Card2(val cardNumber: String, private val walletId: Long?) : DeeplinkTarget() {
        class CardMission(cardNumber: String, walletId: Long?, val missionId: Int,  val taskId: Int?) : Card2(cardNumber, walletId)
    }

    sealed class Tab : DeeplinkTarget() {
        object PrivilegesTab : Tab()
        object ShopTab : Tab()
        object RedeemTab : Tab()
    }

    class PerkTarget(val perkId: Int, val cardId: Int): DeeplinkTarget()

    object VouchersTarget : DeeplinkTarget()

    class EGift(val mId: String, val number: String) : DeeplinkTarget()

    class OrderTarget(val orderNumber: String) : DeeplinkTarget()

    class TransactionTarget(val id: Long) : DeeplinkTarget()

    class UrlTarget(val url: String) : DeeplinkTarget()

    sealed class Query : DeeplinkTarget() {
        class CardWalletQuery(private val cardId: String, val cardNumber: String, val walletId: String?) : Query()
        class PrivilegesQuery(val cardNumber: String) : Query()
        class QrisQuery(val cardNumber: String) : Query()
        class RedeemMealsQuery(val cardNumber: String) : Query()
        class VoucherQuery(val cardId: String, val cardNumber: String) : Query()
        class PerkQuery(val perkId: String, val cardId: String?) : Query()
        class RedeemQuery(val cardNumber: String, val itemId: String?, val catalogId: String?, val categoryId: String?, val itemType: String?) : Query()
        class ChallengeQuery(val cardId: String, val missionId: String, val taskId: String?) : Query()
        class ShopQuery(val cardNumber: String) : Query()
        class OrderQuery(val orderNumber: String): Query()
        class TransactionQuery(val id: String): Query()
        class EGiftQuery(val mId: String, val number: String): Query()
    }
}
