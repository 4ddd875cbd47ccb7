/*
 * Shows a card's balances as two lists: point and unit wallets in a divider-separated list, and
 * stamp wallets as stamp cards. BalanceViewModel splits the repository's card items into these two
 * flows, and the fragment collects them on the view lifecycle, showing or hiding each section when
 * it empties or fills. Item taps, redeem and completed stamps all go through openCatalog, which
 * navigates only when the parent's card detail allows it. Expiry taps open a dialog listing the
 * wallet's expiry batches.
 */
package app.balance

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.carddetail.CardDetailRepo
import app.catalog.CatalogType
import app.datasource.flow.collectIn
import decoration.ItemDividerDecoration
import app.expiry.BatchExpiryAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import app.widget.StampCardView
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.databinding.DialogBalanceBinding
import com.eldarel.wallet.databinding.FragmentBalanceListBinding
import com.eldarel.wallet.datasource.model.Wallet
import com.eldarel.wallet.datasource.model.Wallet.PointWallet
import com.eldarel.wallet.datasource.model.Wallet.StampWallet
import com.eldarel.wallet.datasource.model.Wallet.UnitWallet
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class CardBalanceFragment :
    BaseDetailFragment<CardBalanceFragment.BalanceViewModel>(R.layout.fragment_balance_list) {

    /**
     * The factory ignores the requested class and always builds a BalanceViewModel from the
     * parent's repository, so this is the only view model type it can serve.
     */
    override val vm: BalanceViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                BalanceViewModel(parentVm.cardDetailRepo) as T
        }
    }
    private val binding by viewBinding(FragmentBalanceListBinding::bind)

    /**
     * Does nothing while the card detail is still null, or unless redeeming is allowed and the
     * card is both active and verified.
     */
    private fun openCatalog(catalogType: CatalogType = CatalogType.REDEEM) {
        val cardDetail = parentVm.cardDetail.value
        if (
            cardDetail != null &&
                cardDetail.conditions.isRedeemAllowed &&
                cardDetail.conditions.isActive &&
                cardDetail.conditions.isVerified
        ) {
            navigateCatalog(catalogType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        val balanceAdapter =
            BalanceAdapter(
                onItemClick = { openCatalog() },
                onExpiryClick = { wallet ->
                    val cardDetail = parentVm.cardDetail.value
                    if (wallet.hasExpiryBatches && cardDetail != null) {
                        showBalanceDialog(wallet)
                    }
                },
            )
        binding.primaryList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = balanceAdapter
            addItemDecoration(ItemDividerDecoration(context, 1, false))
        }

        // The stamp list gets its layout manager now, but its adapter is attached only when the
        // first non-empty stamp list arrives.
        binding.rvStamps.layoutManager = LinearLayoutManager(context)
        val stampAdapter =
            StampAdapter(
                object : StampCardView.StampCardListener {
                    override fun onRedeem() {
                        openCatalog()
                    }

                    override fun onStampsComplete() {
                        openCatalog()
                    }

                    override fun onExpiryClick(stampWallet: StampWallet) {
                        val cardDetail = parentVm.cardDetail.value
                        if (stampWallet.hasExpiryBatches && cardDetail != null) {
                            showBalanceDialog(stampWallet)
                        }
                    }
                }
            )
        binding.lytContent.show()
        vm.activeBalances.collectIn(viewLifecycleOwner.lifecycleScope) { balances ->
            balanceAdapter.balances = balances
            // Item count is read after the assignment, so an empty wallet list hides the card info
            // block.
            if (balanceAdapter.itemCount > 0) {
                binding.llCardInfo.show()
            } else {
                binding.llCardInfo.hide()
            }
        }
        // Emits only after the card detail is non-null and the stamp list has emitted, then again
        // whenever either changes. For example, two stamp wallets on a card that allows redeeming
        // show the stamp list with redeeming enabled.
        combine(parentVm.cardDetail.filterNotNull(), vm.expiryBalances) { cardDetail, list ->
            cardDetail to list
        }.collectIn(viewLifecycleOwner.lifecycleScope) { (cardDetail, list) ->
                    stampAdapter.items = list
                    stampAdapter.redeemAble = cardDetail.conditions.isRedeemAllowed
                    if (list.isNotEmpty()) {
                        binding.rvStamps.show()
                        binding.rvStamps.adapter = stampAdapter
                    } else {
                        binding.rvStamps.hide()
                    }
        }
    }

    /**
     * Inflates a new dialog on every call.
     */
    private fun showBalanceDialog(wallet: Wallet) {
        val binding = DialogBalanceBinding.inflate(LayoutInflater.from(context))
        val dialog =
            AlertDialog.Builder(requireContext()).setView(binding.root).setCancelable(true).create()

        // When this yields nothing, the title and balance line are hidden and only the batch list
        // stays visible.
        val expiry = wallet.expiry?.getHasExpiry()
        val typeLabel = wallet.typeLabel

        if (expiry != null) {
            // The type label is only appended when it has visible text
            val balanceLabel =
                wallet.formatBalance() + if (!typeLabel.isNullOrBlank()) " $typeLabel" else ""
            // For example, a formatted balance of 120 with label pts gives 120 pts, which is
            // placed with the expiry into the HTML resource string.
            binding.balanceText.text =
                Html.fromHtml(
                    String.format(
                        resources.getString(R.string.balance_multiple_balance_red),
                        balanceLabel,
                        expiry,
                    ),
                )
        } else {
            binding.titleText.visibility = View.GONE
            binding.balanceText.visibility = View.GONE
            binding.balanceText.text = "-"
        }
        // Only batch-style expiry has batches; any other expiry kind gives an empty list.
        val batches = (wallet.expiry as? Wallet.Expiry.BatchExpiry)?.batches.orEmpty()
        val adapter = BatchExpiryAdapter(batches, typeLabel)
        binding.balanceList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        dialog.show()
    }

    /**
     * Derives both lists from the same repository state, so they always reflect one snapshot of
     * card items.
     */
    class BalanceViewModel(cardDetailRepo: CardDetailRepo) : BaseDetailFragment.DetailVm() {

        private val allBalances: StateFlow<List<Wallet>> = cardDetailRepo.cardItems

        val expiryBalances: Flow<List<StampWallet>> =
            allBalances.map { it.filterIsInstance<StampWallet>() }
        /**
         * Wallets that are neither stamp, point nor unit wallets appear in neither list.
         */
        val activeBalances: Flow<List<Wallet>> =
            allBalances.map { it.filter { it is PointWallet || it is UnitWallet } }
    }
}
