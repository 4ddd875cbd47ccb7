/*
 * Gives cached cards and vouchers one wallet-list shape by copying index, id, wallet id and number
 * from the wrapped entity into shared fields. Both subtypes are Parcelable by delegating to the
 * wrapped entity: writeToParcel writes only the entity, and the matching CREATOR reads it back and
 * wraps it again. On restore, the shared fields are rebuilt from the entity.
 */
package app.carddetail

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher

sealed class WalletItem(
    val index: Int,
    val id: String,
    val walletId: String,
    val number: String,
    val walletIds: List<String>
) : Parcelable {
    enum class WalletItemType(val string: String) {
        Voucher("eGift"),
        Card("Card")
    }

    /**
     * A card's walletIds always holds exactly one entry, its own walletId.
     */
    class CardItem(val value: Card) : WalletItem(
        index = value.index,
        id = value.id,
        walletId = value.walletId,
        number = value.number,
        walletIds = listOf(value.walletId)
    ) {
        // Parcel content is the wrapped card itself
        override fun writeToParcel(out: Parcel, flags: Int) {
            value.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android's Parcelable lookup finds it as the class's static CREATOR
         * field.
         */
        companion object CREATOR : Parcelable.Creator<CardItem> {
            override fun createFromParcel(parcel: Parcel): CardItem {
                return CardItem(Card.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<CardItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A voucher with no wallet id gets an empty string, and its walletIds list is always empty.
     */
    class VoucherItem(val value: Voucher) : WalletItem(
        index = value.getIndex(),
        id = value.id,
        walletId = value.getWalletId().orEmpty(),
        number = value.getNumber(),
        walletIds = emptyList()
    ) {
        // Parcel content is the wrapped voucher itself
        override fun writeToParcel(out: Parcel, flags: Int) {
            value.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VoucherItem> {
            override fun createFromParcel(parcel: Parcel): VoucherItem {
                return VoucherItem(Voucher.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<VoucherItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
