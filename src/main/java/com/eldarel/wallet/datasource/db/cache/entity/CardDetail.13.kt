package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.annotation.Keep
import app.di.module.StorageModule
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

class CardDetail {

    @Parcelize
    @Serializable
    class Menu(
        val name : String,
        val icon: String
    ) : Parcelable
    {
        // Stores a menu list as JSON; empty lists and blank strings map to null.
        object MenuListConverter {
            /**
             * An empty list round-trips as null, so readers cannot tell a stored empty menu from a
             * missing one.
             */
            fun toJson(list: List<Menu>?): String? {
                return if (!list.isNullOrEmpty()) {
                    StorageModule.jsonFormat.encodeToString(ListSerializer(Menu.serializer()), list)
                } else null
            }

            /**
             * Non-blank text that is not a valid menu list makes decodeFromString throw a
             * SerializationException to the caller.
             */
            fun fromJson(string: String?): List<Menu>? {
                return if (!string.isNullOrBlank()) {
                    StorageModule.jsonFormat.decodeFromString(ListSerializer(Menu.serializer()), string)
                } else null
            }
        }

        @Parcelize
        @Keep
        @Serializable
        sealed class Key : Parcelable
        {
            // Equality follows the nullable value.
            @Parcelize
            @Keep
            @Serializable
            data class UNDEFINED(val value : String?) : Key()
        }
    }
}
