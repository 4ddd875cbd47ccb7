/*
 * Shows a paged list of nearby PrireTra entries from the activity-scoped PrireTraViewModel and
 * routes taps to a detail screen or a card screen. onViewCreated calls setupList, which builds the
 * adapter, starts a shimmer placeholder and observes the near-me UI state. A LoadedState hands
 * over a listing whose pagedList, refreshState and loadMoreState drive the adapter, the swipe
 * spinner, the empty view and the bottom progress bar. The empty state's button either asks for
 * location permission or opens the location settings. Both outcomes return through the result
 * callbacks, keyed by the companion request codes, where they hide the error layout and call
 * refreshNearMe.
 */
package priretra

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.merchant.api.Outcome
import app.model.PrireTra
import app.ui2.showError
import app.ui2.showNetworkGenericForFragment
import app.wallet.model2.RequestState
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentPrireTraNearMeBinding
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.membership.MembershipListAdapter
import com.eldarel.wallet.ui.membership.PrireTraViewModel
import com.eldarel.wallet.ui.membership.PrireTraViewModel.MembershipUiState
import com.eldarel.wallet.ui.membership.PrireTraViewModel.MembershipEvent
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import java.util.Locale
import by.kirich1409.viewbindingdelegate.viewBinding
import pub.devrel.easypermissions.EasyPermissions

class PrireTraNearMeFragment : BaseFragment(R.layout.fragment_open_membership_near_me) {

    /**
     * The delegate binds to the fragment's view on first access, so binding may only be read while
     * the view exists.
     */
    private val binding by viewBinding(FragmentPrireTraNearMeBinding::bind)

    /**
     * The ViewModel is scoped to the hosting PrireTraActivity, so its list state is shared
     * with that activity and its other fragments. The unchecked cast throws ClassCastException if
     * this fragment is hosted anywhere else.
     */
    private val viewModel: PrireTraViewModel by viewModels(
        ownerProducer = { activity as PrireTraActivity }
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so returning from the location settings screen always
        // triggers a refresh, whether or not location was switched on.
        if (requestCode == REQ_ENABLE_LOCATION) {
            binding.lytErrorRequest.hide()
            viewModel.refreshNearMe()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // EasyPermissions sorts the results into granted and denied lists and calls the matching
        // callback below. Only a grant for REQ_ACCESS_LOCATION refreshes the list. A denial does
        // nothing, so the error layout and its action button stay visible.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            object : EasyPermissions.PermissionCallbacks {
                override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                    if (requestCode == REQ_ACCESS_LOCATION) {
                        binding.lytErrorRequest.hide()
                        viewModel.refreshNearMe()
                    }
                }

                override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                }

                override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initializes the view binding before the base setup runs.
        binding
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    /**
     * The ViewModel reports progress through the callback. Loading shows the loader, and any other
     * state dismisses it before the result is handled, so the loader is never left open after
     * Success or Error.
     */
    private fun handlePrireTra(prireTra: PrireTra, openLink: Boolean) {
        viewModel.getMembershipDetail(prireTra, openLink) {
            when (it) {
                is RequestState.Loading -> {
                    loader?.show()
                }
                else -> {
                    loader?.dismiss()
                    when (it) {
                        is RequestState.Success -> {
                            when (it.data) {
                                is MembershipEvent.ShowDetail -> {
                                    // The detail flag is true only when openLink is set and
                                    // registered is not true. For example, openLink=true with
                                    // registered=null or false gives true, and openLink=true with
                                    // registered=true gives false.
                                    val args =
                                        PrireTraDetailFragment.newArguments(
                                            it.data.prireTra.id,
                                            openLink && prireTra.registered != true
                                        )
                                    navigate(R.id.action_prireTra_to_openDetail, args)
                                }
                                is MembershipEvent.ShowCardNumber -> {
                                    // The card screen is opened with the number and walletId
                                    // carried by the event, not with fields of the tapped item.
                                    val args = CardDetailActivity.createArguments(
                                        it.data.number,
                                        it.data.walletId
                                    )
                                    navigate(R.id.action_prireTra_to_cardDetail, args)
                                }
                            }
                        }
                        is RequestState.Error -> {
                            showError(it.error)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupList() {
        // A plain item tap passes openLink=false. The second callback passes openLink=true and
        // ignores its second argument.
        val adapter =
            MembershipListAdapter(
                "",
                {
                    handlePrireTra(it, false)
                },
                { prireTra, _ ->
                    handlePrireTra(prireTra, true)
                }
            )
        binding.rvPrireTra.addItemDecoration(
            DividerItemDecoration(
                binding.rvPrireTra.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvPrireTra.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvPrireTra.adapter = adapter

        // The shimmer stays up until the first state that is not LoadingState arrives, and then
        // the observer stops and hides it.
        binding.shimmer.show()
        binding.shimmer.startShimmerAnimation()

        // Each emission is handled in three passes: loading indicators first, then the choice
        // between the error or empty layout and the list, and finally, for LoadedState only,
        // wiring the listing's own LiveData.
        viewModel.getNearMePrireTraList().observe(viewLifecycleOwner) {
            when (it) {
                is MembershipUiState.LoadingState -> {
                    binding.lytErrorRequest.hide()
                    binding.swipeRefresh.setRefreshing(true)
                }
                else -> {
                    binding.swipeRefresh.setRefreshing(false)
                    binding.shimmer.stopShimmerAnimation()
                    binding.shimmer.hide()
                }
            }

            when (it) {
                is MembershipUiState.EmptyState -> {
                    binding.swipeRefresh.invisible()
                    binding.lytErrorRequest.show()
                    binding.subtitleText.setText(R.string.error_open_empty_membership_description)
                    binding.titleText.setText(R.string.error_open_empty_membership_title)
                    binding.actionButton.setText(R.string.action_take_action)
                    binding.actionButton.setOnClickListener {
                        // Without fine location permission the button asks for it. If the
                        // permission is already held and the list is still empty, it sends the
                        // user to the device location settings instead.
                        if (!EasyPermissions.hasPermissions(
                                it.context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {

                            EasyPermissions.requestPermissions(
                                this,
                                getString(R.string.alert_info_open_membership_location_permission_title) + "\n" + getString(
                                    R.string.alert_info_open_membership_location_permission_description
                                ),
                                REQ_ACCESS_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )

                        } else {
                            startActivityForResult(
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                REQ_ENABLE_LOCATION
                            )
                        }
                    }
                }
                is MembershipUiState.ErrorState -> {
                    // The retry button calls the retry of this specific ErrorState instance, which
                    // the listener captures as it.
                    it.exception?.printStackTrace()
                    binding.swipeRefresh.invisible()
                    binding.lytErrorRequest.show()
                    binding.subtitleText.setText(R.string.error_failed_load_data)
                    binding.titleText.setText(R.string.error)
                    binding.actionButton.text =
                        getString(R.string.try_again).uppercase(Locale.getDefault())
                    binding.actionButton.setOnClickListener { _ ->
                        it.retry()
                    }
                }
                else -> {
                    binding.swipeRefresh.show()
                    binding.lytErrorRequest.hide()
                }
            }

            // Every LoadedState emission registers a fresh set of observers on its listing, bound
            // to viewLifecycleOwner, and replaces the swipe-refresh listener.
            if (it is MembershipUiState.LoadedState) {
                val listing = it.result
                listing.pagedList.observe(viewLifecycleOwner) { pagedList ->
                    pagedList ?: return@observe
                    adapter.submitList(pagedList)
                }
                listing.refreshState.observe(viewLifecycleOwner) { state ->
                    binding.swipeRefresh.setRefreshing(state is Outcome.Idle)
                    // Hands every refresh outcome to the shared network helper, which handles
                    // generic network feedback alongside this observer.
                    showNetworkGenericForFragment(state)

                    when (state) {
                        is Outcome.Success -> {
                            // An empty Success result swaps the list for llEmptyState. This is
                            // separate from MembershipUiState.EmptyState, which uses lytErrorRequest with
                            // a location action.
                            if (state.value.data.isEmpty()) {
                                binding.rvPrireTra.hide()
                                binding.llEmptyState.show()
                            } else {
                                binding.llEmptyState.hide()
                                binding.rvPrireTra.show()
                            }
                        }
                        else -> {}
                    }
                }
                listing.loadMoreState.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is Outcome.Idle -> {
                            binding.progressBar.show()
                        }
                        else -> {
                            binding.progressBar.hide()
                        }
                    }
                    showNetworkGenericForFragment(state)
                }
                // Pull-to-refresh is only connected once a LoadedState has been received. Before
                // that, this code sets no refresh listener.
                binding.swipeRefresh.setOnRefreshListener {
                    listing.refresh()
                }
            }
        }
    }

    companion object {
        /**
         * These codes tell the permission callback apart from the settings-screen result, and both
         * lead to refreshNearMe.
         */
        private const val REQ_ACCESS_LOCATION = 1
        private const val REQ_ENABLE_LOCATION = 2
    }

}
