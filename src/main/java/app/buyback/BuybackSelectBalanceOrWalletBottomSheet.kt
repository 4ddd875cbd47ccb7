/*
 * Shows a bottom sheet of buyback payment choices, such as a balance or a wallet, and writes the
 * user's pick back into a view model shared with the parent fragment. The fragment observes
 * walletItems and switches between the list and an empty-state layout. It passes each non-empty
 * list, with the current selection, to an inner adapter that draws every entry as a radio row.
 * Wallet rows below their minimum redeem amount are greyed out, cannot be clicked and show a
 * notice with that minimum. A companion helper reuses an instance already found by tag instead of
 * adding a second one.
 */
package app.buyback

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.R
import com.eldarel.wallet.base.FullHeightBottomSheetDialogFragment
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding.LinearPanelBinding
import app.ui.binding.RecyclerScreenBinding
import app.catalog.di.injectDialogFragment
import wallet.shipping.BuybackModel
import app.ui2.getColorValue
import app.ui2.parseHtmlWithBullets
import app.ui2.setChildrenEnabled

class BuybackSelectBalanceOrWalletBottomSheet : BuybackDialogFragment() {
    // Shares the view model of the parent BuybackFragment
    private val viewModel by viewModels<BuybackViewModel>(ownerProducer = { parentFragment as BuybackFragment })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDialogFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerScreenBinding.inflate(inflater, container, false)

        binding.icon.setOnClickListener {
            dismiss()
        }

        binding.button.setOnClickListener {
            // Passes whatever lastUser and card detail values are current at click time; these are
            // read once, not observed.
            ContactActions.openSupportChat(requireActivity(), viewModel.lastUser.value, viewModel.cardDetailLiveData.value)
        }

        // Writing selectedBuyback on the shared model is how the parent learns of the choice; the
        // sheet then closes, so the list never has to redraw a new selection.
        val paymentAdapter = PaymentAdapter({
            viewModel.selectedBuyback.value = it
            dismiss()
        })
        binding.recyclerView.adapter = paymentAdapter

        // A null list leaves the views as they are, while an empty list swaps in the empty-payment
        // layout.
        viewModel.walletItems.observe(viewLifecycleOwner) { modelItems ->
            if (modelItems == null) return@observe

            if (modelItems.isEmpty()) {
                binding.recyclerView.hide()
                binding.lytEmptyPayment.show()
                return@observe
            }

            binding.lytEmptyPayment.hide()
            binding.recyclerView.show()

            // The selection is read once here, so the radio icons match selectedBuyback as it was
            // when walletItems last emitted.
            paymentAdapter.updateItems(modelItems, viewModel.selectedBuyback.value)
        }

        return binding.root
    }

    private inner class PaymentAdapter(val onItemClick: (BuybackModel) -> Unit) : RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {
        /**
         * A snapshot used only to pick radio icons; only updateItems replaces it.
         */
        private var selectedItem: BuybackModel? = null
        private var items: List<BuybackModel> = listOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
            val binding = LinearPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PaymentViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
            holder.bind(items[position], selectedItem)
        }

        fun updateItems(newItems: List<BuybackModel>, selectedItem: BuybackModel?) {
            items = newItems
            this.selectedItem = selectedItem

            // Rebinds every row because old and new lists are not compared.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        inner class PaymentViewHolder(private val binding: LinearPanelBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: BuybackModel, selectedItem: BuybackModel?) {
                with(binding) {
                    // Holders are recycled, so every property this branch sets (enabled state,
                    // colours, tint, listener, notice) is set back in the else branch.
                    if (item.isWallet && item.isMinimumPointToRedeemMet.not()) {
                        root.setChildrenEnabled(false)
                        primaryText.setTextColor(getColorValue(requireContext(), R.color.text_gray_80))
                        valueText.setTextColor(getColorValue(requireContext(), R.color.text_gray_80))
                        iconImage.setColorFilter(getColorValue(requireContext(), R.color.text_gray_80), PorterDuff.Mode.SRC_IN)

                        // Clears any listener left on a recycled holder that last showed an
                        // enabled row.
                        root.setOnClickListener(null)

                        tvMinAmount.show()
                        // Fills the string resource's placeholders with the item name and its
                        // formatted minimum, then renders the HTML with bullet handling.
                        tvMinAmount.text = parseHtmlWithBullets(
                            root
                                .context
                                .getString(R.string.withdrawal_not_meet_amount_xxx)
                                .format(item.name, item.minimumPointToRedeemCurrency?.format())
                        )
                    } else {
                        root.setChildrenEnabled(true)
                        primaryText.setTextColor(getColorValue(requireContext(), R.color.text_gray_67))
                        valueText.setTextColor(getColorValue(requireContext(), R.color.text_gray_67))
                        iconImage.clearColorFilter()

                        root.setOnClickListener {
                            onItemClick(item)
                        }

                        tvMinAmount.hide()
                    }

                    // Uses BuybackModel equality, so a row is checked when it equals the stored
                    // selection, even if it is not the same instance.
                    val iconRes = if (item == selectedItem) {
                        R.drawable.ic_radio_checked
                    } else {
                        R.drawable.ic_radio_unchecked
                    }
                    // Set after the colour filter, so a disabled row's radio icon keeps the grey
                    // tint.
                    iconImage.setImageResource(iconRes)

                    valueText.text = item.name
                    primaryText.text = item.amountCurrency?.format()
                }
            }
        }
    }

    companion object {
        /**
         * Looks up the fixed tag so repeated calls don't stack sheets; if one exists, it shows
         * that fragment's dialog again instead.
         */
        fun show(fragmentManager: FragmentManager) {
            val tag = "BuybackSelectBalanceOrWalletBottomSheet"
            val existingFragment = fragmentManager.findFragmentByTag(tag)
            if (existingFragment == null) {
                BuybackSelectBalanceOrWalletBottomSheet().show(fragmentManager, tag)
            } else {
                (existingFragment as BuybackSelectBalanceOrWalletBottomSheet).dialog?.show()
            }
        }
    }
}
