/*
 * Shows one status tab of an ambassador's sales history, with an empty-state picture and captions
 * supplied by the caller. newInstance puts a Parcelable Model into the fragment arguments, and
 * model reads it back lazily. The nested view model follows the ambassador detail held by the
 * activity-scoped FranchiseViewModel. For each ambassador it requests one page of history for this
 * tab's status and maps the entries for the adapter. onCreate must inject the factory before
 * historySalesViewModel is first read, because its lazy factory uses the injected field. Swipe
 * refresh reruns the request, and the response observer drives the spinner and the generic state
 * display.
 */
package com.eldarel.franchise.detail.history

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import app.card.mapper.toSalesHistoryEntity
import decoration.SpacingItemDecoration
import app.di.component.injectIntoHistoryFragment
import app.listing.ApiResult
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.ui2.dpToPxInt
import app.ui2.showGenericStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.SalesHistoryResponse
import com.eldarel.franchise.FranchiseViewModel
import com.eldarel.franchise.R
import app.binding.ItemListBinding
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import javax.inject.Inject
import orderitems.ItemsAdapter

class SalesHistoryFragment : BaseFragment(R.layout.fragment_list_history_sales) {

    /**
     * Parceled by hand, so every write order below must match its read order in the matching
     * createFromParcel.
     */
    data class Model(
        val status: String,
        val tabTitle: String,
        val empty: Empty
    ) : Parcelable {
        data class Empty(
            @DrawableRes val drawableRes: Int,
            @StringRes val captionRes: Int,
            @StringRes val subcaptionRes: Int
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Written as drawable, caption, subcaption; createFromParcel reads the three ints back
             * in that same order, so reordering either side silently swaps the resources.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(drawableRes)
                parcel.writeInt(captionRes)
                parcel.writeInt(subcaptionRes)
            }

            companion object CREATOR : Parcelable.Creator<Empty> {
                override fun createFromParcel(parcel: Parcel): Empty {
                    return Empty(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Empty?> {
                    return arrayOfNulls(size)
                }
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
            parcel.writeString(tabTitle)
            // Empty is written inline after the two strings, not as a nested Parcelable, so
            // createFromParcel reads it at the same position with Empty.createFromParcel.
            empty.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Model> {
            override fun createFromParcel(parcel: Parcel): Model {
                return Model(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Empty.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Model?> {
                return arrayOfNulls(size)
            }
        }

    }

    @Inject
    lateinit var historySalesViewModelFactory: HistorySalesViewModel.ViewModelFactory

    /**
     * Throws on first access if the fragment was built without newInstance, since the arguments or
     * the PARCEL_RES entry would then be missing.
     */
    val model: Model by lazy { requireArguments().getParcelable<Model>(PARCEL_RES)!! }
    private val binding by viewBinding(ItemListBinding::bind)
    private val ambassadorViewModel by activityViewModels<FranchiseViewModel>()
    /**
     * The factory lambda runs only on first access, which is in onViewCreated, after onCreate has
     * filled historySalesViewModelFactory.
     */
    private val historySalesViewModel: HistorySalesViewModel by viewModels {
        createFragmentViewModelFactory {
            historySalesViewModelFactory.create(
                franchiseViewModel = ambassadorViewModel,
                status = model.status
            )
        }
    }

    class HistorySalesViewModel(
        ambasVm: FranchiseViewModel,
        private val status: String,
        private val network: MerchantWalletApi
    ) : ScopedViewModel() {

        // Reloads the sales history whenever the ambassador detail changes
        val historyResponse: ApiResult<ResponseV2<List<SalesHistoryResponse>>> =
            ApiResult.switchMap(ambasVm.ambassadorDetail) { ambassador ->
                if (ambassador == null) {
                    ApiResult.error("null ambassadorDetail")
                } else {
                    ApiResult(scope) {
                        // Only the first page, with at most 150 entries, is ever requested;
                        // nothing here asks for later pages.
                        network.getHistoryAmbassador(
                            id = ambassador.id,
                            status = status,
                            page = 1,
                            perPage = 150
                        )
                    }
                }
            }

        /**
         * Null when the response or its data is null; otherwise each entry is mapped with this
         * tab's status.
         */
        val salesList = historyResponse.liveData().map { response ->
            response?.data?.map { it.toSalesHistoryEntity(status = status) }
        }

        interface ViewModelFactory {
            fun create(franchiseViewModel: FranchiseViewModel, status: String): HistorySalesViewModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before historySalesViewModel is touched, or the lateinit factory is still
        // unset.
        injectIntoHistoryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ItemsAdapter()

        val empty = model.empty
        binding.iconView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                empty.drawableRes
            )
        )
        binding.countText.text = getString(empty.captionRes)
        binding.titleText.text = getString(empty.subcaptionRes)

        binding.itemList.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Adds 8 dp of spacing between items, converted to whole pixels.
            addItemDecoration(SpacingItemDecoration(8.dpToPxInt()))
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Reissues the request for the current ambassador without waiting for a new
            // ambassadorDetail.
            historySalesViewModel.historyResponse.refresh()
        }

        historySalesViewModel.salesList.observe(viewLifecycleOwner) { list ->
            val lst = list ?: emptyList()

            adapter.setItems(lst)

            // The empty state is shown only for a loaded, empty list
            binding.contentLayout.isVisible =
                list?.isEmpty() ?: false
        }

        historySalesViewModel.historyResponse.observe(viewLifecycleOwner) {
            // The spinner stays on only while the outcome is Idle; every other outcome is passed
            // to showGenericStateForFragment.
            binding.swipeRefresh.isRefreshing = it is Outcome.Idle
            showGenericStateForFragment(this, it)
        }
    }

    companion object {

        /**
         * The same key is used to write the arguments in newInstance and to read them in model.
         */
        private const val PARCEL_RES = "res_drawable"
        fun newInstance(model: Model): SalesHistoryFragment {
            return SalesHistoryFragment().apply {
                arguments = bundleOf(
                    PARCEL_RES to model
                )
            }
        }
    }
}
