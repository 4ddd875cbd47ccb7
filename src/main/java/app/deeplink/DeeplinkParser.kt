package app.deeplink

object DeeplinkParser {
    fun parse(schema: String, host: String, deeplink: String): DeeplinkTarget? {
        return try {
            // The check is contains, not startsWith, so the schema may appear anywhere in the
            // string.
            if (!deeplink.contains(schema)) {
                if (isHttpUrl(deeplink)) {
                    // Http links to one of these domains fall through to null rather than becoming
                    // a UrlTarget.
                    val deeplinkUrl = listOf("links.example", "links-alternate.example", "links.test.example", "links-alternate.test.example").firstOrNull { deeplink.contains(it) }

                    if (deeplinkUrl == null) {
                        return DeeplinkTarget.UrlTarget(deeplink)
                    }
                }

                return null
            }

            val parsedString = deeplink.replace("${schema}://${host}/".toRegex(), "")
            // Trailing empty parts are dropped, so "shop/" gives ["shop"]; an empty remainder
            // gives an empty array, and segments[0] then throws into the catch.
            val segments = parsedString.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // In query form such as "card?card_id=1&card_number=2", only the first segment is
            // read.
            if (segments[0].contains("?")) parseQuery(segments[0])
            else parseSegments(segments)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun parseSegments(segments: Array<String>): DeeplinkTarget? {
        try {
            if (segments.isEmpty()) return null

            // lastSegment cuts off any "?" part, so "shop?x=1" still matches "shop".
            when (lastSegment(segments[0])) {
                "privileges" -> return DeeplinkTarget.Tab.PrivilegesTab
                "shop" -> return DeeplinkTarget.Tab.ShopTab
                "vouchers" -> return DeeplinkTarget.VouchersTarget
                "redeem" -> return DeeplinkTarget.Tab.RedeemTab
                "perks" -> {
                    // A missing segment throws and ends as null, while a non-numeric id becomes 0.
                    val perkId: Int = lastSegment(segments[1]).toIntOrNull() ?: 0
                    val cardId: Int = lastSegment(segments[2]).toIntOrNull() ?: 0
                    return DeeplinkTarget.PerkTarget(perkId, cardId)
                }
                "card", "referral" -> {
                    val cardNo = lastSegment(segments[1])
                    // When the third segment is "channel-incentives" it is not numeric, so
                    // walletId is null.
                    val walletId: Long? = segments.getOrNull(2)?.let { lastSegment(it) }?.toLongOrNull()

                    // "card/ABC/channel-incentives/mission-activities/7/tasks/9" gives
                    // CardMission("ABC", null, 7, 9); index 5 is skipped and not checked.
                    return if (segments.getOrNull(2)?.let { lastSegment(it) == "channel-incentives" } == true &&
                                segments.getOrNull(3)?.let { lastSegment(it) == "mission-activities" } == true)
                    {
                        val missionId = segments.getOrNull(4)?.let { lastSegment(it) }?.toIntOrNull()
                        val taskId = segments.getOrNull(6)?.let { lastSegment(it) }?.toIntOrNull()

                        // A non-numeric mission id falls back to a plain Card2.
                        if (missionId != null) DeeplinkTarget.Card2.CardMission(cardNo, walletId, missionId, taskId)
                        else DeeplinkTarget.Card2(cardNo, walletId)
                    } else {
                        DeeplinkTarget.Card2(cardNo, walletId)
                    }
                }
                "egift" -> {
                    val mId = lastSegment(segments[1])
                    val number = lastSegment(segments[2])
                    return DeeplinkTarget.EGift(mId, number)
                }
                "order" -> {
                    val orderNo = lastSegment(segments[1])
                    return DeeplinkTarget.OrderTarget(orderNo)
                }
                "transaction" -> {
                    val transactionId = lastSegment(segments[1]).toLongOrNull() ?: 0L
                    // "0", negative or non-numeric ids return null; only a positive id gives a
                    // TransactionTarget.
                    return if (transactionId <= 0) null else DeeplinkTarget.TransactionTarget(transactionId)
                }
            }

            // A first segment outside the listed names yields null.
            return null;
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun parseQuery(query: String): DeeplinkTarget? {
        try {
            // Only the text between the first and second "?" is read as parameters.
            val parsed = query.split("?")
            if (parsed.isEmpty()) return null

            val base = parsed[0]
            val params: MutableMap<String, String> = HashMap()

            if (parsed.size > 1) {
                val variables = parsed[1].split("&")
                for (variable in variables) {
                    val keyValue = variable.split("=")
                    // A pair needs exactly one "=", so "a=b=c" and "flag" are dropped; a repeated
                    // key keeps its last value, and values stay raw with no decoding.
                    // "card?card_id=5&card_number=88&wallet_id=3" gives CardWalletQuery("5", "88",
                    // "3").
                    if (keyValue.size == 2) {
                        params[keyValue[0]] = keyValue[1]
                    }
                }
            }

            val cardNumber = params["card_number"]
            val cardId = params["card_id"]

            // Each base needs its own parameters; if a required one is missing or blank, the
            // result is null.
            return when(base) {
                "privileges" -> {
                    if (cardNumber.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.PrivilegesQuery(cardNumber)
                }
                "card", "referral" -> {
                    if (cardId.isNullOrBlank() || cardNumber.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.CardWalletQuery(cardId, cardNumber, params["wallet_id"])
                }
                "qris" -> {
                    if (cardNumber.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.QrisQuery(cardNumber)
                }
                "redeem" -> {
                    if (cardNumber.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.RedeemQuery(cardNumber, params["item_id"], params["catalog_id"], params["category_id"], params["item_type"])
                }
                "redeem-meals" -> {
                    if (cardNumber.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.RedeemMealsQuery(cardNumber)
                }
                "vouchers" -> {
                    // Vouchers never returns null here; without both ids it opens the plain
                    // VouchersTarget.
                    if (cardId.isNullOrBlank() || cardNumber.isNullOrBlank()) DeeplinkTarget.VouchersTarget
                    else DeeplinkTarget.Query.VoucherQuery(cardId, cardNumber)
                }
                "challenges" -> {
                    val mission = params["mission_id"]
                    val task = params["task_id"]

                    // Challenges need mission_id and card_id, and card_number is not read.
                    if (mission.isNullOrBlank() || cardId.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.ChallengeQuery(cardId, mission, task)
                }
                "shop" -> {
                    if (cardNumber.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.ShopQuery(cardNumber)
                }
                "perks" -> {
                    val perkId = params["perk_id"]
                    // card_id is optional for perks and is passed on as null when absent.
                    if (perkId.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.PerkQuery(perkId, cardId)
                }
                "egift" -> {
                    val mId = params["mid"]
                    val number = params["number"]
                    if (mId.isNullOrBlank() || number.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.EGiftQuery(mId, number)
                }
                "order" -> {
                    val orderNo = params["order_id"]
                    if (orderNo.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.OrderQuery(orderNo)
                }
                "transaction" -> {
                    val transactionId = params["transaction_id"]
                    if (transactionId.isNullOrBlank()) return null
                    else DeeplinkTarget.Query.TransactionQuery(transactionId)
                }
                else -> return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Unlike parse, this ignores any query form and takes the perk id from the third segment and
     * the card id from the fourth, so "x/y/12/34" gives PerkTarget(12, 34).
     */
    fun parsePerks(schema: String, host: String, deeplink: String): DeeplinkTarget? {
        if (!deeplink.contains(schema)) return null

        return try {
            val parsedString =
                deeplink.replace("${schema}://${host}/".toRegex(), "")
            val segments =
                parsedString.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            // Fewer than four segments still reach the index reads below, which throw and return
            // null through the catch.
            if (segments.isEmpty()) return null;

            // A non-numeric id becomes 0 rather than failing.
            val perkId: Int = lastSegment(segments[2]).toIntOrNull() ?: 0
            val cardId: Int = lastSegment(segments[3]).toIntOrNull() ?: 0
            return DeeplinkTarget.PerkTarget(perkId, cardId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // part of the segment before any "?"
    private fun lastSegment(segment: String): String {
        // A segment that is empty or starts with "?" leaves an empty array, so [0] throws; the
        // callers' catch blocks turn that into null.
        return segment
            .split("\\?".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()[0]
    }

    private fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    /**
     * Path-form targets carry parsed numbers, while Query subclasses keep parameters as raw
     * strings.
     */
    sealed class DeeplinkTarget {
        open class Card2(val cardNumber: String, private val walletId: Long?) : DeeplinkTarget() {
            /**
             * CardMission is a Card2, so a when on these types must test CardMission first, or the
             * Card2 branch catches it.
             */
            class CardMission(cardNumber: String, walletId: Long?, val missionId: Int,  val taskId: Int?) : Card2(cardNumber, walletId)
        }

        sealed class Tab : DeeplinkTarget() {
            object PrivilegesTab : Tab()
            object ShopTab : Tab()
            object RedeemTab : Tab()
        }

        class PerkTarget(val perkId: Int, val cardId: Int): DeeplinkTarget()

        object VouchersTarget : DeeplinkTarget()

        class EGift(val merchantId: String, val number: String) : DeeplinkTarget()

        class OrderTarget(val orderNumber: String) : DeeplinkTarget()

        class TransactionTarget(val transactionId: Long) : DeeplinkTarget()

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
            class TransactionQuery(val transactionId: String): Query()
            class EGiftQuery(val merchantId: String, val number: String): Query()
        }
    }
}
