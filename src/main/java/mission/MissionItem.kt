package mission

import app.ui2.DateTimeUtils
import app.wallet.model2.MerchantCurrency
import com.eldarel.common.model.network.response.MissionDetailResponse
import com.eldarel.common.model.network.response.MissionListResponse

/**
 * A target mission with its amounts ready to show: achieved and target in the merchant's currency
 * (or with the mission's unit when it has one), date its end as the screens show dates, extraText "achieved / target".
 */
class MissionItem<T>(
    val item: T,
    val achieved: String,
    val target: String,
    val date: String?
) {
    val extraText: String get() = "$achieved / $target"

    override fun equals(other: Any?): Boolean = other is MissionItem<*> && other.item == item

    override fun hashCode(): Int = item.hashCode()
}

fun MissionItem(currency: MerchantCurrency?, item: MissionListResponse.Data) =
    MissionItem(item, amount(currency, item.achievement, item.unit), amount(currency, item.target, item.unit), DateTimeUtils.formatDateOrDash(item.expiredAt))

fun MissionItem(currency: MerchantCurrency?, item: MissionDetailResponse) =
    MissionItem(item, amount(currency, item.achievement, item.unit), amount(currency, item.target, item.unit), DateTimeUtils.formatDateOrDash(item.expiredAt))

private fun amount(currency: MerchantCurrency?, value: Double?, unit: String?): String {
    val v = value ?: 0.0
    if (unit.isNullOrBlank() && currency != null) return currency.format(v)
    val number = if (v % 1.0 == 0.0) String.format("%,d", v.toLong()) else String.format("%,.2f", v)
    return if (unit.isNullOrBlank()) number else "$number $unit"
}
