package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.di.module.StorageModule
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Namespace that groups the card menu models and holds no state of its own.
 */
object CardDetail {

    /**
     * One card menu entry. Its Parcel layout is written field by field in writeToParcel and read
     * back in the same order by CREATOR.
     */
    @Serializable
    data class Menu(
        val position: Int,
        val name: String? = null,
        val icon: String?,
        val show: Boolean = false,
        val type: Type?
    ) : Parcelable {

        /**
         * Each Type object parcels as a single marker int, and the object itself is recovered from
         * the class name that writeParcelable records, not from that int. In JSON this sealed
         * class is tagged by serial name, which defaults to the fully qualified class name, so
         * renaming or moving an object stops stored JSON from decoding.
         */
        @Serializable
        sealed class Type : Parcelable {
            @Serializable
            object MY_VOUCHER : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<MY_VOUCHER> = object : Parcelable.Creator<MY_VOUCHER> {
                    override fun createFromParcel(parcel: Parcel): MY_VOUCHER {
                        // Consumes the marker int from writeToParcel so later reads stay aligned.
                        // Its value is never checked, and every object below reads it the same
                        // way.
                        parcel.readInt()
                        return MY_VOUCHER
                    }

                    override fun newArray(size: Int): Array<MY_VOUCHER?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                /**
                 * Placeholder that gives the read side exactly one int to skip. If this write
                 * changes, createFromParcel must change with it.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
            @Serializable
            object CLAIM_POINT : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<CLAIM_POINT> = object : Parcelable.Creator<CLAIM_POINT> {
                    override fun createFromParcel(parcel: Parcel): CLAIM_POINT {
                        parcel.readInt()
                        return CLAIM_POINT
                    }

                    override fun newArray(size: Int): Array<CLAIM_POINT?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
            @Serializable
            object ADD_FRIEND : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<ADD_FRIEND> = object : Parcelable.Creator<ADD_FRIEND> {
                    override fun createFromParcel(parcel: Parcel): ADD_FRIEND {
                        parcel.readInt()
                        return ADD_FRIEND
                    }

                    override fun newArray(size: Int): Array<ADD_FRIEND?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
            @Serializable
            object TRADING_CARD : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<TRADING_CARD> = object : Parcelable.Creator<TRADING_CARD> {
                    override fun createFromParcel(parcel: Parcel): TRADING_CARD {
                        parcel.readInt()
                        return TRADING_CARD
                    }

                    override fun newArray(size: Int): Array<TRADING_CARD?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
            @Serializable
            object DUMMY : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<DUMMY> = object : Parcelable.Creator<DUMMY> {
                    override fun createFromParcel(parcel: Parcel): DUMMY {
                        parcel.readInt()
                        return DUMMY
                    }

                    override fun newArray(size: Int): Array<DUMMY?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
        }

        /**
         * The objects parcel like Type, with one skipped int. UNDEFINED carries the raw name
         * instead, so an unknown key keeps its text when parceled.
         */
        @Serializable
        @Keep
        sealed class Key : Parcelable {

            companion object {

                // Resolves a key by its object name, ignoring case; unknown names become UNDEFINED.
                fun of(key: String): Key {
                    // Matching uses each subclass's simpleName through Kotlin reflection, and
                    // @Keep on the objects keeps those names intact. UNDEFINED is a class, so its
                    // objectInstance is null, and the input "undefined" also yields
                    // UNDEFINED("undefined"). For example, "pay" and "PAY" both give PAY, and
                    // "rewards" gives UNDEFINED("rewards").
                    return Key::class
                        .sealedSubclasses
                        .firstOrNull { it.simpleName.equals(key, ignoreCase = true) }
                        ?.objectInstance ?: UNDEFINED(key)
                }
            }

            @Serializable
            class UNDEFINED(val value: String) : Key() {
                override fun describeContents(): Int { return 0 }
                /**
                 * value is non-null, so the !! in createFromParcel only fails when the parcel is
                 * out of step with this write.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(value) }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<UNDEFINED> = object : Parcelable.Creator<UNDEFINED> {
                        override fun createFromParcel(parcel: Parcel): UNDEFINED = UNDEFINED(parcel.readString()!!)
                        override fun newArray(size: Int): Array<UNDEFINED?> { return arrayOfNulls(size) }
                    }
                }
            }

            @Serializable
            @Keep
            object HISTORY : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<HISTORY> = object : Parcelable.Creator<HISTORY> {
                    override fun createFromParcel(parcel: Parcel): HISTORY {
                        parcel.readInt()
                        return HISTORY
                    }

                    override fun newArray(size: Int): Array<HISTORY?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object MY_VOUCHER : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<MY_VOUCHER> = object : Parcelable.Creator<MY_VOUCHER> {
                    override fun createFromParcel(parcel: Parcel): MY_VOUCHER {
                        parcel.readInt()
                        return MY_VOUCHER
                    }

                    override fun newArray(size: Int): Array<MY_VOUCHER?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object OFFER : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<OFFER> = object : Parcelable.Creator<OFFER> {
                    override fun createFromParcel(parcel: Parcel): OFFER {
                        parcel.readInt()
                        return OFFER
                    }

                    override fun newArray(size: Int): Array<OFFER?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object ORDER : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<ORDER> = object : Parcelable.Creator<ORDER> {
                    override fun createFromParcel(parcel: Parcel): ORDER {
                        parcel.readInt()
                        return ORDER
                    }

                    override fun newArray(size: Int): Array<ORDER?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object PAY : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<PAY> = object : Parcelable.Creator<PAY> {
                    override fun createFromParcel(parcel: Parcel): PAY {
                        parcel.readInt()
                        return PAY
                    }

                    override fun newArray(size: Int): Array<PAY?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object MISSION_ACTIVITIES : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<MISSION_ACTIVITIES> = object : Parcelable.Creator<MISSION_ACTIVITIES> {
                    override fun createFromParcel(parcel: Parcel): MISSION_ACTIVITIES {
                        parcel.readInt()
                        return MISSION_ACTIVITIES
                    }

                    override fun newArray(size: Int): Array<MISSION_ACTIVITIES?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object CLAIM_POINT : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<CLAIM_POINT> = object : Parcelable.Creator<CLAIM_POINT> {
                    override fun createFromParcel(parcel: Parcel): CLAIM_POINT {
                        parcel.readInt()
                        return CLAIM_POINT
                    }

                    override fun newArray(size: Int): Array<CLAIM_POINT?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object CONTACT_US : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<CONTACT_US> = object : Parcelable.Creator<CONTACT_US> {
                    override fun createFromParcel(parcel: Parcel): CONTACT_US {
                        parcel.readInt()
                        return CONTACT_US
                    }

                    override fun newArray(size: Int): Array<CONTACT_US?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
        }

        override fun describeContents(): Int { return 0 }

        /**
         * The order here is a contract with CREATOR: position, name, icon, show, type. Adding or
         * reordering a field needs the same change there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(position)
            parcel.writeString(name)
            parcel.writeString(icon)
            // The Boolean is stored as an int, 1 for true and 0 for false. On read, any non-zero
            // value means true.
            parcel.writeInt(if (show) 1 else 0)
            // Records the class name before the object's own data. A null type writes a null
            // marker, which readParcelable turns back into null.
            parcel.writeParcelable(type, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Menu> = object : Parcelable.Creator<Menu> {
                // Menu's class loader is passed so the Type subclass named in the parcel can be
                // loaded.
                override fun createFromParcel(parcel: Parcel): Menu = Menu(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readParcelable(Menu::class.java.classLoader)
                )
                override fun newArray(size: Int): Array<Menu?> { return arrayOfNulls(size) }
            }
        }

        // Stores menu lists as JSON; empty or blank input maps to null.
        object MenuListConverter {
            /**
             * An empty list is stored as null, so after a round trip it comes back as null rather
             * than an empty list.
             */
            fun toJson(list: List<Menu>?): String? {
                return list
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { StorageModule.jsonFormat.encodeToString(ListSerializer(Menu.serializer()), it) }
            }

            /**
             * Non-blank text that is not a valid menu list makes decodeFromString throw instead of
             * returning null.
             */
            fun fromJson(json: String?): List<Menu>? {
                return json
                    ?.takeIf { it.isNotBlank() }
                    ?.let { StorageModule.jsonFormat.decodeFromString(ListSerializer(Menu.serializer()), it) }
            }
        }
    }
}
