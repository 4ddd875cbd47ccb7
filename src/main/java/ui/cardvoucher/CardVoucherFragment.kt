/*
 * Shows a card's vouchers either as one detailed item or as a horizontal list, and turns taps into
 * claiming or opening a voucher. onCreateView inflates the binding, attaches a VoucherAdapter that
 * calls handleVoucher, and observes vm.vouchers; each emission switches between the single-item
 * layout and the list. handleVoucher dispatches by WalletItem subtype: reward items go through
 * claimVouchers and vm.claimReward, while egift items open VoucherActivity through navVoucher.
 * Card data comes from parentVm.cardDetail and parentVm.cardNumber, and updateStatusLabel with
 * applyItemTheme restyles the single item after its fields are filled.
 */
package ui.cardvoucher

import voucherlist2.VoucherAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardstore.CardPreferences
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.ui.home.wallet.VoucherListFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadImage
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.ItemVoucherBinding
import app.ui2.DateTimeUtils
import app.ui2.dpToPxInt
import app.ui2.showErrorForFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.model.WalletItem
import app.wallet.model2.RequestState

/**
 * SetTextI18n is suppressed for literal text such as the "x$quantity" ribbon set in the
 * single-voucher branch.
 */
@SuppressLint("SetTextI18n")
class CardVoucherFragment : HiltCardVoucherFragment<CardVoucherViewModel>(R.layout.item_voucher) {
    /**
     * The view model's creation arguments come from parentVm.cardDetailRepo, so parentVm must be
     * available the first time vm is read.
     */
    override val vm: CardVoucherViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<CardVoucherViewModel.Factory> { factory ->
                factory.create(parentVm.cardDetailRepo)
            }
        }
    )

    /**
     * The binding and adapter are locals captured by the click listener and the observer, so every
     * emission updates these same views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ItemVoucherBinding.inflate(inflater, container, false)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // Vouchers scroll sideways in one row.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        // set layout manager
        binding.recyclerView.layoutManager = linearLayoutManager
        // set adapter
        val adapter = VoucherAdapter(::handleVoucher)
        binding.recyclerView.adapter = adapter
        // The work runs on Dispatchers.IO because CardPreferences.hasSavedCard() is called there.
        // The nested launches are children of this coroutine and switch back to Main for
        // navigation, so they are cancelled with lifecycleScope.
        binding.bSeeAll.setOnClickListener {
            // handle see all button click
            lifecycleScope.launch(Dispatchers.IO) {
                // cardDetail may not have loaded yet; in that case membership is also null and
                // only parentVm.cardNumber identifies the card.
                val card = parentVm.cardDetail.value
                val membership = card?.getPaidMembershipBrand()
                // With a saved card the user goes to the voucher list fragment; otherwise
                // VoucherActivity opens with no voucher selected.
                if (CardPreferences.hasSavedCard()) {
                    val args = Bundle()
                    // Without a paid membership the list fragment receives an empty Bundle.
                    if (membership != null) {
                        args.putAll(VoucherListFragment.buildArguments(membership.first, membership.second))
                    }

                    launch(Dispatchers.Main) {
                        navigate(R.id.voucherListFragment, args)
                    }
                } else {
                    val cardNumber = parentVm.cardNumber
                    // The loaded card's number wins over parentVm.cardNumber; the same fallback is
                    // used in handleVoucher.
                    val numberForVoucher = card?.number ?: cardNumber

                    val voucherIntent = VoucherActivity.argsFor(
                        voucher = null,
                        cardNumber = numberForVoucher,
                        cardId = card?.id.orEmpty(),
                        cardMId = membership?.first,
                        cardPaidName = membership?.second
                    )

                    launch(Dispatchers.Main) {
                        navVoucher.launch(voucherIntent)
                    }
                }
            }
        }
        // The labels are shown only when there is at least one voucher.
        vm.vouchers.observe(viewLifecycleOwner) { vouchers ->
            if (vouchers.isNullOrEmpty()) {
                // hide label
                binding.tvLabel.hide()
                binding.tvSubLabel.hide()
            } else {
                // show label
                binding.tvLabel.show()
                binding.tvSubLabel.show()
            }
            // Exactly one voucher uses the single-item layout. Zero or several vouchers take the
            // list branch: an empty list gives an empty adapter and no See all button.
            if (vouchers.size == 1) {
                // hide recycler & see all
                binding.bSeeAll.hide()
                binding.recyclerView.hide()
                // show single
                binding.groupSingle.show()
                val voucher = vouchers.first()
                // set on item click
                binding.root.setOnClickListener {
                    handleVoucher(voucher)
                }
                // set icon
                binding.ivItem.loadImage(voucher.imageUrl, 6.dpToPxInt())
                // updateStatusLabel runs later and sets grayscale again through applyItemTheme, so
                // its value is the one that remains.
                binding.ivItem.setGrayscale(voucher.isReachLimitDailyUsage)
                // check quantity
                val quantity = voucher.quantity
                // The ribbon appears only for counts above one; for example, quantity 3 shows
                // "x3", and quantity 1 hides it.
                if (quantity > 1) {
                    // set quantity
                    binding.ribText.setText("x$quantity")
                    // show rib
                    binding.ribText.show()
                } else {
                    // hide rib
                    binding.ribText.hide()
                }
                // set name
                binding.tvItemName.text = voucher.programName
                // set status
                val usedAt = voucher.usedAt
                // Used takes precedence over expired. A used voucher with a usedAt value shows the
                // used date even if it is also expired. A used voucher with a blank usedAt falls
                // through to the expiry check. Every other case yields null.
                val statusText = when {
                    voucher.isUsed && !usedAt.isNullOrBlank() -> {
                        getString(R.string.status_used_at, DateTimeUtils.formatDateOrDash(voucher.usedAt))
                    }

                    voucher.isExpired -> {
                        val expired = voucher.expired

                        if (!expired.isNullOrBlank()) {
                            getString(R.string.status_expired_at, DateTimeUtils.formatDateOrDash(voucher.expired))
                        } else {
                            null
                        }
                    }

                    else -> null
                }

                // A null or blank status leaves the date view without text.
                if (!statusText.isNullOrBlank()) {
                    binding.tvStatusDate.show()
                    binding.tvStatusDate.text = statusText
                } else {
                    binding.tvStatusDate.invisible()
                }
                // set status (label Used/Expired)
                updateStatusLabel(binding, voucher)
            } else {
                // show list
                binding.recyclerView.show()
                // hide single
                binding.groupSingle.hide()
                // reset on click listener
                binding.root.setOnClickListener(null)
                // show vouchers
                adapter.setVouchers(vouchers)
                // handle see all
                val showSeeAll = vouchers.size > 3
                // See all appears only above three vouchers: four vouchers show it, three do not.
                binding.bSeeAll.visibility = if (showSeeAll) View.VISIBLE else View.GONE
            }
            // The container is laid out again after the visibility changes above.
            binding.cardContainer.requestLayout()
        }
        return binding.root
    }

    /**
     * Both the adapter and the single-item click end here. Types other than reward and egift only
     * get a toast.
     */
    private fun handleVoucher(voucher: WalletItem) {
        when (voucher) {
            is WalletItem.RewardItem -> {
                claimVouchers(voucher)
            }
            is WalletItem.EgiftItem -> {
                val cardNumber = parentVm.cardNumber
                val egift = voucher.voucher
                val card = parentVm.cardDetail.value
                // An egift opens VoucherActivity with the voucher itself, unlike See all, which
                // passes null.
                val numberForVoucher = card?.number ?: cardNumber
                val voucherIntent = VoucherActivity.argsFor(
                    voucher = egift,
                    cardNumber = numberForVoucher,
                    cardId = card?.id.orEmpty()
                )
                navVoucher.launch(voucherIntent)
            }
            else -> {
                showToast(R.string.message_missing_data_string)
            }
        }
    }

    /**
     * The callback receives each request state. Loading shows the loader, and any other state
     * dismisses it before being handled. Success navigates only when exactly one claimed result
     * comes back; zero or several results do nothing further. Error states are shown through
     * showErrorForFragment.
     */
    private fun claimVouchers(requestVoucher: WalletItem.RewardItem) {
        vm.claimReward(requestVoucher) { rs ->
            when (rs) {
                is RequestState.Loading -> loader?.show()
                else -> {
                    loader?.dismiss()
                    when (rs) {
                        is RequestState.Success -> {
                            val data = rs.data
                            if (data.size == 1) {
                                val result = data.first()
                                // The claimed result's number and mId identify the voucher, and
                                // isDeepLink is false because the request starts inside the app.
                                val voucherIntent = VoucherActivity.requestBundle(
                                    number = result.number,
                                    mId = result.mId,
                                    isDeepLink = false,
                                    source = null,
                                    cardNumber = parentVm.cardNumber
                                )
                                navVoucher.launch(voucherIntent)
                            }
                        }

                        is RequestState.Error -> {
                            showErrorForFragment(rs.error)
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * The checks run in this order: used, then inactive, then active. Every inactive voucher gets
     * the same muted theme as a used one, with a reason-specific label and background.
     */
    private fun updateStatusLabel(binding: ItemVoucherBinding, voucher: WalletItem) {
        val context = binding.root.context
        if (voucher.isUsed) {
            binding.applyItemTheme(context = context, isUsed = true)
            binding.tvStatus.show()
            binding.tvStatus.text = context.resources.getString(R.string.voucher_label_used)
            binding.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_used_voucher_rib))
        } else {
            // check active or not
            if (!voucher.isActive) {
                // show label
                binding.tvStatus.show()
                binding.applyItemTheme(context = context, isUsed = true)
                // detect expired or suspended
                if (voucher.isExpired) {
                    binding.tvStatus.setText(R.string.status_expired)
                    binding.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_expired_voucher_rib))
                } else if (voucher.isSuspended) {
                    binding.tvStatus.setText(R.string.status_suspended)
                    binding.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_suspended_voucher_rib))
                } else {
                    // An inactive voucher that is neither expired nor suspended is labelled as
                    // having reached its usage limit.
                    binding.tvStatus.setText(R.string.status_usage_reached)
                    binding.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_reached_limit_voucher_rib))
                }
            } else {
                // hide status & applies default theme
                binding.applyItemTheme(context = context, isUsed = false)
                binding.tvStatus.hide()
            }
        }
    }

    companion object {
        /**
         * With isUsed true the item is muted: the used text colour, a grayscale icon and a flat
         * ribbon, because the start and end colours are equal. With isUsed false it gets the
         * normal text colour, a colour icon and a two-colour ribbon gradient. The function is
         * private to the companion, so only this fragment can call it.
         */
        private fun ItemVoucherBinding.applyItemTheme(context: Context, isUsed: Boolean) {
            if (isUsed) {
                val textColor = ContextCompat.getColor(context, R.color.voucherItemUsedText)
                ivItem.setGrayscale(true)
                tvItemName.setTextColor(textColor)
                tvStatusDate.setTextColor(textColor)
                ribText.startColor = Color.parseColor("#BEC8D1")
                ribText.endColor = Color.parseColor("#BEC8D1")
            } else {
                val textColor = ContextCompat.getColor(context, R.color.voucherItemText)
                ivItem.setGrayscale(false)
                tvItemName.setTextColor(textColor)
                tvStatusDate.setTextColor(textColor)
                ribText.startColor = Color.parseColor("#F7A100")
                ribText.endColor = Color.parseColor("#F96D01")
            }
        }
    }
}
