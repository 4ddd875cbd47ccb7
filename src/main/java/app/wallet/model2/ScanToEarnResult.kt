/*
 * Holds a scan-to-earn result: an optional id plus exactly one reward, either cash points or a
 * merchant e-gift. It overrides equality, hashing and text form by hand.
 */
package app.wallet.model2

class ScanToEarnResult(
    val id: String?,
    val reward: ScanReward,
) {
    sealed class ScanReward {
        class CashReward(
            val amount: Double,
            val name: String,
            val programName: String,
            val cardNumber: String?,
        ) : ScanReward()

        class MerchantReward(
            val name: String,
            val merchantName: String,
            val mId: String,
            val number: String,
        ) : ScanReward()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanToEarnResult) return false

        if (id != other.id) return false
        // The reward classes do not override equals, so results are equal only when they share the
        // same reward instance.
        if (reward != other.reward) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + reward.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScanToEarn(id=$id, reward=$reward)"
    }
}
