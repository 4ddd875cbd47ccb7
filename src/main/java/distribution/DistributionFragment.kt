/*
 * Shows a card's distribution section, a short list of either distributors or stores, with a
 * see-all button when there are more than five entries. The view model is built through a factory
 * that receives the repository of the activity-scoped card detail view model, so this screen reads
 * the same card data as its host. Once the view exists, the list is set up and the state is
 * observed. Each emitted state attaches a fresh adapter and sets the see-all click again. Store
 * rows come from the nested adapter, which sends taps to a map opener.
 */
package distribution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.base.openCardInMaps
import app.ui.binding2.HeaderCardBinding
import com.eldarel.wallet.databinding.LayoutDistributionBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.common.distributor.DistributionChannelFragment
import com.eldarel.wallet.ui.common.store.StoreListFragment
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import dagger.hilt.android.lifecycle.withCreationCallback
import decoration.ItemDividerDecoration
import ui.distributor.DistributorAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
 class DistributionFragment : BaseDetailFragment<DistributionViewModel>(R.layout.layout_distribution) {
    private val cardDetailViewModel by activityViewModels<CardDetailViewModel>()
    /**
     * The creation callback hands the repository to the factory; cardDetailViewModel is read only
     * when this view model is first requested, so the host activity must be attached by then.
     */
    private val viewModel: DistributionViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<DistributionViewModel.Factory> { factory ->
                factory.create(cardDetailViewModel.cardDetailRepo)
            }
        }
    )
    private val binding by viewBinding(LayoutDistributionBinding::bind)

    override val vm: DistributionViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            with(rvDistributionChannel) {
                layoutManager = LinearLayoutManager(this@DistributionFragment.context)
                addItemDecoration(ItemDividerDecoration(this@DistributionFragment.context, LinearLayout.VERTICAL, true))
                // Nested scrolling is turned off so the list moves with its scrolling parent
                // instead of scrolling on its own.
                isNestedScrollingEnabled = false
            }

            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // a recreated view registers again without stacking callbacks.
            vm.state.observe(viewLifecycleOwner) { state -> bindState(state) }
        }
    }

    /**
     * A null state means there is no usable card data yet, so the shimmer placeholder keeps
     * running and nothing else changes.
     */
    private fun LayoutDistributionBinding.bindState(state: DistributionViewModel.DistributionState?) {
        if (state == null) return

        clContent.show()

        shimmerLayout.stopShimmerAnimation()
        shimmerLayout.hide()

        when (state) {
            is DistributionViewModel.DistributionState.Distributors -> {
                shimmerLayout.hide()
                val distributors = state.value
                // An empty distributor list hides the whole section, although the empty adapter is
                // still attached below.
                if (distributors.isEmpty()) {
                    llDistributionChannel.hide()
                } else {
                    llDistributionChannel.show()
                }
                val adapter = DistributorAdapter { distributor ->
                    navigate(R.id.storeListFragment, StoreListFragment.createArgs(distributor))
                }
                rvDistributionChannel.adapter = adapter
                // The see-all click captures the full list, not the trimmed one, so the channels
                // screen always gets every distributor.
                bSeeAll.setOnClickListener { view -> this@DistributionFragment.openDistributionChannels(distributors, view) }
                // At most five rows are shown inline; for example, eight distributors show the
                // first five plus the see-all button, which then opens all eight.
                if (distributors.size > 5) {
                    bSeeAll.show()
                    adapter.distributors = distributors.subList(0, 5)
                } else {
                    bSeeAll.hide()
                    adapter.distributors = distributors
                }
            }
            is DistributionViewModel.DistributionState.Stores -> {
                val stores = state.value
                val storeAdapter = StoreAdapter { store ->
                    this@DistributionFragment.openCardInMaps(store)
                }
                // With no stores the whole content area is hidden instead of just the section.
                if (stores.isNotEmpty()) {
                    clContent.show()
                    rvDistributionChannel.adapter = storeAdapter
                    storeAdapter.setStores(stores)
                    llDistributionChannel.show()
                    rvDistributionChannel.show()
                    // With more than five stores, see-all opens the store list for the first
                    // store's distributor, built by openStore.
                    if (stores.size > 5) {
                        bSeeAll.show()
                        storeAdapter.setStores(stores.subList(0, 5))
                        val store = stores.first()
                        bSeeAll.setOnClickListener { view -> this@DistributionFragment.openStore(store, view) }
                    } else {
                        bSeeAll.hide()
                        storeAdapter.setStores(stores)
                    }
                } else {
                    clContent.hide()
                }
            }
        }
    }

    private fun openDistributionChannels(distributors: List<CardDetail.Program.Distributor>, view: View) {
        navigate(R.id.distributionChannelsFragment, DistributionChannelFragment.createArgs(distributors))
    }

    private fun openStore(data: CardDetail.CardStore, view: View) {
        // A store without a distributor id cannot become a distributor, so the click then does
        // nothing.
        val id = data.distributorId ?: return
        // The store's distributor is wrapped so the store list screen can be reused for it.
        val distributor = CardDetail.Program.Distributor(id, data.brand, data.distributorAddress)
        navigate(R.id.storeListFragment, StoreListFragment.createArgs(distributor))
    }

     /**
      * Keeps the list it was last given and redraws every row on each setStores call; each row is
      * inflated from the header card layout and reports taps through storeClick.
      */
     class StoreAdapter(val storeClick: (store: CardDetail.CardStore) -> Unit) :
         RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {
         private var stores: List<CardDetail.CardStore> = emptyList()

         override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StoreViewHolder {
             return StoreViewHolder(viewGroup)
         }

         override fun onBindViewHolder(
             viewHolder: StoreViewHolder,
             position: Int
         ) {
             viewHolder.bind(stores[position])
         }

         override fun getItemCount(): Int {
             return stores.size
         }

         fun setStores(value: List<CardDetail.CardStore>) {
             stores = value
             notifyDataSetChanged()
         }

         inner class StoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
             LayoutInflater.from(parent.context).inflate(R.layout.header_card, parent, false)
         ) {
             private val binding = HeaderCardBinding.bind(itemView)
             fun bind(store: CardDetail.CardStore): Unit? {
                 return with(binding) {
                     root.setOnClickListener { onStoreClicked(store) }
                     captionText.text = store.address
                     if (store.name != null) {
                         titleText.text = store.name
                     } else {
                         titleText.text = itemView.context.getString(R.string.na)
                     }
                     // Distance views start hidden because holders are reused, so a row with a
                     // missing or non-positive distance never shows the previous store's value.
                     tvDistance.hide()
                     ivLocation.hide()
                     store.distance?.let { distance ->
                         if (distance > 0) {
                             ivLocation.show()
                             tvDistance.show()
                             // The distance is divided by 1000 and printed with one decimal in the
                             // default locale; for example, 2400 is shown as "2.4 km".
                             val distanceInKm = (distance / 1000.0)
                             run {
                                 tvDistance.text = String.format("%.1f km", distanceInKm)
                             }
                         }
                     }
                 }
             }

             private fun onStoreClicked(store: CardDetail.CardStore) {
                 storeClick(store)
             }
         }
     }
}
