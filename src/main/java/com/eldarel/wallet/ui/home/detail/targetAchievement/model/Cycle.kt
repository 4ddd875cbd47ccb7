/*
 * Defines three reporting cycles, each tied to a string resource. The enum is Parcelable by hand:
 * writeToParcel stores the constant name and the creator restores it with valueOf. It is also
 * @Serializable, so lists of cycles convert to and from JSON through the shared
 * StorageModule.jsonFormat. fromName gives a lenient lookup that returns null for unknown names.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement.model

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.wallet.R
import app.di.module.StorageModule
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
enum class Cycle(val stringRes: Int) : Parcelable {
    Monthly(R.string.mission_cycle_monthly_v2),
    Quarterly(R.string.mission_cycle_quarterly_v2),
    Yearly(R.string.mission_cycle_yearly_v2);

    /**
     * Both directions pass null through unchanged and use the enum's generated serializer wrapped
     * in a list serializer.
     */
    object CycleListConverter {
        fun toJson(list: List<Cycle>?): String? {
            return list?.let { StorageModule.jsonFormat.encodeToString(ListSerializer(serializer()), it) }
        }

        fun fromJson(value: String?): List<Cycle>? {
            return value?.let { StorageModule.jsonFormat.decodeFromString(ListSerializer(serializer()), it) }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name is written, and createFromParcel depends on that name matching a
        // constant.
        parcel.writeString(name)
    }

    object CycleParcelCreator : Parcelable.Creator<Cycle> {
        override fun createFromParcel(parcel: Parcel): Cycle {
            // valueOf throws IllegalArgumentException for an unknown name, and !! throws if a null
            // string is read.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Cycle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cycle> = CycleParcelCreator

        /**
         * Unlike valueOf, the match ignores case and returns null instead of throwing. For
         * example, "monthly" gives Monthly and "weekly" gives null.
         */
        fun fromName(name: String): Cycle? {
            return when {
                name.equals("Monthly", ignoreCase = true) -> Monthly
                name.equals("Quarterly", ignoreCase = true) -> Quarterly
                name.equals("Yearly", ignoreCase = true) -> Yearly
                else -> null
            }
        }
    }
}
