/*
 * Filters and sorts the repository's country code list as the search query changes, and loads
 * those codes from bundled assets or the network. Two sources feed filteredCountries: the
 * repository's flow as LiveData and the search query, and a change in either re-runs one shared
 * filter routine. The assisted flag chooses whether results are sorted and is passed to the
 * repository during construction. fetchCountryCodes reports Loading, then Success or Error,
 * through a callback.
 */
package countrycode

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.carddetail.CountryCodeRepo

class CountryCodeViewModel @AssistedInject constructor(
    @Assisted useMerchantCountryList: Boolean,
    private val countryCodeRepo: CountryCodeRepo
) : ScopedViewModel() {
    /**
     * Collected only while the LiveData has an active observer, which includes filteredCountries
     * through addSource below.
     */
    val countries = countryCodeRepo.getCountryCodesFlow().asLiveData()
    val searchQuery = MutableLiveData<String>()

    val filteredCountries: MediatorLiveData<List<CountryCode>> = MediatorLiveData<List<CountryCode>>()

    init {
        // Local to init but captured by filterCountries, so both source callbacks share the one
        // pending job.
        var filterJob: Job? = null

        fun filterCountries(countriesSrc: List<CountryCode>?, query: String?) {
            // Until countries has emitted, query changes do nothing; the first emission is then
            // filtered with the current searchQuery.value.
            countriesSrc?.also {
                // Filtering runs on a background dispatcher, and the result is set on the main
                // thread, where a newer filter cancels an older one before its result is set.
                filterJob?.cancel()
                filterJob = scope.launch(Dispatchers.Default) {
                    // A null or blank query, such as "  ", keeps the whole list; otherwise "uS"
                    // becomes "us" and matches any entry whose code, name or dial code contains
                    // it.
                    val countries: List<CountryCode> =
                        query?.lowercase()?.takeIf { it.isNotBlank() }
                            ?.let { q ->
                                countriesSrc.filter {
                                    it.code.lowercase().contains(q)
                                            || it.name.lowercase().contains(q)
                                            || it.dial_code.lowercase().contains(q)
                                }
                            }
                            ?: countriesSrc
                    // Merchant country lists keep their own order; others are sorted by name, then code
                    withContext(Dispatchers.Main) { filteredCountries.value =
                        if (!useMerchantCountryList) {
                            // Entries are compared by lowercased name first, and equal names fall
                            // back to code.
                            countries.sortedWith(
                                compareBy(
                                    FilterCountryCodes.SortKeyByName,
                                    FilterCountryCodes.SortKeyByCode
                                )
                            )
                        } else {
                            countries
                        }
                    }
                }
            }
        }

        filteredCountries.addSource(
            countries
        ) {
            filterCountries(it, searchQuery.value)
        }

        filteredCountries.addSource(
            searchQuery
        ) {
            filterCountries(countries.value, it)
        }

        // Runs once per view model instance, after both sources are registered.
        countryCodeRepo.setUseMerchantCountryList(useMerchantCountryList)
    }

    private object FilterCountryCodes {
        object SortKeyByName : Function1<CountryCode, Comparable<*>> {
            /**
             * Lowercasing makes the name ordering case-insensitive, so "chad" and "Chile" sort
             * together.
             */
            override fun invoke(it: CountryCode): Comparable<*> = it.name.lowercase()
        }

        object SortKeyByCode : Function1<CountryCode, Comparable<*>> {
            /**
             * The code is compared as stored, so this key is case-sensitive.
             */
            override fun invoke(it: CountryCode): Comparable<*> = it.code
        }
    }

    fun fetchCountryCodes(refresh: Boolean, callback: (RequestState<Unit>) -> Unit) {
        // Invoked on the calling thread before any work starts; later states come on the main
        // thread.
        callback.invoke(RequestState.Loading)

        scope.launch(Dispatchers.Default) {
            if (!refresh) {
                // Without refresh, assets are copied only when the stored count is below 1, and
                // Success follows either way.
                if (countryCodeRepo.countAssetCountryCodes() < 1) {
                    countryCodeRepo.persistAssetCountryCodes()
                }

                withContext(Dispatchers.Main) {
                    callback.invoke(RequestState.Success(Unit))
                }
            } else {
                // A refresh goes to the network through the repository, and its outcome decides
                // Success or Error.
                val outcome = countryCodeRepo.fetchCountryCodes()
                withContext(Dispatchers.Main) {
                    callback.invoke(
                        when (outcome) {
                            is ApiOutcome.Success -> RequestState.Success(Unit)
                            else -> RequestState.Error((outcome as ApiOutcome.Failure).error)
                        }
                    )
                }
            }
        }
    }

    @AssistedFactory
    interface CountryCodeViewModelFactory {
        fun create(useMerchantCountryList: Boolean): CountryCodeViewModel
    }
}
