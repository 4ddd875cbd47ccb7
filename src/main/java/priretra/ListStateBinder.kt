/*
 * Turns each MembershipUiState passed in by the fragment into view changes on the open-membership
 * layout. onStateChanged first sets the loading indicators. It then picks the error-panel content
 * for EmptyState or ErrorState. For LoadedState it subscribes to the Listing's paged list, refresh
 * state and load-more state under the fragment's view lifecycle. The error button leads either to
 * onEnableLocationClick, whose request codes 1 and 2 are the ones PrireTraListFragment checks in
 * onRequestPermissionsResult and onActivityResult, or to the retry action carried by the error
 * state.
 */
package priretra

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.listing.Listing
import app.merchant.api.Outcome
import app.ui2.showNetworkGenericForFragment
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.membership.MembershipListAdapter
import com.eldarel.wallet.ui.membership.PrireTraViewModel.MembershipUiState
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import databinding.FragmentListOpenMembershipBinding
import pub.devrel.easypermissions.EasyPermissions
import java.util.Locale

/**
 * Binds the open-membership list UI state onto the [FragmentListOpenMembershipBinding] views.
 */
class ListStateBinder(
    private val binding: FragmentListOpenMembershipBinding,
    private val fragment: PrireTraListFragment,
    private val adapter: MembershipListAdapter,
) {

    fun onStateChanged(state: MembershipUiState) {
        // Only LoadingState counts as loading, so every other state, including EmptyState and
        // ErrorState, ends the refresh spinner and stops and hides the top shimmer.
        val isLoading = state is MembershipUiState.LoadingState
        if (isLoading) {
            binding.lytErrorRequest.hide()
            binding.swipeRefresh.isRefreshing = true
        } else {
            binding.swipeRefresh.isRefreshing = false
            binding.shimmer.stopShimmerAnimation()
            binding.shimmer.hide()
        }

        when (state) {
            is MembershipUiState.EmptyState -> {
                // Location is needed: offer to enable it
                binding.swipeRefresh.invisible()
                binding.lytErrorRequest.show()
                binding.tvTitle.setText(R.string.allow_access_location)
                binding.tvSubtitle.setText(R.string.allow_access_location_text)
                binding.btnRetry.setText(R.string.enable_location)
                // The click handler is replaced on every bind, so the button always acts for the
                // state currently shown rather than an earlier one.
                binding.btnRetry.setOnClickListener { onEnableLocationClick(fragment, it) }
            }
            is MembershipUiState.ErrorState -> {
                // The exception may be null; it is only printed, and the panel shows the same
                // network message whatever the cause was.
                state.exception?.printStackTrace()
                binding.swipeRefresh.invisible()
                binding.lytErrorRequest.show()
                binding.tvTitle.setText(R.string.network_error_title)
                binding.tvSubtitle.setText(R.string.no_internet_connection)
                // Unlike the other texts, which are set from resource ids, this label is
                // uppercased using the device's default locale.
                binding.btnRetry.text = fragment.getString(R.string.try_again)
                    .uppercase(Locale.getDefault())
                // The lambda captures this ErrorState, so a tap retries through the state that was
                // on screen when the button was bound.
                binding.btnRetry.setOnClickListener { onRetryClick(state, it) }
            }
            else -> {
                // Reached by LoadingState and LoadedState, so the list container comes back and
                // any earlier error panel is removed.
                binding.swipeRefresh.show()
                binding.lytErrorRequest.hide()
            }
        }

        // Bind the loaded listing into the list and pull-to-refresh.
        if (state is MembershipUiState.LoadedState) {
            val listing = state.result
            val lifecycleOwner = fragment.viewLifecycleOwner

            // Null emissions are dropped, so submitList is only ever handed a real paged list.
            listing.pagedList.observe(lifecycleOwner) { pagedList ->
                if (pagedList == null) return@observe
                adapter.submitList(pagedList)
            }

            // Outcome.Idle keeps the swipe spinner on and any other outcome stops it; the
            // fragment's generic network handler then reacts to the same state.
            listing.refreshState.observe(lifecycleOwner) { networkState ->
                binding.swipeRefresh.isRefreshing = networkState is Outcome.Idle
                fragment.showNetworkGenericForFragment(networkState)

                // Only a successful refresh chooses between the list and the empty view; other
                // outcomes leave the current choice in place.
                if (networkState !is Outcome.Success<*>) return@observe
                @Suppress("UNCHECKED_CAST")
                val model = networkState.value as ResponseV2<List<PrireTraListResponse>>
                // Toggle the empty view on whether the result list is empty.
                if (model.data.isEmpty()) {
                    binding.rvPrireTra.hide()
                    binding.llEmptyState.show()
                } else {
                    binding.llEmptyState.hide()
                    binding.rvPrireTra.show()
                }
            }

            // The shimmer under the list runs while a page load is Idle and stops for any other
            // outcome.
            listing.loadMoreState.observe(lifecycleOwner) { networkState ->
                if (networkState is Outcome.Idle) {
                    binding.shimmerList.startShimmerAnimation()
                } else {
                    binding.shimmerList.stopShimmerAnimation()
                }

                fragment.showNetworkGenericForFragment(networkState)
            }

            // Set again on each LoadedState, so a pull always refreshes the most recently bound
            // listing.
            binding.swipeRefresh.setOnRefreshListener {
                refreshListing(listing)
            }
        }
    }

    /**
     * Requests the fine-location permission, or opens the location settings screen when it is
     * already granted.
     */
    private fun onEnableLocationClick(fragment: PrireTraListFragment, view: View) {
        // Without fine location, the rationale and request use code 1, which the fragment matches
        // in onPermissionsGranted; once granted, the location settings screen is opened with code
        // 2, which onActivityResult matches.
        if (!EasyPermissions.hasPermissions(view.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(
                fragment,
                fragment.getString(R.string.access_location_denied_message) +
                    "\n" + fragment.getString(R.string.open_location_setting_message),
                1,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            fragment.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                2
            )
        }
    }

    /**
     * Retries through the retry action carried by the error state.
     */
    private fun onRetryClick(state: MembershipUiState, view: View) {
        (state as MembershipUiState.ErrorState).retry()
    }

    /**
     * Pull-to-refresh: reloads the listing.
     */
    private fun refreshListing(listing: Listing<*, *>) {
        listing.refresh()
    }
}
