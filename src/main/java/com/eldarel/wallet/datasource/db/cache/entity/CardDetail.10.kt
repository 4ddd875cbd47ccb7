package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.di.module.StorageModule
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Rows are keyed by id. List and object columns are kept as JSON text through the field
 * converters, so a change to those classes must still decode rows saved earlier.
 */
@Entity(tableName = "card_details")
data class CardDetail(
    @field:PrimaryKey
    val id: String,
    val id_number: String?,
    val full_name: String?,
    val birthdate: String?,
    val association_name: String?,
    val association_logo: String?,
    @field:TypeConverters(MenuConverter::class)
    val side_menu: List<Menu>?,
    val card_updated_at: String?,
    val balance_updated_at: String?,
    val latest_topup_at: String?,
    val balance: String?,
    val has_pending_reward: Boolean,
    val total_approved_earning: String?,
    val last_earning_update: String?,
    val has_promotion: Boolean? = false,
    val lead_generation_enabled: Boolean? = false,
    @field:TypeConverters(LorbeNor.LorbeNorConverter::class)
    val lead_generations: List<LorbeNor>?,
    val has_food_delivery_menu: Boolean,
    val onboarding_bottomsheet_duration: Int? = 0,
    val feature_id: String? = null,
    @field:TypeConverters(FeatureEligibility.FeatureEligibilityConverter::class)
    val feature_eligibility: List<FeatureEligibility>? = null,
    val allow_partner_promo: Boolean? = null,
    val mode: String? = null,
    @field:TypeConverters(FoodOrderConverter::class)
    val food_order: FoodOrder? = null
) {

    /**
     * When name or show is missing from the JSON, they default to null and false.
     */
    @Serializable
    @Parcelize
    data class Menu(
        val position: Int,
        val name: String? = null,
        val icon: String,
        val show: Boolean = false,
        val type: Type
    ) : Parcelable {

        /**
         * Each value string is what gets written to JSON and read back by valueToType. Renaming
         * one breaks data that was already saved or received.
         */
        @Serializable(with = Type.TypeSerializer::class)
        sealed class Type(val value: String) : Parcelable {
            @Parcelize object HISTORY : Type("history")
            @Parcelize object NOTIFICATION : Type("notification")
            @Parcelize object TOPUP : Type("topup")
            @Parcelize object RTA : Type("rta")
            @Parcelize object ONBOARDING : Type("onboarding")
            /**
             * The stored and sent value is "voucher", not the constant's name, so match on value
             * rather than name.
             */
            @Parcelize object E_VOUCHER : Type("voucher")
            @Parcelize object CARD_BLOCK : Type("card_block")
            @Parcelize object BUY_CARD : Type("buy_card")
            @Parcelize object EARNING : Type("earning")
            @Parcelize object FAQ : Type("faq")
            @Parcelize object REPORT_CONSUMER_ISSUE : Type("report_consumer_issue")
            @Parcelize object ADD_FELLOW : Type("add_fellow")
            @Parcelize object COMMUNITY : Type("community")
            @Parcelize object REDEEM_REWARD : Type("redeem_reward")
            @Parcelize object CONTACT_US : Type("contact_us")
            @Parcelize object PROMOTIONS : Type("promotions")
            @Parcelize object US_HOME : Type("us_home")
            @Parcelize object EXPLORE : Type("explore")
            @Parcelize object CSR : Type("csr")
            @Parcelize object INVEST : Type("invest")
            @Parcelize object M_BANKING : Type("m_banking")
            @Parcelize object FOOD_ORDERING : Type("food_ordering")
            @Parcelize object KOPERASI : Type("koperasi")

            // Serialized as its plain string value.
            @Serializer(forClass = Type::class)
            object TypeSerializer : KSerializer<Type> {
                override fun serialize(encoder: Encoder, value: Type) = encoder.encodeString(value.value)
                override fun deserialize(decoder: Decoder): Type = ConverterUtils.valueToType(decoder.decodeString())
            }
        }
    }

    @Serializable
    @Parcelize
    data class LorbeNor(
        val id: String,
        val name: String?,
        val imageUrl: String?
    ) : Parcelable {
        object LorbeNorConverter {
            /**
             * An empty list is stored as null, so reading it back gives null rather than an empty
             * list.
             */
            @TypeConverter
            fun toJson(list: List<LorbeNor>?): String? =
                list?.takeUnless { it.isEmpty() }
                    ?.let { StorageModule.jsonFormat.encodeToString(ListSerializer(LorbeNor.serializer()), it) }

            /**
             * A null or blank column gives null. Text that is not valid JSON for this list makes
             * decodeFromString throw.
             */
            @TypeConverter
            fun fromJson(string: String?): List<LorbeNor>? =
                string?.takeUnless { it.isBlank() }
                    ?.let { StorageModule.jsonFormat.decodeFromString(ListSerializer(LorbeNor.serializer()), it) }
        }
    }

    @Serializable
    @Parcelize
    data class FeatureEligibility(
        val feature: String,
        val isLocked: Boolean,
        val lockedUntil: String? = null,
        val currentTime: String? = null,
    ) : Parcelable {
        object FeatureEligibilityConverter {
            /**
             * An empty list is stored as null, so reading it back gives null rather than an empty
             * list.
             */
            @TypeConverter
            fun toJson(list: List<FeatureEligibility>?): String? =
                list?.takeUnless { it.isEmpty() }
                    ?.let { StorageModule.jsonFormat.encodeToString(ListSerializer(FeatureEligibility.serializer()), it) }

            /**
             * A null or blank column gives null. Text that is not valid JSON for this list makes
             * decodeFromString throw.
             */
            @TypeConverter
            fun fromJson(string: String?): List<FeatureEligibility>? =
                string?.takeUnless { it.isBlank() }
                    ?.let { StorageModule.jsonFormat.decodeFromString(ListSerializer(FeatureEligibility.serializer()), it) }
        }
    }

    @Serializable
    data class FoodOrder(
        val isActive: Boolean,
        val url: String?,
    )
}
