/*
 * Converts structured entity fields to and from text so Room can store each one in a single
 * column. Every converter has a partner that reverses it. Most pairs encode JSON with
 * kotlinx.serialization through the shared StorageModule.jsonFormat instance. The CatalogType and
 * Item.ItemType pairs instead store a plain string taken from the type itself. Every JSON
 * converter maps null to null without calling the serializer, and a pair only round-trips if both
 * halves use the same serializer and the same Json configuration.
 */
package app.json2

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.di.module.StorageModule
import app.catalog.CatalogType
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.PerkDetailResponse
import com.eldarel.common.model.network.response.PerkLevelResponse
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.datasource.model.Loyalty
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

@ProvidedTypeConverter
class Converters {
    @TypeConverter
    fun merchantFromJson(stringJson: String?): CardDetail.Merchant? {
        // A null column stays null; decodeFromString only accepts non-null text, so this check has
        // to come before the call.
        if (stringJson == null) {
            return null
        }

        // Reads back what merchantToJson wrote; text that is not valid JSON for this serializer
        // makes decodeFromString throw a SerializationException, so the row read fails rather than
        // yielding null.
        return StorageModule.jsonFormat.decodeFromString(CardDetail.Merchant.serializer(), stringJson)
    }

    @TypeConverter
    fun cardPaymentFromJson(string: String?): CardDetail.CardSubscription.Payment? {
        if (string == null) {
            return null
        }

        // serializer<Payment>() resolves the same generated serializer as Payment.serializer(), so
        // this reads text from cardPaymentToJson whichever form each side uses.
        return StorageModule.jsonFormat.decodeFromString(
            serializer<CardDetail.CardSubscription.Payment>(),
            string,
        )
    }

    @TypeConverter
    fun perkLevelsFromJson(stringJson: String?): List<PerkLevelResponse>? {
        if (stringJson == null) {
            return null
        }

        // The stored text has to be a JSON array whose elements are each decoded with
        // PerkLevelResponse.serializer(); one bad element fails the whole list.
        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(PerkLevelResponse.serializer()),
            stringJson,
        )
    }

    @TypeConverter
    fun programFromJson(stringJson: String?): CardDetail.Program? {
        if (stringJson == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(CardDetail.Program.serializer(), stringJson)
    }

    @TypeConverter
    fun perkTypeFromJson(stringJson: String?): Referral.PerkType? {
        if (stringJson == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(Referral.PerkType.serializer(), stringJson)
    }

    @TypeConverter
    fun stringListFromJson(string: String?): List<String>? {
        if (string == null) {
            return null
        }

        // A stored empty array decodes to an empty list, which stays distinct from a null column.
        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(serializer<String>()),
            string,
        )
    }

    @TypeConverter
    fun subscriptionProgramFromJson(string: String?): CardDetail.CardSubscription.SubscriptionProgram? {
        if (string == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(
            serializer<CardDetail.CardSubscription.SubscriptionProgram>(),
            string,
        )
    }

    @TypeConverter
    fun surveyQuestionsFromJson(stringJson: String?): List<PerkDetailResponse.SurveyQuestion>? {
        if (stringJson == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(PerkDetailResponse.SurveyQuestion.serializer()),
            stringJson,
        )
    }

    /**
     * Encoding half of the pair read by ambassadorsFromJson; both have to use ListSerializer over
     * Ambassador.serializer(), or rows written here stop decoding.
     */
    @TypeConverter
    fun ambassadorsToJson(list: List<CardDetail.Ambassador>?): String? {
        if (list == null) {
            return null
        }

        // An empty list is written as an empty JSON array, not as null, so emptiness survives a
        // round trip.
        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(CardDetail.Ambassador.serializer()),
            list,
        )
    }

    @TypeConverter
    fun balancesToJson(list: List<BalanceModel>?): String? {
        if (list == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(BalanceModel.serializer()),
            list,
        )
    }

    @TypeConverter
    fun buybackConfigsToJson(list: List<CardDetail.Buyback.Config>?): String? {
        if (list == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(CardDetail.Buyback.Config.serializer()),
            list,
        )
    }

    @TypeConverter
    fun bannersToJson(list: List<CardDetail.Banner>?): String? {
        if (list == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(CardDetail.Banner.serializer()),
            list,
        )
    }

    /**
     * Unlike the JSON pairs, this stores the type's own string property as plain text, and
     * typeFromString has to map that same text back through CatalogType.fromString.
     */
    @TypeConverter
    fun typeToString(type: CatalogType?): String? {
        if (type == null) {
            return null
        }

        return type.string
    }

    @TypeConverter
    fun dailyRewardsToJson(model: List<CardDetail.CardSubscription.DailyRewards>?): String? {
        if (model == null) {
            return null
        }

        // serializer<DailyRewards>() inside ListSerializer gives the same element serializer that
        // dailyRewardsFromJson uses, so the two stay interchangeable.
        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(serializer<CardDetail.CardSubscription.DailyRewards>()),
            model,
        )
    }

    /**
     * The safe call yields null for a null type and otherwise the raw text, which rawFromString
     * later hands to Item.ItemType.parse.
     */
    @TypeConverter
    fun rawToString(type: Item.ItemType?): String? {
        return type?.raw
    }

    @TypeConverter
    fun loyaltyToJson(model: Loyalty?): String? {
        if (model == null) {
            return null
        }
        // Loyalty is stored as a single JSON object rather than a list.
        return StorageModule.jsonFormat.encodeToString(Loyalty.serializer(), model)
    }

    @TypeConverter
    fun merchantToJson(model: CardDetail.Merchant?): String? {
        if (model == null) {
            return null
        }

        // Output has to stay readable by merchantFromJson; changing the serializer or the Json
        // settings can make rows written earlier fail to decode.
        return StorageModule.jsonFormat.encodeToString(
            CardDetail.Merchant.serializer(),
            model,
        )
    }

    @TypeConverter
    fun cardPaymentToJson(model: CardDetail.CardSubscription.Payment?): String? {
        if (model == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            serializer<CardDetail.CardSubscription.Payment>(),
            model,
        )
    }

    @TypeConverter
    fun perkLevelsToJson(list: List<PerkLevelResponse>?): String? {
        if (list == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(PerkLevelResponse.serializer()),
            list,
        )
    }

    @TypeConverter
    fun programToJson(model: CardDetail.Program?): String? {
        if (model == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            CardDetail.Program.serializer(),
            model,
        )
    }

    @TypeConverter
    fun perkTypeToJson(model: Referral.PerkType?): String? {
        if (model == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            Referral.PerkType.serializer(),
            model,
        )
    }

    @TypeConverter
    fun cardStoresToJson(list: List<CardDetail.CardStore>?): String? {
        if (list == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(CardDetail.CardStore.serializer()),
            list,
        )
    }

    /**
     * Example: listOf("a", "b") is stored as a JSON array holding the two strings, and
     * stringListFromJson returns the same two strings in the same order.
     */
    @TypeConverter
    fun stringListToJson(list: List<String>?): String? {
        if (list == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(serializer<String>()),
            list,
        )
    }

    @TypeConverter
    fun subscriptionProgramToJson(model: CardDetail.CardSubscription.SubscriptionProgram?): String? {
        if (model == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            serializer<CardDetail.CardSubscription.SubscriptionProgram>(),
            model,
        )
    }

    @TypeConverter
    fun surveyQuestionsToJson(list: List<PerkDetailResponse.SurveyQuestion>?): String? {
        if (list == null) {
            return null
        }

        return StorageModule.jsonFormat.encodeToString(
            ListSerializer(PerkDetailResponse.SurveyQuestion.serializer()),
            list,
        )
    }

    /**
     * Counterpart of ambassadorsToJson; the element serializer here and there has to be the same.
     */
    @TypeConverter
    fun ambassadorsFromJson(stringJson: String?): List<CardDetail.Ambassador>? {
        if (stringJson == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(CardDetail.Ambassador.serializer()),
            stringJson,
        )
    }

    @TypeConverter
    fun balancesFromJson(stringJson: String?): List<BalanceModel>? {
        if (stringJson == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(BalanceModel.serializer()),
            stringJson,
        )
    }

    @TypeConverter
    fun buybackConfigsFromJson(stringJson: String?): List<CardDetail.Buyback.Config>? {
        if (stringJson == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(CardDetail.Buyback.Config.serializer()),
            stringJson,
        )
    }

    @TypeConverter
    fun bannersFromJson(stringJson: String?): List<CardDetail.Banner>? {
        if (stringJson == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(CardDetail.Banner.serializer()),
            stringJson,
        )
    }

    @TypeConverter
    fun cardStoresFromJson(stringJson: String?): List<CardDetail.CardStore>? {
        if (stringJson == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(CardDetail.CardStore.serializer()),
            stringJson,
        )
    }

    /**
     * Null is not handled here: it goes straight to CatalogType.fromString, which decides the
     * result for missing or unknown text.
     */
    @TypeConverter
    fun typeFromString(string: String?): CatalogType? {
        return CatalogType.fromString(string)
    }

    @TypeConverter
    fun dailyRewardsFromJson(string: String?): List<CardDetail.CardSubscription.DailyRewards>? {
        if (string == null) {
            return null
        }

        return StorageModule.jsonFormat.decodeFromString(
            ListSerializer(serializer<CardDetail.CardSubscription.DailyRewards>()),
            string,
        )
    }

    @TypeConverter
    fun rawFromString(string: String?): Item.ItemType? {
        // There is no null check here: null goes on to Item.ItemType.parse as is.
        return Item.ItemType.parse(string)
    }

    /**
     * Reverse of loyaltyToJson: a null column gives null, and anything else is decoded as one
     * object with the same serializer.
     */
    @TypeConverter
    fun loyaltyFromJson(stringJson: String?): Loyalty? {
        if (stringJson == null) {
            return null
        }
        return StorageModule.jsonFormat.decodeFromString(Loyalty.serializer(), stringJson)
    }
}
