/*
 * Lets the user choose a subscription package variant for a phone number, then opens the detail
 * screen with the item, the chosen variant and that number. The view model is built from the
 * ItemDetailRequest that createArguments puts in the arguments. Its dialCodeState, inputText and
 * typedInput carry the number between the dial code button, the text field, the contact picker and
 * the variant grid. A Loaded redeem state fills a two-column grid, and a click saves the number to
 * input history before navigating. On first show the field is prefilled from the first saved
 * history entry or, failing that, from the user's own number.
 */
package com.eldarel.catalog.ui.item.redeem.subscription

import app.merchant.api.Outcome
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.R
import com.eldarel.catalog.SubscriptionPackageDetailFragment
import com.eldarel.common.model.network.response.ItemDetail.Variant
import com.eldarel.wallet.common.widget.TadaAutoCompleteTextView
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.loadUrl
import countrycode.CountryCodeDialog
import app.ui.binding.SquareCardBinding
import databinding.SubscriptionBinding
import decoration.GridSpacingItemDecoration
import app.catalog.di.injectSubscriptionPackageRedemptionFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.permission2.ContactPermissionHelper
import app.redeem.input.InputSelectViewModel
import app.redeem.input.PhoneNumberPickerFragment
import app.detail.ItemDetailRequest
import app.ui2.PhoneNumberUtils2
import app.ui2.PriceFormatter
import app.ui2.showStateForFragment

class SubscriptionPackageRedemptionFragment : PhoneNumberPickerFragment() {

    val fullScreen: Boolean = true

    // The country picker is on this screen, so the dial code is shown with the number.
    override fun shouldShowDialCode(): Boolean = true

    /**
     * Handles a contact number from the picker. When the dial code can't be parsed, the SIM's dial
     * code is used only to split the number and is not stored in dialCodeState. If splitting fails
     * too, the raw number goes into the field unchanged.
     */
    override fun onNumberPicked(number: String) {
        val dialCode = try {
            val dialCode = PhoneNumberUtils2.parseCountryCode(requireContext(), number)
            baseViewModel.dialCodeState.value = dialCode
            dialCode
        } catch (ex: Exception) {
            ex.printStackTrace()
            PhoneNumberUtils2.getSimDialCode(requireContext())
        }

        try {
            val nationalNumber = PhoneNumberUtils2.parseNationalNumber(number, dialCode)
            // Setting the text fires the field's doAfterTextChanged listener, which copies it into
            // inputText only when dialCodeState is not null.
            view?.findViewById<TadaAutoCompleteTextView>(R.id.phoneInput)?.setText("$nationalNumber")
        } catch (ex: Exception) {
            ex.printStackTrace()
            view?.findViewById<TadaAutoCompleteTextView>(R.id.phoneInput)?.setText(number)
        }

    }

    /**
     * Set by injectSubscriptionPackageRedemptionFragment in onCreate. It must be set before
     * baseViewModel is first read, because the viewModels factory lambda uses it on first access.
     */
    @Inject
    lateinit var subsPackageViewModelFactory: SubsPackageViewModel.SubsPackageViewModelFactory

    override val baseViewModel: SubsPackageViewModel by viewModels {
        createFragmentViewModelFactory {
            // Throws if the argument is missing. The key must match the one written by
            // createArguments.
            val args = requireArguments().getParcelable<ItemDetailRequest>("arg_item_detail_req")!!
            subsPackageViewModelFactory.create(args)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectSubscriptionPackageRedemptionFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view from the parent class is bound as SubscriptionBinding, so the parent must
        // inflate this binding's layout.
        val binding = SubscriptionBinding.bind(super.onCreateView(inflater, container, savedInstanceState))

        binding.llInfo.hide()
        binding.tvLabelTopUp.hide()
        binding.lytNext.hide()
        // The number is typed in this screen's own field beside its dial code, which the shared
        // field's row gives way to; what is typed there is the number the package is bought for
        // (read once a dial code is known: the prefill below sets both in that order).
        (binding.phoneInput.parent as View).show()
        (binding.root.findViewById<View>(R.id.layoutInput).parent as View).hide()
        binding.phoneInput.doAfterTextChanged {
            // For example, text typed before any dial code is known is ignored here. It reaches
            // inputText only through the explicit writes in the prefill below.
            if (baseViewModel.dialCodeState.value != null) baseViewModel.inputText.value = it?.toString().orEmpty()
        }

        // Idle shows the state view and every other state hides it. Only Loaded and Failed change
        // anything further.
        baseViewModel.redeemState.observe(viewLifecycleOwner) { state ->
            if (state is InputSelectViewModel.State.Idle) {
                binding.stateView.show()
            } else {
                binding.stateView.hide()
            }

            if (state is InputSelectViewModel.State.Loaded) {
                val detail = state.itemDetail

                binding.variantList.layoutManager = GridLayoutManager(context, 2)
                val adapter =
                    VariantAdapter(activityViewModel.isBuy) {
                        // With no typed number the click does nothing: nothing is saved and there
                        // is no navigation.
                        val phoneNumber =
                            baseViewModel.typedInput.value
                                ?: return@VariantAdapter
                        val phoneNumberHistory = PhoneInputHistory(phoneNumber)
                        baseViewModel.addInputHistory(phoneNumberHistory)
                        val bundle = SubscriptionPackageDetailFragment.createArgs(
                            item = detail,
                            variant = it,
                            phoneNumber = phoneNumber
                        )
                        navigate(R.id.actionSubscriptionPackageRedemptionFragmentToSubscriptionPackageDetailFragment, bundle)
                    }
                binding.variantList.adapter = adapter
                binding.variantList.addItemDecoration(
                    GridSpacingItemDecoration(2, 16, 16, false)
                )

                val variants = detail.variants.orEmpty()
                // Card details are read once, when Loaded arrives, and are not observed. If they
                // arrive later, the grid is not filled by this code.
                val cardDetail = baseViewModel.cardDetails.value
                val condition = cardDetail?.conditions
                // Without card conditions the adapter stays empty, because bind can't decide on
                // price or stock display.
                if (condition != null) {
                    adapter.updateVariants(variants, condition)
                }

            }
            // Only an Outcome.Failure is shown. Any other networkFailed value leaves the screen as
            // it is.
            if (state is InputSelectViewModel.State.Failed) {
                (state.networkFailed as? Outcome.Failure)?.let { showStateForFragment(it) }
            }

        }

        binding.nextButton.setOnClickListener {
            launchContactPicker()
        }
        binding.dialCode.setOnClickListener {
            CountryCodeDialog(listener = object : CountryCodeDialog.OnCountrySelectedListener {
                override fun onCountryCodeSelected(countryCode: CountryCode) {
                    // Non-digits are dropped, so "+1" becomes 1. A code with no digits gives null,
                    // which the dial code observer ignores. A null dial code also stops typed text
                    // from reaching inputText.
                    baseViewModel.dialCodeState.value = countryCode.dial_code.filter { it.isDigit() }.toIntOrNull()
                }
            }).show(childFragmentManager, "DIAL_CODE")
        }

        lifecycleScope.launch {
            // Prefill only runs when no number is held yet, so an existing typedInput is never
            // overwritten.
            if (baseViewModel.typedInput.value != null) {
                return@launch
            }

            val phoneInputHistories = baseViewModel.getHistory()
            if (!phoneInputHistories.isNullOrEmpty()) {
                val inputHistory = phoneInputHistories[0]
                // This text is the entry's country code. The dialCodeState observer below replaces
                // it with "+" and the dial code whenever that value is not null.
                binding.dialCode.setText(inputHistory.phone.countryCode)
                baseViewModel.dialCodeState.value = inputHistory.phone.dialCode
                // The dial code is stored first, so the setText on the next line also passes the
                // listener's check. Both writes put the same value in inputText.
                baseViewModel.inputText.value = inputHistory.phone.nationalNumber.toString()
                binding.phoneInput.setText(inputHistory.phone.nationalNumber.toString())

                // Suggestions are the distinct national numbers of the saved entries, so
                // duplicates collapse to one row.
                binding.phoneInput.setAdapter(
                    ArrayAdapter(
                        binding.root.context,
                        R.layout.simple_dropdown_item_1line,
                        phoneInputHistories.map { it.phone.nationalNumber.toString() }.distinct())
                )

            } else {
                // No saved history: prefill from the user's own phone number once
                baseViewModel.suggestionsLiveData.observe(viewLifecycleOwner) { user ->
                    if (user == null) {
                        return@observe
                    }

                    val nationalNumber = user.phone ?: ""
                    val countryCode = user.countryCode
                    val dialCode = if (countryCode != null) {
                        PhoneNumberUtils2.getDialCodeForCountry(countryCode)
                    } else {
                        PhoneNumberUtils2.getSimDialCode(requireContext())
                    }

                    // Unlike onNumberPicked, this parse has no fallback when it fails.
                    val parseNationalNumber = PhoneNumberUtils2.parseNationalNumber(nationalNumber, dialCode)
                    // The dial code is stored only after this setText, so the listener skips it.
                    // The explicit write to inputText two lines down supplies the value instead.
                    binding.phoneInput.setText(parseNationalNumber.toString())

                    baseViewModel.dialCodeState.value = dialCode
                    baseViewModel.inputText.value = parseNationalNumber.toString()

                    // This removes every observer of suggestionsLiveData for this owner after the
                    // first non-null user, so the prefill happens at most once.
                    baseViewModel.suggestionsLiveData.removeObservers(viewLifecycleOwner)

                }
            }
        }

        baseViewModel.dialCodeState.observe(viewLifecycleOwner) { dialCode ->
            if (dialCode == null) {
                return@observe
            }


            // Shown with a plus sign, for example 1 becomes "+1".
            binding.dialCode.setText("+$dialCode")

        }
        return binding.root
    }

    /**
     * The super call runs first. The helper receives false and pickerCallback, and the picked
     * number comes back through onNumberPicked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Contact permission results go to the helper, which then calls pickerCallback.
        ContactPermissionHelper.onRequestPermissionsResult(
            requireActivity(),
            requestCode,
            permissions,
            grantResults,
            false,
            pickerCallback
        )
    }

    /**
     * Grid adapter for the item's variants. isShop is taken from activityViewModel.isBuy and, when
     * true, turns off both point price and stock display.
     */
    inner class VariantAdapter(
        val isShop: Boolean,
        val onClick: (Variant) -> Unit,
    ) : RecyclerView.Adapter<VariantAdapter.VariantViewHolder>() {

        private var variants: List<Variant> = listOf()

        private var condition: CardDetail.Condition? = null

        private var recyclerView: RecyclerView? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
            return VariantViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return this.variants.size
        }

        override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
            holder.bind(variants[position])
        }

        /**
         * Replaces the list and the condition together and redraws every row. A bound row
         * therefore always has a condition.
         */
        fun updateVariants(variants: List<Variant>, condition: CardDetail.Condition) {
            this.variants = variants
            this.condition = condition
            notifyDataSetChanged()
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            this.recyclerView = recyclerView
            super.onAttachedToRecyclerView(recyclerView)
        }

        /**
         * Each row inflates square_card. bind fills it from the variant and the adapter's current
         * condition.
         */
        inner class VariantViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.square_card, parent, false)) {
            private val binding = SquareCardBinding.bind(itemView)

            fun bind(variant: Variant) {
                binding.run {
                    // updateVariants sets the condition with the list, so this return only guards
                    // the nullable type.
                    val condition = condition ?: return
                    val showPrice = condition.isPointProgram && !isShop
                    val showStock = condition.isStamps && !isShop
                    subtitleText.text = variant.name
                    // For example, with a point program, isShop false, specialPrice 5.0 and price
                    // 8.0, the amount shown is 5.0 and formatAmount gets showPrice true. If isShop
                    // is true, 8.0 is shown.
                    val price = if (showPrice) {
                        variant.specialPrice ?: variant.price
                    } else {
                        variant.price
                    }
                    // A variant with no price at all is formatted as 0.0.
                    titleText.text = PriceFormatter.formatAmount(showPrice, showStock, price ?: 0.0)

                    ivImage.loadUrl(variant.imageUrl)

                    // The listener is set again on every bind, so a recycled row reports the
                    // variant it now shows.
                    root.setOnClickListener {
                        onClick(variant)
                    }
                }
            }
        }

    }

    companion object {

        /**
         * Builds the arguments this fragment needs. The view model factory reads the request back
         * under the same key.
         */
        fun createArguments(itemDetailRequest: ItemDetailRequest): Bundle {
            return bundleOf("arg_item_detail_req" to itemDetailRequest)
        }
    }
}
