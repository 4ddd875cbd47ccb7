/*
 * Shows one voucher promo passed in the fragment arguments and lets the user copy its code or
 * apply or remove it at checkout. createArguments stores the promo under the key that
 * onViewCreated reads back. The selection lives in the activity-scoped CheckoutViewModel, so
 * checkout and this screen share it. The primary button's label and tint follow the
 * selectedVoucher flow, while a tap pops back to confirmation and toggles that selection.
 * Eligibility against the cart total and item count decides whether the bottom actions are shown
 * at all.
 */
package com.eldarel.catalog.ui.checkout.voucher

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentVoucherPromoDetailBinding
import com.eldarel.catalog.ui.checkout.CheckoutViewModel
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.datasource.flow.collectIn
import app.voucher2.VoucherPromo
import app.ui2.PriceFormatter
import app.ui2.copyToClipboard
import app.ui2.parseHtmlWithBullets
import app.ui2.toDateSimpleFormat
import by.kirich1409.viewbindingdelegate.viewBinding
class VoucherPromoDetailFragment : BaseFragment(R.layout.fragment_voucher_promo_detail) {
    companion object {
        /**
         * The key must match the one read in onViewCreated, and the promo is stored as a
         * Parcelable.
         */
        fun createArguments(data: VoucherPromo): Bundle {
            return bundleOf("arg-data" to data)
        }
    }

    val binding by viewBinding(FragmentVoucherPromoDetailBinding::bind)
    /**
     * Using the activity as owner gives this fragment the same view model instance as the checkout
     * screens, which is what carries the selection between them.
     */
    private val viewModel: CheckoutViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Passing false grays out the image and disables the three texts; only the ineligible branch
     * of onViewCreated passes false.
     */
    private fun setActionsEnabled(value: Boolean) {
        binding.ivVoucher.setGrayscale(!value)
        binding.amountText.isEnabled = value
        binding.statusText.isEnabled = value
        binding.titleText.isEnabled = value
    }

    private fun navigateBack(it: View) {
        findNavController().navigateUp()
    }

    private fun copyVoucherCode(
        data: VoucherPromo,
        it: View
    ) {
        // Copies the raw number, not the grouped form shown in footerText.
        data.number.copyToClipboard(it.context)
        showToast(getString(R.string.message_copy_success))
    }

    private fun applyVoucher(
        data: VoucherPromo,
        it: View
    ) {
        // Returns to the checkout's order (its cart) and keeps it on the stack. The selection
        // survives the pop because it lives in the activity-scoped view model.
        findNavController().popBackStack(
            R.id.nav_catalog_confirmation,
            false
        )
        // Null when the view model has no voucherPromo or nothing is selected yet.
        val value = viewModel.voucherPromo?.selectedVoucher?.value
        // Tapping the promo that is already selected, or a promo that contains or is contained by
        // the selected voucher, clears the selection. Any other case selects this promo.
        if (value?.id != data.id) {
            // Example: the selected voucher has id 5 and this promo has id 7 with an entry whose
            // voucherId is 5, so contains is non-null and the selection is cleared instead of
            // being replaced by 7.
            val contains = data.list.find { it.voucherId == value?.id }
                ?: value?.list?.find { it.voucherId == data.id }
            if (contains == null) {
                viewModel.voucherPromo?.selectedVoucher?.value = data
            } else {
                viewModel.voucherPromo?.selectedVoucher?.value = null
            }
        } else {
            viewModel.voucherPromo?.selectedVoucher?.value = null
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding
        super.onViewCreated(view, savedInstanceState)

        val context = binding.root.context

        // The !! throws if the screen was opened without createArguments.
        val data = requireArguments().getParcelable<VoucherPromo>(
            "arg-data"
        )!!

        val cardDetail = viewModel.cardDetailFlow.value
        val merchant = cardDetail?.merchant
        val minTransact = data.minTransaction
        // The total must already be set in the view model before this screen opens, because the !!
        // throws on null.
        val totalAmount = viewModel.total.value!!.toDouble()

        binding.backButton.setOnClickListener {
            navigateBack(it)
        }

        binding.amountText.text = data.merchantName
        binding.statusText.text = data.name
        // Shows the code in groups of four characters
        binding.footerText.text = data.number
            .replace("....".toRegex(), "$0 ")

        binding.secondaryButton.setOnClickListener {
            copyVoucherCode(data, it)
        }

        binding.ivVoucher.loadUrl(data.imageUrl, false, R.drawable.background_search_merchant)

        val expired = data.expiredAt
        if (!expired.isNullOrEmpty()) {
            binding.titleText.text = buildSpannedString {
                // Formatting with an empty string blanks any placeholder in the label, so the date
                // can follow it in bold.
                append(context.getString(R.string.label_expires_on).format("") + " ")
                bold { append(expired.toDateSimpleFormat()) }
            }
        } else {
            binding.titleText.setText(R.string.text_no_expired)
        }

        // A null or zero minimum both show the "no minimum purchase" text.
        if ((minTransact ?: 0.0) > 0.0) {
            binding.dateText.text = resources.getString(R.string.label_min_transaction).format(
                PriceFormatter.formatAmount(
                    false,
                    false,
                    minTransact ?: 0.0,
                    merchant?.currencySymbol,
                merchant?.decimalDigits
                )
            )
        } else {
            binding.dateText.setText(R.string.text_no_min_purchase)
        }

        val termCondition = data.termCondition?.parseHtmlWithBullets()
        // A missing or blank result after HTML parsing hides the whole terms block.
        if (termCondition == null || termCondition.isBlank()) {
            binding.llTerms.hide()
        } else {
            binding.noteText.text = termCondition
            // Needed so links inside the parsed HTML respond to taps.
            binding.noteText.movementMethod = LinkMovementMethod.getInstance()
            binding.llTerms.show()
        }

        // Runs again on every selection change while the lifecycle scope is active. If
        // voucherPromo is null, nothing is collected and the button keeps its layout text.
        viewModel.voucherPromo?.selectedVoucher?.collectIn(lifecycleScope) {
            if (it == null) {
                binding.primaryButton.setText(R.string.text_apply_now)
                binding.primaryButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.action_primary
                    )
                )
            } else {
                // The selected voucher is this one or shares a voucher with it
                if (data.id == it.id ||
                    it.list.map { voucher -> voucher.voucherId }
                        .contains(data.id) ||
                    data.list.map { voucher -> voucher.voucherId }
                        .contains(it.id)
                ) {
                    binding.primaryButton.setText(R.string.text_remove_voucher)
                    binding.primaryButton.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.action_error
                        )
                    )
                } else {
                    binding.primaryButton.setText(R.string.text_apply_now)
                    binding.primaryButton.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.action_primary
                        )
                    )
                }
            }
        }

        // Example: a minimum of 50000 against a total of 30000 shows the warning with 20000
        // formatted in the merchant's currency.
        if (minTransact == null || totalAmount >= minTransact) {
            binding.tvWarningMinTransaction.hide()
        } else {
            val minTransactMore = minTransact - totalAmount
            val labelPrice = PriceFormatter.formatAmount(
                false,
                false,
                minTransactMore,
                merchant?.currencySymbol,
                merchant?.decimalDigits
            )
            binding.tvWarningMinTransaction.show()
            binding.tvWarningMinTransaction.text = getString(R.string.label_more_purchase_apply_voucher)
                .format(labelPrice).parseHtmlWithBullets()
        }

        // When the promo is ineligible, the bottom bar is hidden, so applyVoucher cannot be
        // reached from this screen.
        if (data.isNotEligible(totalAmount, viewModel.itemCount)) {
            binding.lytBottom.hide()
            setActionsEnabled(false)
        } else {
            binding.lytBottom.show()
            binding.primaryButton.setOnClickListener {
                applyVoucher(data, it)
            }

            setActionsEnabled(true)
        }
    }
}
