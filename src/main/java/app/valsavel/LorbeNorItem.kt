/*
 * Parcelable holder of an item's id, masked program id, optional rewards, category, image URL and
 * name, with hand-written equality, hashing and toString. writeToParcel and LorbeNorItemCreator
 * must keep the same field order: id, masked program id, a 0/1 rewards flag followed by the size
 * and each reward, then category, image URL and name.
 */
package app.valsavel

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.LorbeNorItemListResponse

class LorbeNorItem(
    val id: String,
    val maskedProgramId: String,
    val rewards: List<LorbeNorItemListResponse.Data.Reward>?,
    val categoryId: String?,
    val imageUrl: String?,
    val name: String?,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(maskedProgramId)
    // A leading 0 marks a null list, so it reads back as null rather than as an empty list; 1 is
    // followed by the count. For example, two rewards write 1, 2, reward, reward.
    if (rewards == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(rewards.size)
      rewards.forEach {
        dest.writeParcelable(it, flags)
      }
    }
    dest.writeString(categoryId)
    dest.writeString(imageUrl)
    dest.writeString(name)
  }

  class LorbeNorItemCreator : Parcelable.Creator<LorbeNorItem> {
    override fun createFromParcel(parcel: Parcel): LorbeNorItem {
      return LorbeNorItem(
          id = parcel.readString()!!,
          maskedProgramId = parcel.readString()!!,
          rewards =
              if (parcel.readInt() == 0) {
                null
              } else {
                val size = parcel.readInt()
                val list = ArrayList<LorbeNorItemListResponse.Data.Reward?>(size)
                // Rewards are read one by one with this class's class loader, in the order they
                // were written.
                repeat(size) { list.add(parcel.readParcelable(LorbeNorItem::class.java.classLoader)) }
                list as List<LorbeNorItemListResponse.Data.Reward>
              },
          categoryId = parcel.readString(),
          imageUrl = parcel.readString(),
          name = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<LorbeNorItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    @JvmField val CREATOR: Parcelable.Creator<LorbeNorItem> = LorbeNorItemCreator()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LorbeNorItem) return false

    if (id != other.id) return false
    if (maskedProgramId != other.maskedProgramId) return false
    // List equality compares the rewards element by element, in order.
    if (rewards != other.rewards) return false
    if (categoryId != other.categoryId) return false
    if (imageUrl != other.imageUrl) return false
    if (name != other.name) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + maskedProgramId.hashCode()
    // Null fields add 0, which stays consistent with equals treating two nulls as equal.
    result = 31 * result + (rewards?.hashCode() ?: 0)
    result = 31 * result + (categoryId?.hashCode() ?: 0)
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ItemMgl(" +
        "id=$id, " +
        "maskedProgramId=$maskedProgramId, " +
        "rewards=$rewards, " +
        "categoryId=$categoryId, " +
        "imageUrl=$imageUrl, " +
        "name=$name)"
  }
}
