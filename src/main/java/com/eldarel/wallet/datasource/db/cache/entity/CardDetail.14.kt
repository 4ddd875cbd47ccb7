package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import com.google.gson.annotations.SerializedName
import json.jsonFormat
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Cached per-card data, one row per card, since card_id is the primary key. The menu list columns
 * are stored as JSON text through MenuListConverter.
 */
@Entity(tableName = "cache_card_details")
data class CardDetail(
    @PrimaryKey @ColumnInfo(name = "card_id") val cardId: String,

    @ColumnInfo(name = "bgColor") val bgColor: String? = null,
    @ColumnInfo(name = "bgUrl") val bgUrl: String? = null,

    @ColumnInfo(name = "scan_value") val scanValue: String? = null,
    @ColumnInfo(name = "scan_type") val scanType: String? = null,

    @ColumnInfo(name = "sync") val sync: String? = null,

    @ColumnInfo(name = "points") val points: String? = null,
    @ColumnInfo(name = "last_update_points") val lastUpdatePoints: String? = null,
    @ColumnInfo(name = "last_update_stamps") val lastUpdateStamps: String? = null,
    @ColumnInfo(name = "stampHash") val stampHash: String? = null,
    @ColumnInfo(name = "stampSrc") val stampSrc: String? = null,

    @ColumnInfo(name = "grid_menus") val gridMenus: List<Menu>? = null,
    @ColumnInfo(name = "list_menus") val listMenus: List<Menu>? = null,
    @ColumnInfo(name = "tabs") val tabs: List<String>? = null,
) : Parcelable {
    /**
     * Fields are read in declaration order, so anything that writes a CardDetail to a Parcel must
     * write them in exactly this order. cardId must not be null, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        cardId = parcel.readString()!!,
        bgColor = parcel.readString(),
        bgUrl = parcel.readString(),
        scanValue = parcel.readString(),
        scanType = parcel.readString(),
        sync = parcel.readString(),
        points = parcel.readString(),
        lastUpdatePoints = parcel.readString(),
        lastUpdateStamps = parcel.readString(),
        stampHash = parcel.readString(),
        stampSrc = parcel.readString(),
        gridMenus = parcel.createTypedArrayList(Menu.CREATOR),
        listMenus = parcel.createTypedArrayList(Menu.CREATOR),
        tabs = parcel.createStringArrayList(),
    )

    /**
     * Builds an instance with an empty cardId, with every other field at its null default.
     */
    constructor() : this(cardId = "")

    @Serializable
    data class Menu(
        val position: Int,
        val name: String,
        val icon: String?,
        val show: Boolean,
        val type: Type,
    ) : Parcelable {

        @Serializable
        class Key(
            @SerializedName("feature") val feature: String,
            @SerializedName("subFeature") val subFeature: String,
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes feature then subFeature. KeyCreator reads them back in that order.
             */
            override fun writeToParcel(parcel: Parcel, p1: Int) {
                parcel.apply {
                    writeString(feature)
                    writeString(subFeature)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Key> = KeyCreator()
            }

            class KeyCreator : Parcelable.Creator<Key> {
                /**
                 * Both strings are required; a null in the parcel makes the !! throw.
                 */
                override fun createFromParcel(source: Parcel): Key = Key(
                    feature = source.readString()!!,
                    subFeature = source.readString()!!
                )

                override fun newArray(size: Int): Array<Key?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Serializable
        sealed class Type : Parcelable {
            /**
             * Returns false for null or when the two subclasses differ. Otherwise it compares only
             * the payload: key, perkId or link. Undefined compares both its type and its key.
             */
            fun isSameType(other: Type?): Boolean {
                if (other == null) return false

                val isSame = if (this is InApp && other is InApp) {
                    (key == other.key)
                } else if (this is Privilege && other is Privilege) {
                    (perkId == other.perkId)
                } else if (this is ExternalLink && other is ExternalLink) {
                    (link == other.link)
                } else if (this is Undefined && other is Undefined) {
                    (type == other.type && key == other.key)
                } else false

                return isSame
            }

            @Serializable
            class InApp(val key: Key) : Type() {
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * writeParcelable stores the class name with the data, so the reader must use
                 * readParcelable with a class loader that can load Key.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeParcelable(key, flags)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<InApp> = InAppCreator()
                }

                class InAppCreator : Parcelable.Creator<InApp> {
                    override fun createFromParcel(source: Parcel): InApp {
                        return InApp(
                            key = source.readParcelable(InApp::class.java.classLoader)!!
                        )
                    }

                    override fun newArray(size: Int): Array<InApp?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            @Serializable
            class Privilege(val perkId: String?) : Type() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(perkId)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Privilege> = PrivilegeCreator()
                }

                class PrivilegeCreator : Parcelable.Creator<Privilege> {
                    override fun createFromParcel(source: Parcel): Privilege {
                        return Privilege(
                            perkId = source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Privilege?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            @Serializable
            class ExternalLink(val link: String?) : Type() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(link)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ExternalLink> = ExternalLinkCreator()
                }

                class ExternalLinkCreator : Parcelable.Creator<ExternalLink> {
                    override fun createFromParcel(source: Parcel): ExternalLink {
                        return ExternalLink(
                            link = source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<ExternalLink?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            @Serializable
            class Undefined(
                val type: String,
                val key: String?
            ) : Type() {
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Writes type then key. UndefinedCreator reads them in that order, and type must
                 * be non-null.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(type)
                    dest.writeString(key)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Undefined> = UndefinedCreator()
                }

                class UndefinedCreator : Parcelable.Creator<Undefined> {
                    override fun createFromParcel(source: Parcel): Undefined {
                        return Undefined(
                            type = source.readString()!!,
                            key = source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Undefined?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object {
                /**
                 * Matching is exact and case-sensitive, so "in_app" falls through to Undefined.
                 * Any other non-blank type is kept as Undefined, so its raw type and key survive a
                 * round trip. A null or blank type gives null.
                 */
                fun create(type: String?, key: String?): Type? {
                    return when {
                        // The type!! calls are safe because isNullOrBlank has already ruled out
                        // null.
                        !type.isNullOrBlank() && type!!.equals("IN_APP") -> Key.of(key).let { k ->
                            InApp(key = k)
                        }
                        !type.isNullOrBlank() && type!!.equals("PRIVILEGE") ->
                            Privilege(perkId = key)
                        !type.isNullOrBlank() && type!!.equals("EXTERNAL_LINK") ->
                            ExternalLink(link = key)
                        !type.isNullOrBlank() -> Undefined(
                            type = type!!,
                            key = key
                        )
                        else -> null
                    }
                }
            }
        }

        // Room converter for the grid_menus and list_menus columns.
        object MenuListConverter {
            @TypeConverter
            fun toJson(menus: List<Menu>?): String? {
                // An empty list is stored as NULL, just like a null list. Reading it back gives
                // null, not emptyList(), so callers cannot tell the two apart after a round trip.
                return if (!menus.isNullOrEmpty()) jsonFormat.encodeToString(ListSerializer(Menu.serializer()), menus) else null
            }

            @TypeConverter
            fun fromJson(menuJson: String?): List<Menu>? {
                // A blank or null column decodes to null. Malformed JSON is not caught here, so
                // the decoder's exception reaches the Room query.
                return if (!menuJson.isNullOrBlank()) jsonFormat.decodeFromString(ListSerializer(Menu.serializer()), menuJson) else null
            }
        }
    }
}
