/*
 * Keeps a local table of country dial codes filled from three sources: merchant info from the
 * network, remote config and a bundled JSON asset. Each row is tagged with its source. The persist
 * methods replace one source's rows inside a transaction, and fetchCountryCodes chooses which
 * source to refresh. The read methods fall back from merchant to remote config to asset. The
 * useMerchantCountryList flag decides whether merchant rows are consulted, so set it before
 * fetching or reading.
 */
package app.carddetail

import android.content.Context
import androidx.room.withTransaction
import app.cache.dao.CountryCodeDao
import app.di.module.StorageModule
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.readAssetText
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.response.MerchantInfoResponse
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.datasource.db.perma.PermaDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.builtins.ListSerializer
import remoteconfig.RemoteConfigParser

class CountryCodeRepo(
    private val context: Context,
    private val permaDatabase: PermaDatabase,
    private val retrofitService: MerchantWalletApi,
) : BaseComponent() {
    /**
     * Read at call time, so a flow already built by getCountryCodesFlow keeps the branch it was
     * built with.
     */
    private var useMerchantCountryList: Boolean = true

    private val dao: CountryCodeDao get() = permaDatabase.countryCodeDao()

    suspend fun fetchCountryCodes(): ApiOutcome<List<CountryCode>> {
        if (!useMerchantCountryList) {
            // An empty remote config result still clears the old remote config rows, and the asset
            // list is stored and returned instead.
            val remoteCountry = persistRemoteConfigCountryCodes()
            if (remoteCountry.isEmpty()) {
                return ApiOutcome.Success(persistAssetCountryCodes())
            }
            return ApiOutcome.Success(remoteCountry)
        }

        val outcome = stateNetworkCall { retrofitService.getMerchantInfo() }
        if (outcome !is Outcome.Success) {
            // The cast relies on every non-success outcome being an Outcome.Failure; any other
            // subtype would throw ClassCastException.
            return ApiOutcome.Failure(outcome as Outcome.Failure)
        }
        val countries = persistMerchantCountryCodes(outcome.value)
        return ApiOutcome.Success(countries)
    }

    // Falls back from merchant to remote config to bundled asset country codes
    suspend fun getCountryCodes(): List<CountryCode> {
        // Fetches only when the table has no rows at all, and ignores the fetch result; the rows
        // are read back from the DAO below, so a failed fetch just yields whatever fallback rows
        // exist.
        if (dao.count() < 1) {
            fetchCountryCodes()
        }

        val countries = if (useMerchantCountryList) {
            dao.getBySource(CountryCode.Source.MERCHANT).ifEmpty {
                dao.getBySource(CountryCode.Source.REMOTE_CONFIG)
            }
        } else {
            dao.getBySource(CountryCode.Source.REMOTE_CONFIG)
        }

        return countries.ifEmpty {
            dao.getBySource(CountryCode.Source.ASSET)
        }
    }

    /**
     * Each flatMapLatest switches to the next source while the current one is empty and cancels
     * that inner observation once rows appear. For example, with merchant and remote config both
     * empty, the flow emits the asset rows, then switches to merchant rows as soon as they are
     * inserted.
     */
    fun getCountryCodesFlow(): Flow<List<CountryCode>> = (if (useMerchantCountryList) {
        dao.observeBySource(CountryCode.Source.MERCHANT).flatMapLatest { countries ->
            if (countries.isEmpty()) {
                dao.observeBySource(CountryCode.Source.REMOTE_CONFIG)
            } else flowOf(countries)
        }
    } else {
        dao.observeBySource(CountryCode.Source.REMOTE_CONFIG)
    })
        .flatMapLatest { countries ->
            if (countries.isEmpty()) {
                dao.observeBySource(CountryCode.Source.ASSET)
            } else flowOf(countries)
        }

    fun getMerchantCountryCodes(): List<CountryCode> {
        return dao.getBySource(CountryCode.Source.MERCHANT)
    }

    fun getRemoteOrAssetCountryCodes(): List<CountryCode> {
        return dao.getBySource(CountryCode.Source.REMOTE_CONFIG).ifEmpty {
            dao.getBySource(CountryCode.Source.ASSET)
        }
    }

    fun setUseMerchantCountryList(useMerchantCountryList: Boolean) {
        this.useMerchantCountryList = useMerchantCountryList
    }

    suspend fun persistAssetCountryCodes(): List<CountryCode> {
        val countryJson = context.readAssetText("country_code.json")
        val countries = StorageModule.jsonFormat
            .decodeFromString(ListSerializer(CountryCode.serializer()), countryJson)
            .map { it.apply { source = CountryCode.Source.ASSET } }

        permaDatabase.withTransaction {
            permaDatabase.countryCodeDao().deleteBySource(CountryCode.Source.ASSET)
            permaDatabase.countryCodeDao().insertAll(countries)
        }
        return countries
    }

    suspend fun persistMerchantCountryCodes(merchantInfoResponse: MerchantInfoResponse): List<CountryCode> {
        // Prefixes missing a code, name or dial code are dropped here, which keeps the non-null
        // assertions below from throwing.
        val countries = merchantInfoResponse.allowedPhonePrefix.orEmpty()
            .filter { prefix -> !prefix.code.isNullOrBlank() && !prefix.name.isNullOrBlank() && !prefix.dialCode.isNullOrBlank() }
            .map { prefix ->
                CountryCode(
                    code = prefix.code!!,
                    name = prefix.name!!,
                    dial_code = prefix.dialCode!!,
                    source = CountryCode.Source.MERCHANT,
                )
            }

        return permaDatabase.withTransaction {
            permaDatabase.countryCodeDao().deleteBySource(CountryCode.Source.MERCHANT)
            // Merchant rows are kept only when isAllowedAllPhonePrefix is explicitly false and at
            // least one valid prefix exists. Null or true loads the asset list instead, which is
            // then returned as the merchant result, while the merchant rows stay deleted.
            if (countries.isEmpty() || merchantInfoResponse.isAllowedAllPhonePrefix != false) {
                persistAssetCountryCodes()
            } else {
                permaDatabase.countryCodeDao().insertAll(countries)
                countries
            }
        }
    }

    suspend fun persistRemoteConfigCountryCodes(): List<CountryCode> {
        // A null parse result becomes an empty list, so the delete below still runs and only the
        // insert is skipped.
        val countries = RemoteConfigParser.parseCountryCodes()
            ?.map { it.apply { source = CountryCode.Source.REMOTE_CONFIG } }
            .orEmpty()

        permaDatabase.withTransaction {
            permaDatabase.countryCodeDao().deleteBySource(CountryCode.Source.REMOTE_CONFIG)
            if (countries.isNotEmpty()) {
                permaDatabase.countryCodeDao().insertAll(countries)
            }
        }
        return countries
    }

    fun countAssetCountryCodes(): Int {
        return dao.countBySource(CountryCode.Source.ASSET)
    }
}
