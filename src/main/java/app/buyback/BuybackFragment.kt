/*
 * Runs a buyback screen where the user enters an amount, bank account details, contact data and an
 * ID card image, then confirms and passes a PIN check. The amount is capped by the selected
 * buyback's floored amount and checked against a minimum kept in the view model. validateAndSubmit
 * builds a BuybackForm and opens BuybackConfirmationDialog. Its listener either uploads a new
 * photo through uploadIdCard and then calls submitWithdrawal, or calls submitWithdrawal directly.
 * submitWithdrawal sends the request and opens the PIN screen, whose success result finishes the
 * activity and opens PaymentSuccessActivity. The fragment shares photoFile, amountLimit and the
 * amount and account streams with the view model.
 */
package app.buyback

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldarel.catalog.R
import com.eldarel.catalog.ui.category.buyback.BuybackBankActivity
import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.common.model.network.response.CreateBuyBackResponseV2
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.createImageFile
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.openCamera as openCameraLauncher
import com.eldarel.wallet.utils.pickImageFromGallery
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui.binding.DialogBuybackConfirmationBinding
import app.ui.binding.FragmentBuybackBinding
import app.carddetail.ImageUploader
import app.buyback.BuybackViewModel.BuybackForm
import app.buyback.BuybackViewModel
import app.buyback.BuybackViewModel.LastRequest
import app.bottomsheet.FileBottomSheet
import app.catalog.di.injectFeatureFragment
import app.catalog.ui.StringListAdapter
import app.datasource.flow.collectIn
import app.textwatcher.DecimalAmountTextWatcher
import app.ui2.Analytics
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter
import app.ui2.dpToPxInt
import app.ui2.isFragmentNetworkConnected
import app.ui2.setChildrenEnabled
import app.ui2.setEnabledRecursive
import by.kirich1409.viewbindingdelegate.viewBinding
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BuybackFragment : BaseFragment(R.layout.fragment_buyback), EasyPermissions.PermissionCallbacks {

    /**
     * Shows the form for a final check and routes the confirm tap. The form travels in the
     * arguments bundle, so it survives recreation. The listener is only a field, so it is lost
     * when the dialog is recreated; the host's onCreate sets it again.
     */
    class BuybackConfirmationDialog : DialogFragment(R.layout.dialog_buyback_confirmation) {
        interface ConfirmationListener {
            fun onUploadRequested(form: BuybackForm)
            fun onSubmitRequested(form: BuybackForm)
        }

        private val binding by viewBinding(DialogBuybackConfirmationBinding::bind)

        /**
         * Read once on first access; it is null when the arguments hold no "form" entry.
         */
        private val form: BuybackForm? by lazy {
            requireArguments().getParcelable("form")
        }

        private var listener: ConfirmationListener? = null

        fun setListener(listener: ConfirmationListener) {
            this.listener = listener
        }

        /**
         * Sizes the window to the full screen width minus the margin on both sides, measured from
         * system display metrics rather than the window. For example, a 1080 px wide screen with a
         * 40 px margin gives a 1000 px wide dialog, and the height wraps its content.
         */
        override fun onResume() {
            val margin = dpToPxInt(16)
            val dm = Resources.getSystem().displayMetrics
            val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)

            val width = rect.width() - (2 * margin)
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            super.onResume()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // With no form the dialog closes, and the let block below skips all binding.
            if (form == null) {
                dismiss()
            }

            form?.let { f ->
                binding.apply {
                    amountTextView.text = PriceFormatter.formatPrice(f.receivedAmount, f.decimalDigits)
                    bankNameTextView.text = f.bankName
                    accountNumberTextView.text = f.accountNumber
                    accountNameTextView.text = f.accountName

                    // The second part of the note is wrapped in <b>, so it renders bold after
                    // Html.fromHtml parses it.
                    noteTextView.text = Html.fromHtml("${getString(R.string.buyback_send_sms)} <b>${getString(R.string.buyback_send_sms_number, "3")}</b>")

                    cancelButton.setOnClickListener {
                        dismiss()
                    }

                    // A non-null photoFile means a new image was picked and still has to be
                    // uploaded before submitting. Otherwise the form already carries the earlier
                    // image URL and is submitted as is. The dialog closes after either call.
                    confirmButton.setOnClickListener {
                        if (f.photoFile != null) {
                            listener?.onUploadRequested(f)
                        } else {
                            listener?.onSubmitRequested(f)
                        }
                        dismiss()
                    }
                }
            }
        }

        companion object {
            /**
             * The form goes into the arguments, while the listener is only set on this instance.
             */
            fun newInstance(form: BuybackForm, listener: ConfirmationListener): BuybackConfirmationDialog {
                val dialog = BuybackConfirmationDialog()
                val args = Bundle()
                args.putParcelable("form", form)
                dialog.arguments = args
                dialog.setListener(listener)
                return dialog
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: BuybackViewModel.Factory

    /**
     * The viewModels delegate is lazy, so the factory runs on first access. That access must come
     * after injectFeatureFragment in onCreate has filled viewModelFactory.
     */
    private val viewModel by viewModels<BuybackViewModel> { createFragmentViewModelFactory { viewModelFactory.create() } }
    private val binding by viewBinding(FragmentBuybackBinding::bind)

    /**
     * Below API 24 the gallery read permission is also needed. onPickImageClick requires the whole
     * array before it offers camera or gallery.
     */
    private val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    } else {
        arrayOf(Manifest.permission.CAMERA)
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created.
     * Only a PinSuccess carrying a CreateBuyBackResponseV2 is handled. It finishes the host
     * activity and opens the success screen with the card image, the buyback name, the received
     * amount (0.0 when none is stored) and the response data. Every other result is ignored.
     */
    private val pinLauncher = registerForActivityResult(PinContract()) {
        when (it) {
            is PinContract.PinResult.PinSuccess -> when (val response = it.response) {
                is CreateBuyBackResponseV2 -> {
                    activity?.finish()
                    Intent(requireContext(), PaymentSuccessActivity::class.java).let {
                        it.putExtras(
                            PaymentSuccessActivity.createBuyBackArgs(
                            requireContext(),
                            viewModel.cardDetailFlow.value?.image,
                            viewModel.selectedBuyback.value?.name,
                            viewModel.buybackAmount.value?.receivedAmount ?: 0.0,
                            response.data
                        ))
                        startActivity(it)
                    }
                }
                else -> Unit
            }
            else -> Unit
        }
    }

    /**
     * A null Uri, as when the picker is cancelled, does nothing apart from dismissing the loader.
     * A read failure shows a generic error toast instead of crashing.
     */
    private val galleryLauncher = pickImageFromGallery {
        loader?.dismiss()
        if (it != null) {
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, it)
                if (bitmap != null) {
                    showIdCardImage(bitmap, it)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                showToast(R.string.something_went_wrong)
            }
        }
    }

    /**
     * Holds the image that was current before the camera opened, so the camera callback can put it
     * back.
     */
    private var photoFileBeforeCamera: File? = null

    /**
     * Kept as one field so the same instance can be attached again to dialogs restored after
     * recreation.
     */
    private val confirmationListener = object : BuybackConfirmationDialog.ConfirmationListener {
        override fun onUploadRequested(form: BuybackForm) {
            uploadIdCard(form)
        }

        override fun onSubmitRequested(form: BuybackForm) {
            submitWithdrawal(form)
        }
    }

    /**
     * When this runs, viewModel.photoFile is the empty file that openCamera created for the
     * capture. The callback ignores the launcher's result value. If nothing was written to the
     * file, decodeFile returns null and no preview is shown.
     */
    private val cameraLauncher = openCameraLauncher {
        loader?.dismiss()

        viewModel.photoFile?.let {
            // The earlier photo stays unless the captured image is saved successfully.
            viewModel.photoFile = photoFileBeforeCamera
            photoFileBeforeCamera = null
            try {
                val bitmap = BitmapFactory.decodeFile(it.absolutePath)
                if (bitmap != null) {
                    showIdCardImage(bitmap, Uri.fromFile(it))
                }
            } catch (e: Exception) {
                showToast(R.string.something_went_wrong)
                e.printStackTrace()
                // Falls back to a fixed text when the exception carries no message.
                Analytics.logEvent("fail_camera",
                    e.localizedMessage ?: "Error by exception null")
            }
        }
    }

    /**
     * Injection must happen before anything touches viewModel. The child fragment manager restores
     * shown dialogs by itself but without their listener, so each restored
     * BuybackConfirmationDialog gets confirmationListener again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFeatureFragment()
        childFragmentManager.fragments.filterIsInstance<BuybackConfirmationDialog>().forEach {
            it.setListener(confirmationListener)
        }
    }

    /**
     * Forwarding the result lets EasyPermissions dispatch it to the two callbacks below.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Sets up the input widgets and click handlers, then keeps the form in sync with the view
     * model's streams.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val taxAdapter = StringListAdapter()
        binding.apply {
            // Transparent placeholder until a picked image or the last account's image is loaded.
            ivIdCard.setImageDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)))

            // All amount handling goes through this watcher. Its value listener and cap are set
            // later, once the buyback and card detail are known.
            val watcher = DecimalAmountTextWatcher(etInputAmount)
            etInputAmount.addTextChangedListener(watcher)

            taxListView.layoutManager = LinearLayoutManager(requireContext())
            taxListView.adapter = taxAdapter

            uploadIdCardImageView.setOnClickListener {
                onPickImageClick(it)
            }
            currencyTextView.setOnClickListener {
                onInfoClick(it)
            }
            showCardTextView.setOnClickListener {
                onShowCardClick(it)
            }

            // Collected on the fragment's lifecycleScope rather than the view's. Each emission
            // rebuilds the form rules, but only when both the buyback and the card detail are
            // present.
            viewModel.selectedBuybackAndCardDetail.collectIn(lifecycleScope) {
                val (bb, cd) = it
                if (bb != null && cd != null) {
                    // The cap is the buyback amount rounded down. For example, 1234.75 gives a cap
                    // of 1234.0.
                    val maxAmount = floor(bb.amount)

                    // Clamps every typed value and pushes it to the view model. An empty field
                    // counts as 0.0. Typing 1500 with a cap of 1234 stores 1234 and checks the
                    // box. Checking the box this way fires its listener below, which rewrites the
                    // field with the formatted cap.
                    watcher.setOnValueChangedListener { _, newVal ->
                        var amount = newVal ?: 0.0
                        amount = if (amount > maxAmount) maxAmount else amount
                        viewModel.setWithdrawAmount(amount)
                        withdrawAllCheckBox.isChecked = amount >= maxAmount
                    }

                    watcher.setMaxValue(maxAmount)

                    // Buyback name followed by the currency code in bold
                    currencyTextView.text = SpannableStringBuilder(bb.name).append(" ").apply {
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val start = length
                        append("(${viewModel.cardDetailFlow.value?.merchant?.currencyCode})")
                        // The span runs from the end of the name and space to the end of the text,
                        // so only the bracketed currency code is bold.
                        setSpan(boldSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    when {
                        // Stamps are tested first, so a buyback with both flags shows STAMPS.
                        bb.isStamps -> {
                            lbInputSuffix.text = "STAMPS"
                            lbInputSuffix.show()
                        }
                        bb.isPointProgram -> {
                            lbInputSuffix.text = "PTS"
                            lbInputSuffix.show()
                        }
                        else -> {
                            lbInputSuffix.hide()
                        }
                    }

                    // Only checking fills the field with the cap. Unchecking leaves the typed
                    // amount in place.
                    withdrawAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            etInputAmount.setText(NumberFormatter.formatDecimal(maxAmount))
                        }
                    }

                    // Reset on every emission so that only the Indonesian branch raises the
                    // minimum. For any other country, or a missing countryId, the limit stays 0.0
                    // and any positive amount passes it.
                    viewModel.amountLimit = 0.0

                    cd.merchant?.countryId?.let {
                        when (it) {
                            // Merchants in Indonesia pick the bank from a list
                            "ID" -> {
                                // Minimum received amount for this branch, read by the
                                // buybackAmount observer and by validateAndSubmit. For example, a
                                // received amount of 9500 is shown in the warning colour and hides
                                // the account form.
                                viewModel.amountLimit = 10000.0

                                val hint = getString(R.string.choose_bank)

                                bankNameEditText.apply {
                                    setOnClickListener {
                                        val intent = Intent(requireContext(), BuybackBankActivity::class.java)
                                        // Request code 123 matches the branch in onActivityResult
                                        // that reads "selectedBank"; the fragment's call, not the
                                        // field's (View has a hidden one of the same name).
                                        this@BuybackFragment.startActivityForResult(intent, 123)
                                    }

                                    // Not focusable in touch mode, so a tap goes to the click
                                    // listener and no keyboard opens. The field works like a
                                    // button that picks a bank.
                                    isClickable = true
                                    isFocusableInTouchMode = false

                                    this.hint = hint
                                    bankNameLayout.hint = hint
                                }
                            }
                            else -> {
                                // Outside Indonesia the bank name is typed freely, so the field is
                                // made focusable again.
                                val hint = getString(R.string.bank_name)

                                bankNameEditText.apply {
                                    isClickable = false
                                    isFocusableInTouchMode = true

                                    this.hint = hint
                                    bankNameLayout.hint = hint
                                }
                            }
                        }
                    }

                    // When the minimum is not met, the form is locked, the amount is cleared, the
                    // notice shows "0" and the checkbox is turned off.
                    if (!bb.isMinimumPointToRedeemMet) {
                        lStatus.show()

                        buybackInfoForm.setEnabledRecursive(false)
                        llBuybackForm.setChildrenEnabled(false)
                        withdrawAllCheckBox.isEnabled = false

                        etInputAmount.setText(null)
                        buyBackNoticeTextView.text = "0"

                        if (withdrawAllCheckBox.isChecked) {
                            withdrawAllCheckBox.isChecked = false
                        }
                    } else {
                        lStatus.hide()

                        buybackInfoForm.setEnabledRecursive(true)
                        llBuybackForm.setChildrenEnabled(true)
                        withdrawAllCheckBox.isEnabled = true

                        // The text is also set directly because checking an already checked box
                        // does not fire its listener.
                        withdrawAllCheckBox.isChecked = true
                        etInputAmount.setText(NumberFormatter.formatDecimal(maxAmount))
                    }
                }
            }

            buyBackNowButton.setOnClickListener {
                onSubmitClick(it)
            }
        }

        // Runs only while the selected buyback's minimum flag is not false, so a null buyback
        // still updates the notice. With a limit of 10000, a received amount of 12000 shows the
        // normal colour and the form. A received amount of 8000 shows the warning colour and hides
        // the form. With a zero limit, a zero amount keeps the normal colour but the form stays
        // hidden, because the amount must be above zero.
        viewModel.buybackAmount.observe(viewLifecycleOwner) { a ->
            a?.apply {
                if (viewModel.selectedBuyback.value?.isMinimumPointToRedeemMet != false) {
                    binding.buyBackNoticeTextView.text = PriceFormatter.formatPrice(receivedAmount, viewModel.cardDetailFlow.value?.merchant?.decimalDigits)
                    binding.buyBackNoticeTextView.setTextColor(ContextCompat.getColor(requireContext(),
                        if (receivedAmount >= viewModel.amountLimit) R.color.zambeziColor else R.color.valenciaColor)
                    )

                    if (receivedAmount > 0 && receivedAmount >= viewModel.amountLimit) {
                        binding.llBuybackForm.show()
                        binding.llBuybackRestricted.hide()
                    } else {
                        binding.llBuybackForm.hide()

                        // The restriction note appears only once something has been typed, so an
                        // empty field shows neither the form nor the warning.
                        if (binding.etInputAmount.text.toString().isBlank()) {
                            binding.llBuybackRestricted.hide()
                        } else {
                            binding.llBuybackRestricted.show()
                            binding.limitTextView.text = getString(R.string.min_buyback_note, PriceFormatter.formatPrice(viewModel.amountLimit))
                        }
                    }
                }
            }
        }

        // A null list clears the tax rows.
        viewModel.taxMessages.observe(viewLifecycleOwner) { tm ->
            taxAdapter.setItems(tm ?: listOf())
        }

        // Prefills the form with the last used account details when there are any.
        viewModel.lastAccount.observe(viewLifecycleOwner) { la ->
            bindSummary(binding, la)
        }

        // With no wallet items, the empty state replaces the whole main content.
        viewModel.walletItems.observe(viewLifecycleOwner) { wi ->
            if (wi.isEmpty())
            {
                binding.lytMainContent.hide()
                binding.lytEmptyPayment.show()
            } else {
                binding.lytEmptyPayment.hide()
                binding.lytMainContent.show()
            }
        }
    }

    /**
     * With all permissions granted, a bottom sheet offers camera or gallery. Otherwise the
     * permissions are requested with a rationale under request code 7, and this call does not open
     * the sheet.
     */
    private fun onPickImageClick(view: View) {
        if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            FileBottomSheet(onCameraClick = {
                openCamera()
            }, onGalleryClick = {
                galleryLauncher.launch(0)
            }).show(childFragmentManager,"")
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.need_permission_camera_and_write_external_to_take_photo), 7, *permissions)
        }
    }

    private fun onInfoClick(view: View) {
        BuybackSelectBalanceOrWalletBottomSheet.show(childFragmentManager)
    }

    private fun onShowCardClick(view: View) {
        // Passes the current user and card detail values, and either may still be null.
        ContactActions.openMerchantContact(requireActivity(), viewModel.lastUser.value, viewModel.cardDetailFlow.value)
    }

    private fun onSubmitClick(view: View) {
        validateAndSubmit()
    }

    /**
     * A null request leaves the fields untouched. The last account's phone and email are used
     * first, with the user's phone and the customer's email as fallbacks. The loaded image's URL
     * is what validateAndSubmit accepts as an already uploaded ID card.
     */
    private fun bindSummary(curr: FragmentBuybackBinding, last: LastRequest?) {
        if (last == null) return
        curr.apply {
            bankNameEditText.setText(last.lastAccount?.bank)
            accountNumberEditText.setText(last.lastAccount?.number)
            accountNameEditText.setText(last.lastAccount?.accountName)
            phoneNumberEditText.setText(last.lastAccount?.phone ?: last.user.phone)
            emailEditText.setText(last.lastAccount?.email ?: last.customer?.email)
            Glide
                .with(this@BuybackFragment)
                .load(last.lastAccount?.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIdCard)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // The result code is not checked. A missing intent or extra gives a null bank, which
            // clears the field. The error is removed only when a non-blank bank came back.
            123 -> {
                val bank = data?.getStringExtra("selectedBank")

                binding.apply {
                    bankNameEditText.setText(bank)
                    if (!bank.isNullOrBlank()) {
                        bankNameEditText.error = null
                    }
                }
            }
            else -> {
                // No-op
            }
        }
    }

    /**
     * Every check runs, even after one fails, so all invalid fields show their errors at once. The
     * dialog opens only when isValid is still true at the end.
     */
    private fun validateAndSubmit() {
        binding.apply {
            var isValid = true

            val bankName = bankNameEditText.text.toString().trim()
            val accountNumber = accountNumberEditText.text.toString().trim()
            val accountName = accountNameEditText.text.toString().trim()
            val phone = phoneNumberEditText.text.toString().trim()
            val email = emailEditText.text.toString().trim()

            // URL of the image from the last request. It satisfies the ID card check when no new
            // photo was picked.
            val dataUrl = viewModel.lastAccount.value?.lastAccount?.imageUrl
            // The form carries both values. The received amount is checked against the limit, and
            // the withdraw amount is what submitWithdrawal sends.
            val amount = viewModel.buybackAmount.value?.receivedAmount ?: 0.0
            val amountRedeem = viewModel.buybackAmount.value?.withdrawAmount ?: 0.0

            if (bankName.isBlank()) {
                isValid = false
                bankNameEditText.error = getString(R.string.required_bank_account_name)
            }

            if (accountNumber.isBlank()) {
                isValid = false
                accountNumberEditText.error = getString(R.string.required_bank_account_number)
            }

            if (accountName.isBlank()) {
                isValid = false
                accountNameEditText.error = getString(R.string.required_bank_account_holder)
            }

            // Phone and email are checked with Android's built-in Patterns, so an empty field
            // fails both checks.
            if (!Patterns.PHONE.matcher(phone).matches()) {
                isValid = false
                phoneNumberEditText.error = getString(R.string.invalid_phone_format)
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                isValid = false
                emailEditText.error = getString(R.string.invalid_email_format)
            }

            // Needs either a newly prepared photo or an earlier uploaded image URL.
            if (viewModel.photoFile == null && TextUtils.isEmpty(dataUrl)) {
                isValid = false
                showToast(getString(R.string.required_id_card_image))
            }

            // With a limit of 10000, a received amount of 9999 fails with a toast. With a zero
            // limit, any non-negative amount passes.
            if (amount < viewModel.amountLimit) {
                isValid = false
                showToast(String.format(
                    getString(R.string.min_buyback_note),
                    PriceFormatter.formatPrice(viewModel.amountLimit)
                ))
            }

            if (isValid) {
                val photoFile = viewModel.photoFile
                // Missing merchant data formats the confirmation amount with 0 decimal digits.
                val decimalLocation = viewModel.cardDetailFlow.value?.merchant?.decimalDigits ?: 0
                // The arguments are positional, so their order must follow BuybackForm's
                // constructor.
                val form = BuybackForm(
                    bankName,
                    accountNumber,
                    accountName,
                    email,
                    phone,
                    amount,
                    amountRedeem,
                    decimalLocation,
                    photoFile,
                    dataUrl
                )
                BuybackConfirmationDialog.newInstance(form, confirmationListener).show(childFragmentManager, "")
            }
        }
    }

    /**
     * Sends only when a card is loaded, the withdraw amount is above zero and the form holds a
     * non-blank image URL. On the upload path, uploadIdCard sets that URL just before calling
     * here. Any failed condition shows a generic error.
     */
    private fun submitWithdrawal(form: BuybackForm) {
        activity?.hideKeyboard()
        loader?.hide()

        val card = viewModel.cardDetailFlow.value
        val amount = form.withdrawAmount
        val dataUrl = form.photoUrl
        val bb = viewModel.selectedBuyback.value

        if (card != null && amount > 0 && dataUrl != null && dataUrl.isNotBlank()) {
            // The wallet id is sent only for wallet buybacks and is null for all others.
            val walletId = if (bb?.isWallet == true) bb.walletId else null

            val data = BuybackRequest(
                cardNumber = card.number,
                amount = amount,
                bankName = form.bankName,
                accountNumber = form.accountNumber,
                accountName = form.accountName,
                phone = form.phone,
                email = form.email,
                imageUrl = dataUrl,
                walletId = walletId
            )

            if (isFragmentNetworkConnected()) {
                // Runs on the IO dispatcher and stops silently when no user is loaded. The PIN
                // screen opens on the main thread after submitBuyback returns, carrying the user's
                // email, the parsed phone if there is one, and the same request.
                lifecycleScope.launch(Dispatchers.IO) {
                    val user = viewModel.lastUser.value ?: return@launch
                    viewModel.submitBuyback(user, data)

                    launch(Dispatchers.Main) {
                        pinLauncher.launch(PinContract.PinInput(user.email, user.phone?.let { PhoneNumber.parse(it) }, data))
                    }
                }
            } else {
                showToast(R.string.please_check_your_internet_connection_)
            }
        } else {
            showToast(R.string.something_went_wrong)
        }
    }

    /**
     * prepareImage checks and saves the picked image. Only a successful save with a file replaces
     * photoFile and updates the preview. Too large an image shows the size toast, and any other
     * status shows a generic error.
     */
    private fun showIdCardImage(bitmap: Bitmap, imageSourceUri: Uri) {
        val status = viewModel.prepareImage(requireContext(), bitmap, imageSourceUri)

        if (status.status == ImageUploader.SaveStatus.SAVE_SUCCESS && status.file != null) {
            val file = status.file!!
            viewModel.photoFile = file
            binding.ivIdCard.loadUrl(file.path)
        } else if (status.status == ImageUploader.SaveStatus.SAVE_EXCEED_SIZE) {
            showToast(R.string.maximum_picture_size_is_3_mb)
        } else {
            showToast(R.string.something_went_wrong)
        }
    }

    /**
     * When no file can be created, nothing happens. Otherwise the current photo is saved aside and
     * photoFile points to the new file, so the camera callback can find the capture and then
     * restore the old value.
     */
    private fun openCamera() {
        val file = requireContext().createImageFile()
        if (file != null) {
            photoFileBeforeCamera = viewModel.photoFile
            viewModel.photoFile = file
            cameraLauncher.launch(file)
        }
    }

    /**
     * Starts the upload, then observes its state. While Uploading, the loader shows. The first
     * other state dismisses the loader and removes this owner's observers, so the form is
     * submitted at most once per call. On success, the uploaded URL is stored in the form before
     * it is submitted. A form without a photo file does nothing here.
     */
    private fun uploadIdCard(form: BuybackForm) {
        val idCardFile = form.photoFile

        if (idCardFile != null) {
            viewModel.uploadFile(requireContext(), idCardFile)

            viewModel.fileUploadState.observe(viewLifecycleOwner) {
                when (it) {
                    is ImageUploader.UploadState.Uploading -> {
                        loader?.show()
                    }
                    else -> {
                        loader?.dismiss()
                        viewModel.fileUploadState.removeObservers(viewLifecycleOwner)
                        when (it) {
                            is ImageUploader.UploadState.Success -> {
                                form.photoUrl = it.url
                                submitWithdrawal(form)
                            }
                            else -> {
                                showToast(R.string.error_uploading_photo)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): BuybackFragment {
            return BuybackFragment()
        }
    }
}
