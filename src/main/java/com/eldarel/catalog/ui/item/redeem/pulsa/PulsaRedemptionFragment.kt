/*
 * Shows a pulsa redemption screen where the user enters or picks a phone number, chooses a price
 * variant and starts checkout. onCreateView binds the base fragment's layout and wires the view
 * model to it: each itemDetail emission fills the variant grid, resets the validation observer,
 * hooks the selection tracker and prefills the number. The uiState and phoneNumbers flows control
 * whether the grid is enabled and whether a free-text field or a dropdown is shown. The view
 * model's inputText, typedInput and selectedVariant are the state that the views, listeners and
 * checkout share. Injection in onCreate must come before the first read of baseViewModel.
 */
package com.eldarel.catalog.ui.item.redeem.pulsa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.R
import com.eldarel.wallet.common.widget.TadaAutoCompleteTextView
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import databinding.FragmentPulsaRedemptionBinding
import app.detail.ItemDetailRequest
import app.catalog.di.injectPulsaRedemptionFragment
import app.datasource.flow.collectIn
import kotlinx.coroutines.launch
import app.permission2.ContactPermissionHelper
import app.redeem.input.PhoneNumberPickerFragment
import app.wallet.catalog.ItemListUiState
import app.ui2.AnalyticsTracker
import app.ui2.KeyboardHelper
import app.ui2.PhoneNumberUtils2
import app.ui2.setEnabledRecursive
import app.ui2.showPhoneNumberPicker
import app.catalog.variant.VariantPriceAdapter

class PulsaRedemptionFragment : PhoneNumberPickerFragment() {

    /**
     * Set by injectPulsaRedemptionFragment in onCreate. The viewModels lambda reads it lazily, so
     * touching baseViewModel before injection throws UninitializedPropertyAccessException.
     */
    lateinit var pulsaRedemptionViewModelFactory: PulsaPhoneNumberInput.PulsaPhoneNumberInputFactory

    override val baseViewModel: PulsaPhoneNumberInput by viewModels {
        // The argument must be present: a missing "arg_item_detail_req" makes the !! throw when
        // the view model is first created.
        val request = requireArguments().getParcelable<ItemDetailRequest>("arg_item_detail_req")!!
        createFragmentViewModelFactory { pulsaRedemptionViewModelFactory.create(request) }
    }

    /**
     * Non-null only between the end of onCreateView and onDestroyView.
     */
    private var binding: FragmentPulsaRedemptionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPulsaRedemptionFragment()
    }

    private var isDataLoaded: Boolean = false

    override fun shouldShowDialCode(): Boolean = isDataLoaded

    /**
     * Parses the picked number against the SIM's dial code and writes it in local form with a
     * leading "0". If parsing returns "8123456789", the field shows "08123456789". If parsing
     * throws, the raw number is written unchanged.
     */
    override fun onNumberPicked(number: String) {
        try {
            val result = PhoneNumberUtils2.parseNationalNumber(
                number, PhoneNumberUtils2.getSimDialCode(requireContext())
            )
            this.view?.findViewById<TadaAutoCompleteTextView>(R.id.et_input_text)
                ?.setText("0$result")
        } catch (e: Exception) {
            e.printStackTrace()
            this.view?.findViewById<TadaAutoCompleteTextView>(R.id.et_input_text)
                ?.setText(number)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base fragment inflates the shared form, and bind expects the returned view to be the
        // root of this binding's layout.
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentPulsaRedemptionBinding.bind(baseView).apply {
            tvTitle.setText(R.string.redemption_pulsa_title)
            rvVariants.layoutManager = GridLayoutManager(context, 2)
            // the shared form's buttons are each screen's own: this one redeems
            btnPurchase.show()
        }
        // Read once per view creation; decides whether the adapter gets a currency symbol.
        val isShop = activityViewModel.isBuy
        val variantAdapter = VariantPriceAdapter()

        binding.rvVariants.adapter = variantAdapter
        // A pick updates both the view model's inputText and the shown text, so the two stay
        // equal.
        binding.tvPhoneNumberDropdown.setOnClickListener { view ->
            val phoneNumbers = baseViewModel.phoneNumbers.value
            showPhoneNumberPicker(binding.tvPhoneNumberDropdown.text.toString(), phoneNumbers) { item ->
                val number = item.localFormat
                baseViewModel.inputText.value = number
                binding.tvPhoneNumberDropdown.text = number
            }
        }
        // Does nothing until typedInput holds a parsed number. National number "812345" is sent as
        // "0812345". The number goes into input history before checkout is created. The flag
        // passed on is true when the card detail has no customCheckoutField.
        binding.btnPurchase.setOnClickListener { view ->
            val number = baseViewModel.typedInput.value ?: return@setOnClickListener
            val nationalNumber = "0${number.nationalNumber}"
            loader?.show()
            baseViewModel.addInputHistory(PhoneInputHistory(number))
            baseViewModel.createCheckoutItem(activityViewModel.catalogType) { cartItem, cardDetail ->
                (requireActivity() as CatalogActivity).startCheckout(cartItem, cardDetail.customCheckoutField == null, nationalNumber)
                loader?.dismiss()
            }
        }
        binding.bPhoneBook.setOnClickListener { view ->
            launchContactPicker()
        }
        // Updated on every emission so the selection observer, which is registered only once,
        // looks variants up in the newest detail.
        var latestDetail = baseViewModel.itemDetail.value
        // Compared by reference with the adapter's tracker so repeated detail emissions don't
        // stack duplicate selection observers on the same tracker.
        var observedTracker: Any? = null
        baseViewModel.itemDetail.observe(viewLifecycleOwner, Observer f@{ detail ->
            if (detail == null) return@f
            latestDetail = detail
            val item = detail.item
            val variants = detail.variants.orEmpty()
            val selectedCardDetail = baseViewModel.cardDetails.value
            when {
                variants.isEmpty() -> {
                    binding.groupListContent.hide()
                    binding.lytEmptyState.show()
                }
                else -> {
                    binding.lytEmptyState.hide()
                    binding.groupListContent.show()
                }
            }
            // The !! needs cardDetails and its conditions to be loaded before itemDetail emits, or
            // this throws.
            variantAdapter.setData(
                list = variants,
                conditions = selectedCardDetail?.conditions!!,
                isShop = isShop, currency = when {
                    (isShop) -> baseViewModel.cardDetails.value?.merchant?.currencySymbol
                    else -> null
                }
            )
            // Clears every observer this view owner has on validationState, leaving exactly one,
            // which captures the current item and variant list.
            baseViewModel.validationState.removeObservers(viewLifecycleOwner)
            baseViewModel.validationState.observe(viewLifecycleOwner, Observer { state ->
                if (state == null) return@Observer
                val phoneNumbers = baseViewModel.phoneNumbers.value
                when (state) {
                    PulsaPhoneNumberInput.ValidationState.FORMAT_ERROR -> {
                        binding.tvErrorMessage.text = String.format(
                            resources.getString(R.string.not_a_valid_provider_number), item.name
                        )
                        // Only in dropdown mode, meaning saved numbers exist, does a format error
                        // swap the grid for the empty state. In free-text mode only the message
                        // changes.
                        if (binding.tvPhoneNumberDropdown.visibility == View.VISIBLE) {
                            binding.groupListContent.hide()
                            binding.lytEmptyState.show()
                        }
                    }
                    else -> {
                        binding.tvErrorMessage.text = ""
                        // The grid comes back only if this detail has variants, so an empty list
                        // keeps its empty state after the error clears.
                        if (binding.tvPhoneNumberDropdown.visibility == View.VISIBLE && variants.isNotEmpty()) {
                            binding.groupListContent.show()
                            binding.lytEmptyState.hide()
                        }
                    }
                }
            })
            val selectionTracker = variantAdapter.selectionTracker
            if (observedTracker !== selectionTracker) {
            observedTracker = selectionTracker
            selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    val selection = selectionTracker.selection
                    // An empty selection gives null, so clearing the selection also clears
                    // selectedVariant.
                    val selectedId = selection.firstOrNull()
                    val selectedVariant = latestDetail?.variants?.firstOrNull { it.id == selectedId }
                    KeyboardHelper.hideKeyboard(activity)
                    baseViewModel.selectedVariant.value = selectedVariant
                }
            })
            }

            // analytics
            AnalyticsTracker.getInstance().logEvent(
                "view_item_detail",
                AnalyticsTracker.EventBundles.itemDetailBundle(detail)
            )
            // Prefills only while no number is typed. The newest history entry becomes the text,
            // and all entries feed the autocomplete. Without history the stored user phone is
            // used, with "+62" replaced by "0": "+628123" becomes "08123".
            lifecycleScope.launch {
                if (baseViewModel.typedInput.value != null) return@launch
                val lastUsedPhoneNumber = baseViewModel.getInputHistory()
                when {
                    lastUsedPhoneNumber.isNotEmpty() -> binding.etInputText.apply {
                        setText(lastUsedPhoneNumber[0].phone.localFormat)
                        setAdapter(
                            ArrayAdapter(
                                context, R.layout.view_account_autocomplete_item,
                                lastUsedPhoneNumber.map { it.phone.localFormat }
                            )
                        )
                    }
                    else -> binding.etInputText.setText(baseViewModel.getStoredUser()?.phone?.replace("+62", "0"))
                }
            }
        })

        // The grid accepts input only in SuccessState. post defers the change until the
        // RecyclerView's pending layout work has run. llInfo is shown for ResultState, hidden for
        // SuccessState and left as is otherwise.
        baseViewModel.uiState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            binding.rvVariants.post {
                binding.rvVariants.setEnabledRecursive(state is ItemListUiState.SuccessState)
            }
            when (state) {
                is ItemListUiState.ResultState -> {
                    binding.llInfo.show()
                }
                is ItemListUiState.SuccessState -> {
                    binding.llInfo.hide()
                }
                else -> {}
            }
        }

        // No saved numbers means free text with the phone-book button. Otherwise the dropdown
        // shows the first number and writes it into inputText, so it becomes the input without any
        // user action.
        baseViewModel.phoneNumbers.collectIn(viewLifecycleOwner.lifecycleScope) { numbers ->
            when {
                numbers.isEmpty() -> {
                    binding.etInputText.show()
                    binding.phoneBookSeparator.show()
                    binding.bPhoneBook.show()
                    binding.tvPhoneNumberDropdown.hide()
                }
                else -> {
                    binding.etInputText.hide()
                    binding.phoneBookSeparator.hide()
                    binding.bPhoneBook.hide()
                    binding.tvPhoneNumberDropdown.show()
                    binding.tvPhoneNumberDropdown.text = numbers.first().localFormat
                    baseViewModel.inputText.value = binding.tvPhoneNumberDropdown.text.toString()
                }
            }
        }

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy isn't held past the view's lifetime.
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the permission result to the contact helper together with the base fragment's
        // pickerCallback.
        ContactPermissionHelper.onRequestPermissionsResult(
            requireActivity(),
            requestCode, permissions, grantResults, false, pickerCallback
        )
    }

    companion object
}
