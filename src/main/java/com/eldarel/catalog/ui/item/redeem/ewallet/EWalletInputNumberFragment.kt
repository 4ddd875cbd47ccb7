/*
 * Lets the user pick or type a phone number for an e-wallet redemption, checks it through the view
 * model, then opens the top-up amount screen. onViewCreated wires the views and collects several
 * view-model flows: isLoading swaps the progress bar and content, itemDetailState fills the title
 * and phone-input country, itemUiState enables or disables input and restarts a nested collection
 * of balances, phone history and recent numbers, and validRecipients switches between free input
 * and a dropdown. The dropdown picker, typed input and tapped history rows all feed
 * setSelectedPhoneNumber. Continue runs checkEWalletNew, whose events drive the loader,
 * navigation, errors or a dialog.
 */
package com.eldarel.catalog.ui.item.redeem.ewallet

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.catalog.ui.BalanceAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentEwalletInputNumberBinding
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberViewModel.UiEvent
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import app.dialog.ConfirmationDialogFragment
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.dpToPxInt
import app.ui2.setEnabledRecursive
import app.ui2.showPhoneNumberPicker
import app.ui2.showStateForFragment
import app.catalog.di.injectEWalletInputNumberFragment
import app.wallet.catalog.ItemListUiState
import kotlinx.coroutines.Job
import app.detail.ItemDetailRequest
import app.merchant.api.Outcome

class EWalletInputNumberFragment : BaseFragment(R.layout.fragment_ewallet_input_number) {

    companion object {}

    /**
     * lateinit, so reading it before assignment throws; the viewModels factory lambda reads it
     * only when viewModel is first accessed.
     */
    lateinit var eWalletInputNumberViewModelFactory: EWalletInputNumberViewModel.Factory

    private val binding by viewBinding(FragmentEwalletInputNumberBinding::bind)
    private val viewModel: EWalletInputNumberViewModel by viewModels {
        createFragmentViewModelFactory {
            // Arguments must hold a parcelable under "arg_item_request"; if the arguments or the
            // key are missing, requireArguments or !! throws on first viewModel access.
            val item = requireArguments().getParcelable<ItemDetailRequest>("arg_item_request")!!
            eWalletInputNumberViewModelFactory.create(item)
        }
    }
    /**
     * Holds the nested collection launched for each itemUiState emission, so the previous one can
     * be cancelled before a new one starts.
     */
    private var collectJob: Job? = null

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        // Reads the current snapshot of validRecipients; a chosen phone updates both the view
        // model and the dropdown label.
        val phoneNumberList = viewModel.validRecipients.value
        showPhoneNumberPicker(
            binding.tvPhoneNumberDropdown.text.toString(),
            phoneNumberList,
        ) { phone ->
            viewModel.setSelectedPhoneNumber(phone)
            binding.tvPhoneNumberDropdown.text = phone.localFormat
        }
    }

    private fun onContinueClick(view: View) {
        // Every event passes through the loader toggle: Validated shows it and any other event
        // dismisses it. The when then dispatches on the same event.
        viewModel.checkEWalletNew { event ->
            if (event is UiEvent.Validated) {
                loader?.show()
            } else {
                loader?.dismiss()
            }
            when (event) {
                is UiEvent.RequestEWallet -> {
                    // RequestEWallet carries every value the amount screen is built from.
                    navigate(
                        R.id.action_to_eWalletTopupAmountFragment,
                        EWalletTopupAmountFragment.newInstance(
                            event.item,
                            event.phoneNumber,
                            event.customerName,
                            event.minTopUp,
                            event.topUpLimit,
                            event.canTopup
                        )
                    )
                }

                is UiEvent.Failure -> {
                    showStateForFragment(event.error)
                }

                is UiEvent.UserNotExist -> {
                    // The name is formatted into both the title and the body; the dialog offers
                    // only an OK negative button.
                    val name = event.name
                    ConfirmationDialogFragment.create {
                        setTitle(getString(R.string.e_wallet_user_not_exists, name))
                        setContent(getString(R.string.e_wallet_user_not_exists_details, name))
                        setIcon(R.drawable.ic_error)
                        setNegativeText(getString(R.string.action_ok))
                    }.show(childFragmentManager, "e-wallet not exists")
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before onViewCreated, where viewModel is first touched, so
        // the lateinit factory is read only after this call.
        injectEWalletInputNumberFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { onBackClick(it) }

        val adapter = BalanceAdapter()
        with(binding.rvBalance) {
            layoutManager = LinearLayoutManager(this@EWalletInputNumberFragment.context)
            this.adapter = adapter
            addItemDecoration(
                DividerItemDecoration(
                    this@EWalletInputNumberFragment.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The divider line is tinted gray_300 and inset 12dp on the left and right.
                    // The tint is applied only when the drawable resolves.
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_line)
                        ?.apply {
                            DrawableCompat.setTint(
                                this,
                                ContextCompat.getColor(requireContext(), R.color.gray_300)
                            )
                        }.let {
                            setDrawable(
                                InsetDrawable(
                                    it,
                                    12.dpToPxInt(),
                                    0,
                                    12.dpToPxInt(),
                                    0,
                                )
                            )
                        }
                }
            )
        }

        // The cast throws if the child with id f_phone_input is absent or not a
        // PhoneNumberInputFragment.
        val phoneInputFragment = childFragmentManager.findFragmentById(R.id.f_phone_input)
                as PhoneNumberInputFragment
        phoneInputFragment.arguments = PhoneNumberInputFragment.createArguments(
            PhoneNumberInputFragment.Options(
                showDialCode = false,
                clearDrawable = R.drawable.ic_clear
            )
        )
        // Input needs at least 9 characters before it counts toward validity.
        phoneInputFragment.setMinLength(9)
        phoneInputFragment.setPhoneListener {
            // Typed numbers reach the view model only while the dropdown is hidden. Otherwise the
            // dropdown selection stays authoritative.
            if (!binding.tvPhoneNumberDropdown.isVisible) {
                viewModel.setSelectedPhoneNumber(it)
            }
        }

        val contents = EwalletAdapter(
            object : EwalletAdapter.OnSelectListener {
                override fun onItemSelected(item: PhoneInputHistory) {
                    phoneInputFragment.selectPhone(item.phone)
                    viewModel.setSelectedPhoneNumber(item.phone)
                    // Tapping a history row selects it and then simulates Continue, so
                    // onContinueClick runs right away.
                    binding.actionButton.callOnClick()
                }
            }
        )
        binding.recyclerView.adapter = contents

        binding.tvPhoneNumberDropdown.setOnClickListener { onSubmitClick(it) }
        viewModel.isLoading.collectIn(viewLifecycleOwner.lifecycleScope) {
            if (it) {
                binding.progressBar.show()
                binding.lytContent.hide()
            } else {
                binding.progressBar.hide()
                binding.lytContent.show()
            }
        }

        viewModel.itemDetailState.collectIn(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is Outcome.Success -> {
                    val result = it.value.data
                    binding.titleText.text = result.item.name
                    // Passes the literal prefix "08" and the item name, or "-" when the name is
                    // null.
                    phoneInputFragment.setPhoneCountry("08", result.item.name ?: "-")
                    AnalyticsTracker.instance.logEvent(
                        "view_item_detail",
                        AnalyticsTracker.EventBundles.itemDetailBundle(result)
                    )
                }

                is Outcome.Failure -> {
                    showStateForFragment(it)
                }

                // Idle and Rejection leave the screen unchanged.
                Outcome.Idle, is Outcome.Rejection -> {
                    // do nothing
                }
            }
        }

        binding.actionButton.setOnClickListener { onContinueClick(it) }
        viewModel.itemUiState.collectIn(viewLifecycleOwner.lifecycleScope) {
            // Despite the name, this is true for every ResultState subtype (Loading, Populated,
            // Empty). It disables the input, the Continue button and the history rows.
            val isLoading = it is ItemListUiState.ResultState

            // launchWhenCreated waits for the child to be created. If its view is still null,
            // nothing is disabled.
            phoneInputFragment.lifecycleScope.launchWhenCreated {
                phoneInputFragment.view?.let { rootView ->
                    rootView.setEnabledRecursive(!isLoading)
                }
            }

            when (it) {
                is ItemListUiState.ResultState.PopulatedState -> {
                    binding.lStatus.show()
                }

                is ItemListUiState.ResultState.EmptyState -> {
                    // Only the empty case rewrites the status text; the populated case shows
                    // whatever text is already there.
                    binding.statusText.setText(R.string.e_wallet_not_available)
                    binding.lStatus.show()
                }

                else -> {
                    binding.lStatus.hide()
                }
            }

            binding.actionButton.isEnabled = !isLoading

            // Without this cancel, each itemUiState emission would stack another set of
            // collectors.
            collectJob?.cancel()
            collectJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Balance collection is launched inside the job's scope, so it runs alongside the
                // sequential collects below.
                viewModel.redeemInfoList.collectIn(this) {
                    val state = viewModel.itemUiState.value
                    // Re-reads itemUiState.value rather than the emission being handled. Balances
                    // show only for a non-empty list while the state is neither Idle nor Empty.
                    if (!it.isNullOrEmpty() &&
                        state !is ItemListUiState.IdleState &&
                        state !is ItemListUiState.ResultState.EmptyState
                    ) {
                        binding.rvBalance.show()
                        // The 100 ms auto transition animates the list change applied on the next
                        // lines.
                        TransitionManager.beginDelayedTransition(
                            binding.rvBalance,
                            AutoTransition().apply {
                                duration = 100
                            }
                        )
                        adapter.balances = it
                        // The whole list is replaced, so every row is rebound.
                        adapter.notifyDataSetChanged()
                    } else {
                        binding.rvBalance.hide()
                    }
                    // The divider under the phone input shows when either the balances or the
                    // status block is visible.
                    binding.etPhoneDivider.setVisibilityIf {
                        binding.rvBalance.isVisible || binding.lStatus.isVisible
                    }
                }

                // collect suspends until this flow completes, so the recent-number collection
                // below starts only after that.
                viewModel.phoneInputHistoryList.collect { phoneList ->
                    phoneList.firstOrNull()?.phone?.let {
                        phoneInputFragment.selectPhone(it)
                    } ?: viewModel.user.collect {
                        val phone = it?.phone?.takeIf { phone -> phone.isNotBlank() }
                            ?: return@collect

                        val parsed = PhoneNumber.parse(phone)
                        if (parsed != null) {
                            phoneInputFragment.selectPhone(parsed)
                        } else {
                            phoneInputFragment.setInputText(phone)
                        }
                    }
                    // Uses isLoading captured from the itemUiState emission that launched this
                    // job.
                    if (isLoading) {
                        phoneInputFragment.setErrorMessage(null)
                    }
                }

                viewModel.recentPhoneNumberList.collect {
                    // The label shows only for a non-empty list while the empty-state layout is
                    // hidden.
                    binding.tvRecentPhoneNumber.isVisible =
                        it.isNotEmpty() && !binding.lytEmptyState.isVisible
                    contents.submitList(it)

                    // Hack to prevent RecyclerView items from clickable
                    binding.recyclerView.post {
                        binding.recyclerView.setEnabledRecursive(!isLoading)
                    }
                }
            }

            // The listener is replaced on each emission and ignores status while the dropdown is
            // visible. For example, a Valid status during LoadingState still leaves Continue
            // disabled, because LoadingState is a ResultState.
            phoneInputFragment.setStatusListener { status ->
                if (binding.tvPhoneNumberDropdown.isVisible) {
                    return@setStatusListener
                }
                binding.actionButton.isEnabled =
                    status is PhoneNumber.Validity.Valid &&
                        viewModel.itemUiState.value !is ItemListUiState.ResultState
            }

            // While loading, the recent-number list and its label give way to the empty-state
            // layout.
            if (it is ItemListUiState.ResultState.LoadingState) {
                binding.tvRecentPhoneNumber.hide()
                binding.recyclerView.hide()
                binding.lytEmptyState.show()
            } else {
                binding.lytEmptyState.hide()
                binding.tvRecentPhoneNumber.show()
                binding.recyclerView.show()
            }
        }
        // An empty list keeps free text input. A non-empty list such as [A, B] hides the input,
        // shows A's local format in the dropdown and selects A in the view model.
        viewModel.validRecipients.collectIn(viewLifecycleOwner.lifecycleScope) {
            if (it.isEmpty()) {
                binding.fPhoneInput.show()
                binding.tvPhoneNumberDropdown.hide()
            } else {
                binding.fPhoneInput.hide()
                binding.tvPhoneNumberDropdown.show()
                val first = it.first()
                binding.tvPhoneNumberDropdown.text = first.localFormat
                viewModel.setSelectedPhoneNumber(first)
            }
        }
    }
}
