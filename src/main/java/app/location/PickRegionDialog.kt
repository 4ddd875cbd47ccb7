/*
 * A full-screen dialog lets the user pick one level of a location hierarchy: countries, provinces,
 * cities, districts or subdistricts, chosen by the parent choice it is given. When that parent is
 * missing, it first opens a nested copy of itself for the parent level, and only after the nested
 * pick does it build its view model and bind the list. The view model loads the level from
 * RegionRepo on the IO dispatcher and publishes Loading, Success or Error through LiveData. The
 * adapter shows the loaded items and filters them by the search text. A picked item goes to
 * onSelected and the dialog dismisses.
 */
package app.location

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.RegionRepo
import app.location.LocationChoice.CityChoice
import app.location.LocationChoice.CountryChoice
import app.location.LocationChoice.DistrictChoice
import app.location.LocationChoice.EmptyChoice
import app.location.LocationChoice.ProvinceOrCountryChoice
import app.location.LocationItem.CityItem
import app.location.LocationItem.CountryItem
import app.location.LocationItem.DistrictItem
import app.location.LocationItem.ProvinceItem
import app.location.LocationItem.SubDistrictItem
import app.merchant.api.Outcome
import app.ui.binding2.ImageTextBinding
import app.ui.binding2.SearchListBinding2
import app.ui2.afterTextChanged
import app.ui2.showStateForContext
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.Province
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.utils.hideKeyboard
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dialog lists the level below selection; for example, a CountryChoice lists that country's
 * provinces. onCancel may be null, and then cancelling runs no callback.
 */
@AndroidEntryPoint
class PickRegionDialog(
    private val selection: LocationChoice<out LocationItem<*>>,
    val defaultCountryCode: String?,
    val onSelected: (LocationItem<*>) -> Unit,
    val onCancel: (() -> Unit)?
) : HiltPickRegionDialog() {

    /**
     * Builds a dialog with no cancel callback.
     */
    constructor(
        selection: LocationChoice<out LocationItem<*>>,
        defaultCountryCode: String?,
        onSelected: (LocationItem<*>) -> Unit
    ) : this(selection, defaultCountryCode, onSelected, null)

    /**
     * This is for the system's recreation, which keeps neither the selection nor the callbacks, so
     * onCreate closes such a dialog.
     */
    constructor() : this(EmptyChoice, null, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog itself is built, so the full-screen theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SearchListBinding2.inflate(inflater, container, false)

        // The title names the level being listed, one step below the selection. The same string
        // fills the empty-list text and the search hint.
        val titleRes = when (selection) {
            EmptyChoice -> R.string.l_general_countries
            is CountryChoice -> R.string.l_general_provinces
            is ProvinceOrCountryChoice -> R.string.l_general_cities
            is CityChoice -> R.string.l_general_districts
            is DistrictChoice -> R.string.l_general_subdistricts
        }
        binding.emptyText.setText(titleRes)
        binding.searchInput.hint = String.format(
            getString(R.string.hint_search_any),
            getString(titleRes).trim()
        )
        // Cancel, unlike dismiss, fires the cancel listener set below, so leaving through the back
        // button reaches onCancel.
        binding.backButton.setOnClickListener {
            dialog?.cancel()
        }
        dialog?.setOnCancelListener {
            onCancel?.invoke()
        }
        binding.resultsRecycler.layoutManager = LinearLayoutManager(context)

        // A pick calls onSelected and then dismiss(). Dismissing does not fire the cancel
        // listener, so onCancel does not run after a pick.
        val adapter = RegionAdapter {
            onSelected(it)
            dismiss()
        }
        binding.resultsRecycler.adapter = adapter

        // When the parent level is still unknown, let the user pick it first in a nested dialog
        val fallback: LocationChoice<out LocationItem<*>>? = when (selection) {
            // Example: a ProvinceOrCountryChoice with no province, no country and no default code
            // opens a nested CountryChoice(null). That nested dialog also lacks a country, so it
            // nests an EmptyChoice listing countries. Picks flow back up the chain, and this
            // dialog then lists cities. A DistrictChoice with no district chains the same way
            // through CityChoice(null).
            EmptyChoice -> null
            is CountryChoice -> if (selection.country == null && defaultCountryCode == null) EmptyChoice else null
            is ProvinceOrCountryChoice -> if (selection.province == null && selection.country == null && defaultCountryCode == null)
                CountryChoice(null)
            else null
            is CityChoice -> if (selection.city?.province == null) ProvinceOrCountryChoice(null as Country?) else null
            is DistrictChoice -> if (selection.district == null) CityChoice(null) else null
        }

        if (fallback != null) {
            // The nested dialog lives in this dialog's child fragment manager. Its tag is this tag
            // plus an underscore, so deeper levels get longer tags.
            PickRegionDialog(fallback, defaultCountryCode, {
                // Turns the nested pick into the choice one level up. A subdistrict cannot appear
                // because no fallback ever lists subdistricts.
                val newChoice = when (it) {
                    is CountryItem -> CountryChoice(it.value)
                    is ProvinceItem -> ProvinceOrCountryChoice(province = it.value)
                    is CityItem -> CityChoice(it.value)
                    is DistrictItem -> DistrictChoice(it.value)
                    is SubDistrictItem -> error("should not happen, no recursive region after subdistrict")
                }
                // The view model is created only here, after the nested pick, so nothing loads
                // until the parent level is known.
                val viewModel = obtainViewModel(newChoice, defaultCountryCode)
                bindObservers(binding, viewModel, adapter)
            }, {
                // Cancelling the nested dialog also cancels this one and closes it, so the whole
                // chain closes.
                onCancel?.invoke()
                dismiss()
            }).show(childFragmentManager, "${tag}_")
        } else {
            val viewModel = obtainViewModel(selection, defaultCountryCode)
            bindObservers(binding, viewModel, adapter)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    /**
     * viewModels returns the instance kept in this fragment's ViewModelStore. The arg given when
     * it is first created therefore stays for the fragment's life.
     */
    private fun obtainViewModel(arg: LocationChoice<out LocationItem<*>>, defaultCountryCode: String?): PickRegionViewModel {
        return viewModels<PickRegionViewModel>(extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<PickRegionViewModel.Factory> {
                it.create(arg, defaultCountryCode)
            }
        }).value
    }

    private fun bindObservers(
        binding: SearchListBinding2,
        viewModel: PickRegionViewModel,
        adapter: RegionAdapter
    ) {
        // Each text change posts the query. postValue delivers on the main thread later, and quick
        // posts may collapse into the latest value.
        binding.searchInput.addTextChangedListener(afterTextChanged {
            viewModel.searchQuery.postValue(it.toString())
        })

        // Search observation starts only after a successful load. LiveData replays the current
        // query to a new observer, so text typed during loading is applied as soon as the items
        // arrive.
        viewModel.data.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it is RequestState.Loading
            if (it is RequestState.Success) {
                adapter.updateItems(it.data)
                viewModel.searchQuery.observe(viewLifecycleOwner) { query ->
                    adapter.filter.filter(query)
                }
            } else if (it is RequestState.Error) {
                // A failed load shows its error through showStateForContext and leaves the current
                // items in place.
                binding.root.context.showStateForContext(it.error)
            }
        }

        // Pull to refresh repeats the same request for the same choice.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadData()
        }
    }

    /**
     * Keeps two lists: fullList is the last loaded list and the source for every search, and
     * visibleList is what the recycler shows.
     */
    inner class RegionAdapter(val itemClick: (LocationItem<*>) -> Unit) :
        RecyclerView.Adapter<RegionAdapter.RegionViewHolder>(), Filterable {

        var fullList: List<LocationItem<*>> = emptyList()
            private set
        var visibleList: List<LocationItem<*>> = emptyList()
            private set

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
            return RegionViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getFilter(): Filter {
            return object : Filter() {

                /**
                 * Runs on the Filter's worker thread. The match is a case-insensitive substring
                 * test under Locale.ROOT. A null or blank query, such as "  ", returns the whole
                 * list. The query "an" matches "Canal", while an item with a null name never
                 * matches a non-blank query.
                 */
                override fun performFiltering(charSequence: CharSequence?): FilterResults {
                    val filterPattern = charSequence?.toString()?.lowercase(Locale.ROOT)
                    val results = FilterResults()
                    results.values = if (filterPattern.isNullOrBlank()) {
                        fullList
                    } else {
                        fullList.filter {
                            it.name?.lowercase(Locale.ROOT)?.contains(filterPattern) == true
                        }
                    }
                    return results
                }

                override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                    // Runs on the main thread. It swaps in the filtered list and redraws every
                    // row.
                    visibleList = filterResults.values as List<LocationItem<*>>
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return visibleList.size
        }

        /**
         * A new load shows the unfiltered list first; the search observer then reapplies any
         * active query.
         */
        fun updateItems(value: List<LocationItem<*>>) {
            visibleList = value
            // fullList always holds the latest loaded list. publishResults changes only
            // visibleList, and every search runs against the latest loaded list.
            fullList = value
            notifyDataSetChanged()
        }

        inner class RegionViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.image_text, parent, false)) {

            private val binding = ImageTextBinding.bind(itemView)

            /**
             * The click handler reads visibleList at click time, using the position captured when
             * the row was bound.
             */
            fun bind(position: Int) {
                binding.textView.text = visibleList[position].name
                binding.root.setOnClickListener {
                    itemClick(visibleList[position])
                }
            }
        }
    }

    /**
     * The choice and the country code come from the assisted factory; the repository is injected.
     */
    @HiltViewModel(assistedFactory = PickRegionViewModel.Factory::class)
    class PickRegionViewModel @AssistedInject constructor(
        @Assisted private val arg: LocationChoice<out LocationItem<*>>,
        @Assisted private val defaultCountryCode: String?,
        private val repo: RegionRepo
    ) : ScopedViewModel() {
        /**
         * The dialog writes this query and also reads it to drive filtering; the view model itself
         * never reads it.
         */
        val searchQuery = MutableLiveData<String>()
        private val mutableData = MutableLiveData<RequestState<List<LocationItem<out Parcelable>>>>()
        val data: LiveData<RequestState<List<LocationItem<out Parcelable>>>> = mutableData

        /**
         * Loading starts as soon as the view model is created, so data begins in the Loading
         * state.
         */
        init {
            loadData()
        }

        fun loadData() {
            // Loading is posted before the coroutine starts, so the spinner shows even for quick
            // results.
            mutableData.postValue(RequestState.Loading)
            scope.launch(Dispatchers.IO) {
                @Suppress("TooGenericExceptionCaught")
                val resp = try {
                    // Example for CountryChoice: a country with an id loads its provinces
                    // directly. Otherwise the default code is looked up in the full country list,
                    // and if no country matches, the result is a server failure.
                    when (arg) {
                        is EmptyChoice -> repo.getCountries()
                        is CountryChoice -> {
                            val country = arg.country
                            if (country != null && country.id != null) {
                                repo.getProvinces(country.id, country)
                            } else if (defaultCountryCode != null) {
                                val defaultCountry = getCountryByCountryCode(defaultCountryCode)
                                if (defaultCountry != null) {
                                    repo.getProvinces(defaultCountry.id, defaultCountry)
                                } else {
                                    serverFailure()
                                }
                            } else {
                                serverFailure()
                            }
                        }
                        is ProvinceOrCountryChoice -> {
                            val province = arg.province
                            val country = arg.country
                            if (province != null) {
                                // The country id comes from province.country, or else from
                                // province.countryId. If both are null, !! throws, and the catch
                                // below turns that into a server failure.
                                repo.getCitiesByProvince(
                                    (province.country?.id ?: province.countryId)!!,
                                    province.id,
                                    province
                                )
                            } else if (country != null) {
                                repo.getCities(country.id)
                            } else if (defaultCountryCode != null) {
                                val defaultCountry = getCountryByCountryCode(defaultCountryCode)
                                if (defaultCountry != null && defaultCountry.id != null) {
                                    repo.getCities(defaultCountry.id)
                                } else {
                                    serverFailure()
                                }
                            } else {
                                serverFailure()
                            }
                        }
                        is CityChoice -> {
                            // A CityChoice needs both its city and the city's province. A missing
                            // one throws here, and the catch turns it into a server failure.
                            val city = arg.city!!
                            val province = city.province!!
                            repo.getDistrict(
                                province.countryId ?: province.country!!.id,
                                province.id,
                                city.id,
                                city
                            )
                        }
                        is DistrictChoice -> {
                            // A DistrictChoice needs its district, the district's city and that
                            // city's province, all non-null.
                            val district = arg.district!!
                            val city = district.city!!
                            val province = city.province!!
                            repo.getSubDistrict(
                                province.countryId ?: province.country!!.id,
                                province.id,
                                city.id,
                                district.id,
                                district
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including those from the !! checks, becomes the same generic
                    // server error.
                    serverFailure()
                }
                if (resp is ApiOutcome.Success) {
                    // The result is cast to a list and filtered to the entity type expected for
                    // this level. Elements of any other type are dropped, not reported.
                    val data = when (arg) {
                        EmptyChoice -> (resp.result as List<*>).filterIsInstance<Country>().map { CountryItem(it) }
                        is CountryChoice -> (resp.result as List<*>).filterIsInstance<Province>().map { ProvinceItem(it) }
                        is ProvinceOrCountryChoice -> (resp.result as List<*>).filterIsInstance<City>().map { CityItem(it) }
                        is CityChoice -> (resp.result as List<*>).filterIsInstance<District>().map { DistrictItem(it) }
                        is DistrictChoice -> (resp.result as List<*>).filterIsInstance<SubDistrict>().map { SubDistrictItem(it) }
                    }
                    mutableData.postValue(RequestState.Success(data))
                } else if (resp is ApiOutcome.Failure) {
                    // The error is posted from a main-thread coroutine; postValue itself accepts
                    // any thread.
                    launch(Dispatchers.Main) {
                        mutableData.postValue(RequestState.Error(resp.error))
                    }
                }
            }
        }

        /**
         * Fetches the whole country list and looks for an exact code match. It returns null if the
         * request fails or no country matches, and callers turn that null into a server failure.
         */
        private suspend fun getCountryByCountryCode(countryCode: String): Country? {
            val resp = repo.getCountries()
            return if (resp is ApiOutcome.Success) {
                resp.result.find { it.code == countryCode }
            } else
                null
        }

        /**
         * Builds a failure carrying an empty ErrorResponse, used whenever a request cannot be made
         * or throws.
         */
        private fun serverFailure() = ApiOutcome.Failure(
            Outcome.Failure.ServerError(
                ErrorResponse()
            )
        )

        /**
         * obtainViewModel calls this factory through Hilt's creation callback.
         */
        @AssistedFactory
        interface Factory {
            fun create(
                arg: LocationChoice<out LocationItem<*>>,
                defaultCountryCode: String?
            ): PickRegionViewModel
        }
    }
}
