package app.wallet.model

import android.os.Parcelable
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import kotlinx.parcelize.Parcelize

/**
 * Common fields let vouchers and daily rewards render alike. Each subclass fills them from the
 * value it wraps.
 */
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
     * Quantity falls back to 1 when the voucher gives none.
     */
    @Parcelize
    data class Egift(val value: Voucher) : WalletItem(
        imageUrl = value.d(),
        programName = value.j(),
        expired = value.b(),
        usedAt = value.n(),
        isUsed = value.u(),
        isActive = value.p(),
        isSuspended = value.t(),
        isExpired = value.r(),
        isReachLimitDailyUsage = value.s(),
        quantity = value.m() ?: 1,
    )

    /**
     * Rewards have no expiry or use date and are always active, unsuspended and unexpired.
     */
    @Parcelize
    data class Reward(val value: CardDetail.CardSubscription.DailyRewards) : WalletItem(
        imageUrl = value.b(),
        programName = value.d(),
        expired = null,
        usedAt = null,
        isUsed = value.a(),
        isActive = true,
        isSuspended = false,
        isExpired = false,
        isReachLimitDailyUsage = value.g(),
        quantity = value.c(),
    )

}
