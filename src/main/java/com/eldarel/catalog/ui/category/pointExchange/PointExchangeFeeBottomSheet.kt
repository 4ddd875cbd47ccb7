/*
 * Shows the fee breakdown for a point exchange in a bottom sheet, collects extra required form
 * fields, and submits the order. onViewCreated wires the view model's state, card detail and
 * custom fields to the views, then calls load. The submit button goes to submitWhenValid. Balance
 * payments go through submitOrder and the PIN screen (pinLauncher, then handlePinResult). Other
 * payments go through handleOrderState and createOrder. Both paths meet in handleOrderResponse,
 * which sets a card-refresh flag and picks the next screen from the payment type; web payments
 * return through onActivityResult.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.ui.category.pointExchange.DetailFormViewModel.ApiResult
import app.ui.base.BaseCheckoutViewModel.GenerateResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.BottomSheetPointExchangeFeeBinding
import com.eldarel.catalog.ui.success.PurchaseSuccessActivity
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import com.eldarel.wallet.ui.payment.QrisPaymentFragment2
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.ui.pin.PinContract.PinInput
import com.eldarel.wallet.ui.pin.PinContract.PinResult
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui.binding2.TwoTextBinding2
import app.fields.CustomField
import app.datasource.flow.collectIn
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.settings.LoadingDialogHelper
import app.settings.PrefKey
import app.ui2.TextFormatter
import app.ui2.dpToPxInt
import app.ui2.localizedFeeLabel
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.widget.InputTextView

class PointExchangeFeeBottomSheet : BottomSheetDialogFragment(),
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Bound to the root view inflated in onCreateView, so it is only usable while the fragment's
     * view exists.
     */
    private val binding by viewBinding(BottomSheetPointExchangeFeeBinding::bind)

    /**
     * Created on first access with requireContext, so it must not be touched before the fragment
     * is attached; both submit paths share this one dialog.
     */
    val loader by lazy {
        LoadingDialogHelper().createDialog(requireContext())
    }

    /**
     * Scoped to the payment graph, so the form and fee state live as long as that back-stack entry
     * does, not just this fragment.
     */
    private val viewModel: DetailFormViewModel by navGraphViewModels(R.id.payment_graph)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; the PIN screen's outcome always arrives in handlePinResult.
     */
    private val pinLauncher: ActivityResultLauncher<PinInput> =
        registerForActivityResult(PinContract()) { result ->
            handlePinResult(result)
        }

    /**
     * Each item pairs a label key, translated through localizedFeeLabel, with a display value
     * shown unchanged; a new adapter is built for every Summary emission.
     */
    private class FeeAdapter(private val items: List<Pair<String, String>>) :
        RecyclerView.Adapter<FeeAdapter.ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(parent)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size

        inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.two_text, parent, false)
        ) {
            private val binding = TwoTextBinding2.bind(itemView)

            fun bind(item: Pair<String, String>) {
                binding.titleText.text = localizedFeeLabel(itemView.context, item.first)
                binding.subtitleText.text = item.second
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomSheetPointExchangeFeeBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.icon.setOnClickListener {
            navigateBack(it)
        }
        // The pressed button is passed along so submitWhenValid can disable it while the order is
        // in flight.
        binding.button.setOnClickListener(::submitWhenValid)
        // Idle and a loaded summary hide the progress bar. The other states, including null (the
        // fee still loading), show it.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val fee = state.feeDisplay
            when (fee) {
                is DetailFormViewModel.FeeDisplay.Idle, is DetailFormViewModel.FeeDisplay.Summary -> {
                    binding.groupContent.invisible()
                    binding.progressBar.showButton()
                }

                else -> {
                    binding.progressBar.showLoading()
                }
            }
            // This second branch decides the content. Summary rebuilds the list and footer and
            // reveals the group that the first branch hid. NetworkError reports the error and
            // closes the sheet. Every other state, including null, keeps the content hidden.
            when (fee) {
                is DetailFormViewModel.FeeDisplay.Summary -> {
                    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    binding.recyclerView.adapter = FeeAdapter(fee.items.toList())
                    binding.footerText.text = fee.footer
                    binding.groupContent.show()
                }

                is DetailFormViewModel.FeeDisplay.NetworkError -> {
                    showStateForFragment(fee.error)
                    dismiss()
                }

                else -> {
                    binding.groupContent.invisible()
                }
            }
            // The button is enabled only when a fee is present, it is not Idle, and the form can
            // be submitted. For example, Summary with canSubmit true enables it, while null
            // disables it whatever canSubmit says.
            binding.button.isEnabled = fee != null && fee !is DetailFormViewModel.FeeDisplay.Idle && state.canSubmit
        }

        // Collected in the fragment's lifecycleScope, not the view's; null emissions are skipped,
        // and each non-null detail is pushed back into the view model.
        viewModel.cardDetailFlow.collectIn(lifecycleScope) {
            it?.let(viewModel::setCardDetail)
        }

        // All field views are rebuilt on each emission; clearing first keeps a repeated list from
        // adding duplicate inputs.
        viewModel.customFields.observe(viewLifecycleOwner) { customFields ->
            if (!customFields.isNullOrEmpty()) {
                binding.llCustomFields.removeAllViews()
                binding.llCustomFields.show()
                customFields.forEach { field ->
                    binding.llCustomFields.addView(createCustomField(field, object : InputTextView.TextChangeListener {
                        override fun onTextChanged(view: InputTextView?, input: String?) {
                            // Null input becomes an empty string, and the trimmed value is written
                            // to both the field object and the view model, so a rebuilt field
                            // shows the latest text.
                            val value = input?.trim().orEmpty()
                            field.value = value
                            viewModel.updateField(field.key, value)
                            // With max length 6, only empty or six-character values pass. For
                            // example, "abc" shows the error, while "" or "abcdef" clears it.
                            if (value.isNotBlank() && value.length < 6) {
                                view?.setError(getString(R.string.form_error_message_template, 6))
                            } else {
                                view?.setError(null)
                            }
                        }
                    }))
                }
            } else {
                binding.llCustomFields.removeAllViews()
                binding.llCustomFields.hide()
            }
        }
        // Called after all observers are registered, so the first state and field emissions reach
        // them.
        viewModel.load()
    }

    private fun createCustomField(
        field: CustomField,
        listener: InputTextView.TextChangeListener
    ): InputTextView {
        return InputTextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 16.dpToPxInt(), 0, 0)
            }

            // The title comes from the field key marked as required, and the content is seeded
            // from field.value, which the change listener keeps current.
            setTitle(with(TextFormatter) { field.key.buildRequiredLabel(true) })
            setContent(field.value)
            setHint(resources.getString(R.string.hint_type_your_answer))
            showMessage(null)
            // Matches the six-character rule checked in the change listener.
            setMaxLength(6)
            setOnChangeListener(listener)
        }
    }

    /**
     * Handler result PIN:
     * - PinSuccess  → teruskan order response ke [handleOrderResponse]
     * - PinCancelled → tidak ada aksi
     */
    private fun handlePinResult(result: PinResult) {
        when (result) {
            is PinResult.PinSuccess -> {
                // A success is dropped silently if the payment selection has been cleared or the
                // response is not a CreateOrderResponse.
                val payment = viewModel.selectedPayment.value ?: return
                val orderResponse = result.response as? CreateOrderResponse ?: return
                handleOrderResponse(payment, orderResponse)
            }

            is PinResult.PinCancelled -> {
            }
        }
    }

    private fun handleOrderState(payment: PaymentMethod) {
        // The loader shows only while the result is Loading and hides on every other result.
        // Exceptions from showing or hiding are printed, so the result is still handled below.
        viewModel.createOrder { result ->
            try {
                if (result is ApiResult.Loading) {
                    loader?.show()
                } else {
                    loader?.hide()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            when (result) {
                is ApiResult.Idle -> {
                    // Idle re-enables the button that submitWhenValid disabled.
                    binding.button.isEnabled = true
                }

                is ApiResult.Success -> {
                    handleOrderResponse(payment, result.response)
                }

                is ApiResult.Error -> {
                    showStateForFragment(result.error)
                    dismiss()
                }

                is ApiResult.Loading -> {
                }
            }
        }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun submitWhenValid(view: View?) {
        // Runs the submit block; the button is disabled first so a second tap cannot start another
        // order.
        invokeIfValid {
            view?.isEnabled = false
            when (val payment = viewModel.selectedPayment.value) {
                is PaymentMethod.BalancePaymentMethod -> {
                    viewModel.submitOrder { result ->
                        when (result) {
                            is GenerateResult.Skipped -> {
                                // Skipped keeps the button disabled and shows the loader.
                                view?.isEnabled = false
                                loader?.show()
                            }
                            is GenerateResult.Success -> {
                                val request = result.request
                                val user = result.user
                                // The generated request rides along as externalRequest. The user's
                                // phone, if any, is parsed into a PhoneNumber. The button and
                                // loader are reset right after launching, without waiting for the
                                // PIN result.
                                pinLauncher.launch(
                                    PinInput(
                                        email = user?.email,
                                        phoneNumber = user?.phone?.let { PhoneNumber.parse(it) },
                                        externalRequest = request
                                    )
                                )
                                view?.isEnabled = true
                                loader?.dismiss()
                            }
                        }
                    }
                }
                null -> Unit
                else -> {
                    handleOrderState(payment)
                }
            }
        }
    }

    /**
     * Menangani navigasi sesuai payment method yang digunakan
     * setelah order berhasil dibuat.
     */
    private fun handleOrderResponse(
        selectedPayment: PaymentMethod,
        orderResponse: CreateOrderResponse
    ) {
        // The branch follows the first payment's type string; a response with no payments gives
        // null and falls to the external-payment branch.
        val paymentMethod = orderResponse.payments?.firstOrNull()?.paymentType
        (activity?.application as TadaApp).sharedPref.edit {
            putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true)
        }

        when (paymentMethod) {
            "manual_bank_transfer" -> {
                // The currency symbol and decimal digits come from the card detail, so both are
                // null if it has not loaded.
                val detail = viewModel.cardDetailFlow.value
                val totalTransactionValue = 0.0
                val args = PurchaseSuccessActivity.buildArguments(
                    orderResponse,
                    totalTransactionValue,
                    detail?.merchant?.currencySymbol,
                    detail?.merchant?.decimalDigits
                )
                val intent = Intent(requireActivity(), PurchaseSuccessActivity::class.java).apply {
                    putExtras(args)
                }
                startActivity(intent)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }

            "manual_cod" -> {
                val orderNumber = orderResponse.orderNumber

                // Without an order number the detail screen is skipped, but the activity still
                // finishes with RESULT_OK.
                if (orderNumber != null) {
                    startActivity(
                        TrxDetailActivity.createOrderIntent(
                            requireContext(),
                            orderNumber,
                            viewModel.cardNumber
                        )
                    )
                }
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }

            else -> {
                handleExternalPaymentNavigation(selectedPayment, orderResponse)
            }
        }
    }

    /**
     * Navigasi untuk payment method eksternal (QRIS, Stripe, Gopay, dan lainnya).
     */
    private fun handleExternalPaymentNavigation(
        paymentMethod: PaymentMethod,
        orderResponse: CreateOrderResponse
    ) {
        // Checked in order: QRIS (a substring match on the method name), then Stripe card, then a
        // redirect URL, then the plain success screen.
        val paymentUrl = orderResponse.redirectUrl

        when {
            paymentMethod.paymentMethod?.contains("qris") == true -> {
                // onExit finishes the host activity with RESULT_OK; onNewOrder only dismisses the
                // QRIS sheet itself.
                val qrisFragment = QrisPaymentFragment2.newInstance(
                    orderResponse,
                    onExit = {
                        activity?.let {
                            it.setResult(Activity.RESULT_OK)
                            it.finish()
                        }
                    },
                    onNewOrder = { it.dismiss() }
                )
                // Shown on the activity's fragment manager rather than this sheet's child manager.
                qrisFragment.show(requireActivity().supportFragmentManager, "qris_fragment")
            }

            paymentMethod.isStripeCreditCard() -> {
                // Stripe card orders only confirm with a toast and close the sheet; the activity
                // stays open.
                showToast(R.string.order_purchase_success)
                dismiss()
            }

            // Gopay dan payment eksternal lainnya
            !paymentUrl.isNullOrBlank() && paymentMethod is PaymentMethod.ExternalPayment -> {
                // For "gopay" the method name becomes the URL fragment, otherwise the method's
                // tags are used. A null or blank value leaves the URL unchanged,
                // e.g. paymentUrl plus "gopay" gives paymentUrl followed by "#gopay".
                val gopayCallback = paymentMethod.paymentMethod.takeIf { it == "gopay" }
                    ?: paymentMethod.tags

                val finalUrl = if (!gopayCallback.isNullOrBlank()) {
                    "$paymentUrl#$gopayCallback"
                } else paymentUrl

                // A null order number is passed as an empty string; it travels in the extras and
                // is read back in onActivityResult.
                openWebView(finalUrl, orderResponse.orderNumber.orEmpty())
            }

            // Fallback: tidak ada URL, langsung navigate ke success
            else -> {
                // Dismisses and finishes with RESULT_OK (the card refreshes its balance) before
                // navigating; the navigation still goes through this fragment's NavController.
                dismiss()
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
                navigate(
                    R.id.action_global_paymentSuccessActivity,
                    PaymentSuccessActivity.createOrderArgs(orderResponse)
                )
            }
        }
    }

    private fun openWebView(url: String, orderNumber: String) {
        val title = getString(R.string.app_title_payment_methods)
        // The "order-number" key must match the one read from the result data in onActivityResult.
        val extras = Bundle().apply {
            putString("order-number", orderNumber)
        }
        val intent = WebViewActivity.createIntent(requireActivity(), url, title, true, extras)
        // The result is matched by REQ_WEBVIEW in onActivityResult.
        startActivityForResult(intent, REQ_WEBVIEW)
    }

    /**
     * Delegates to navigateIfNotCurrent with the given action id and arguments.
     */
    fun navigate(action: Int, bundle: Bundle?) {
        findNavController().navigateIfNotCurrent(action, bundle)
    }

    /**
     * Reaches the BottomSheetBehavior through the parent's CoordinatorLayout params and forces the
     * sheet fully open once the lifecycle is started. It returns early if the view or its parent
     * is missing.
     */
    private fun expandSheet() {
        val sheetView = view ?: return
        val parentView = sheetView.parent as? View ?: return
        val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>?
        lifecycleScope.launchWhenStarted {
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            // Posted so the expansion runs after the sheet's view is attached to its parent; the
            // dialog check skips this when the fragment is not shown as a dialog.
            view?.post {
                expandSheet()
            }
        }
    }

    /**
     * Runs the block directly, with no check of its own; the button's enabled state from the state
     * observer is the only gate on submission.
     */
    private fun invokeIfValid(onValid: () -> Unit) {
        onValid()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permanently denied permission can only be granted from the app's settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what makes the permission callbacks in this class fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // =========================================================================
    // Lifecycle — onActivityResult untuk hasil WebView
    // =========================================================================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the web view's request code is handled. The activity finishes with RESULT_OK
        // whatever the resultCode, even when no data or order number came back.
        when (requestCode) {
            REQ_WEBVIEW -> {
                data?.getStringExtra("order-number")?.let { orderId ->
                    startActivity(
                        TrxDetailActivity.createOrderIntent(
                            requireContext(),
                            orderId,
                            viewModel.cardNumber
                        )
                    )
                }
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * Shared by openWebView and onActivityResult, so the result can be matched to the web view
         * launch.
         */
        private const val REQ_WEBVIEW = 321
    }
}
