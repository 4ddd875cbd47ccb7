/*
 * Adapts two different sources, a voucher and a daily reward from a card subscription, into one
 * Parcelable shape, so wallet screens can read image, name, dates, status flags and quantity
 * without checking which source they hold. Each subclass fills every base field from its wrapped
 * object when it is constructed.
 */
package app.wallet.model

import android.os.Parcelable
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import kotlinx.parcelize.Parcelize

sealed class WalletItem(
    val imageUrl: String?,
    val programName: String?,
    val expired: String?,
    val usedAt: String?,
    val isUsed: Boolean,
    val isActive: Boolean,
    val isSuspended: Boolean,
    val isExpired: Boolean,
    val isReachLimitDailyUsage: Boolean,
    val quantity: Int,
) : Parcelable {

    /**
     * Only the voucher is parcelled, so the constructor rebuilds the base fields from it on
     * unparcel. Quantity falls back to 1 when the voucher reports no total: null becomes 1, while
     * 3 stays 3.
     */
    @Parcelize
    data class EgiftItem(val voucher: Voucher) : WalletItem(
        imageUrl = voucher.getImageUrl(),
        programName = voucher.getName(),
        expired = voucher.getExpiredAt(),
        usedAt = voucher.getUsedAt(),
        isUsed = voucher.isUsed,
        isActive = voucher.isActive(),
        isSuspended = voucher.isSuspended(),
        isExpired = voucher.isExpired(),
        isReachLimitDailyUsage = voucher.isReachLimitDailyUsage(),
        quantity = voucher.getTotalEgift() ?: 1,
    )

    /**
     * Rewards have no expiry or use date, are always active, unsuspended and unexpired, and come
     * one at a time; a claimed reward counts as used.
     */
    @Parcelize
    data class RewardItem(val reward: CardDetail.CardSubscription.DailyRewards) : WalletItem(
        imageUrl = reward.imageUrl,
        programName = reward.rewardName,
        expired = null,
        usedAt = null,
        isUsed = reward.claimed,
        isActive = true,
        isSuspended = false,
        isExpired = false,
        isReachLimitDailyUsage = false,
        quantity = 1,
    )

}
