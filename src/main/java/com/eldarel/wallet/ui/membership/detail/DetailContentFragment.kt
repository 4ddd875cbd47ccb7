/*
 * Shows a membership program's detail by observing detailData on a view model owned by the
 * grandparent fragment and binding each emission into the ScreenDetailBinding built in
 * onCreateView. bindDetail shows or hides sections from the detail's fields: approval and pending
 * panels, an HTML description in a WebView, and a preview of stores or distributors. Previews hold
 * at most five rows; when there are more, the see-all icon and text both lead to the full list.
 * Navigation uses the grandparent's controller, so this fragment must be nested exactly two levels
 * deep.
 */
package com.eldarel.wallet.ui.membership.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding2.ScreenDetailBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.openStoreInMaps
import com.eldarel.wallet.ui.common.distributor.DistributorV2Fragment
import com.eldarel.wallet.ui.common.store.StoreAdapter
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadImageUrl
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import ui.distributor.ItemListAdapter
import app.ui2.dpToPxInt
import app.ui2.loadHtmlWithImage
import app.wallet.model2.Distributor
import app.wallet.model2.DistributorState
import app.wallet.model2.PrireTraDetail

class DetailContentFragment : BaseFragment(R.layout.screen_detail) {

    /**
     * Lazy, so it is resolved on first use in onCreateView, after attachment;
     * requireParentFragment throws if either parent is missing.
     */
    private val overNavFragment by lazy {
        requireParentFragment().requireParentFragment()
    }

    /**
     * Scoped to the grandparent, so this fragment and any other that uses the same owner share one
     * instance and its detailData.
     */
    private val viewModel by viewModels<PrireTraDetailViewModel>(
        ownerProducer = { overNavFragment }
    )

    /**
     * The actions navigated below must be reachable from the grandparent's current destination, or
     * navigate throws.
     */
    private val navController by lazy {
        overNavFragment.findNavController()
    }

    companion object {

        /**
         * Companion helpers take the fragment explicitly because they have no instance of their
         * own.
         */
        private fun dialSupport(fragment: DetailContentFragment, view: View) {
            val context = fragment.requireActivity()
            ContactActions.dialNumber(context, "5550100")
        }

        private fun onSupportChatClick(fragment: DetailContentFragment, view: View) {
            val context = fragment.requireActivity()
            // Reads the user from the shared view model when the button is clicked, not when the
            // detail is bound; no card info is sent.
            ContactActions.openSupportChat(
                activity = context,
                user = fragment.viewModel.user.value,
                cardInfo = null
            )
        }

        /**
         * Runs on every detailData emission; a null detail returns early and leaves whatever was
         * bound before on screen.
         */
        private fun bindDetail(
            binding: ScreenDetailBinding,
            fragment: DetailContentFragment,
            detail: PrireTraDetail?,
        ) {
            if (detail == null) {
                return
            }

            val landingPage = detail.landingPage

            // Logo corners are rounded by 6dp converted to pixels for the current density.
            binding.ivLogo.loadImageUrl(detail.imageUrl, round = 6.dpToPxInt())

            // This must run before the status check, because a "pending" status hides the approval
            // panel again whatever the lock flag says.
            if (detail.isLocked) {
                binding.clApproval.show()
            } else {
                binding.clApproval.hide()
            }

            binding.textSix.text = detail.programName
            binding.textOne.text = detail.merchantName

            val description = landingPage?.description

            // A null landingPage also lands in the else branch, so the label and WebView appear
            // only together with a loaded description.
            if (description != null) {
                binding.tvLabelDescription.show()
                binding.wvDescription.show()
                fragment.loadDescription(binding.wvDescription, description)
            } else {
                binding.tvLabelDescription.hide()
                binding.wvDescription.hide()
            }

            // Only "pending" changes the layout: it shows the pending panel and wires the two
            // buttons to phone support and support chat; other statuses keep what the lock flag
            // set.
            when (val status = detail.status) {
                "open" -> {

                }

                "pending" -> {
                    binding.clApproval.hide()
                    binding.clPending.show()

                    binding.primaryButton.setOnClickListener {
                        dialSupport(fragment, it)
                    }

                    binding.secondaryButton.setOnClickListener {
                        onSupportChatClick(fragment, it)
                    }
                }
            }

            // The outlet section takes one of three shapes: store rows, distributor rows, or
            // hidden entirely for any other state.
            when (val outletLocation = detail.outletLocation) {
                is DistributorState.DistributorDetail -> {
                    if (outletLocation.store.isNotEmpty()) {
                        binding.tvStoreLabel.show()
                        binding.rvStore.show()

                        // Tapping a store row opens that store in maps.
                        val storeAdapter = StoreAdapter({ fragment.openStoreInMaps(it) })
                        binding.rvStore.adapter = storeAdapter
                        // The preview holds at most five rows: with 8 stores, 5 rows plus the
                        // see-all controls appear; with exactly 5, see-all stays hidden.
                        storeAdapter.submitList(outletLocation.store.take(5))

                        if (outletLocation.store.size > 5) {
                            binding.ivSeeAllStore.show()
                            binding.tvSeeAll.show()

                            binding.ivSeeAllStore.setOnClickListener {
                                navigateToDistributor(outletLocation, fragment, it)
                            }

                            // The text reuses the icon's listener, so both open the same
                            // distributor screen.
                            binding.tvSeeAll.setOnClickListener {
                                clickSeeAllStores(binding, it)
                            }
                        } else {
                            binding.ivSeeAllStore.hide()
                            binding.tvSeeAll.hide()
                        }
                    } else {
                        binding.tvStoreLabel.hide()
                        binding.rvStore.hide()
                        binding.ivSeeAllStore.hide()
                        binding.tvSeeAll.hide()
                    }
                }

                is DistributorState.DistributorList -> {
                    val distributors = outletLocation.distributors
                    if (!distributors.isNullOrEmpty()) {
                        binding.tvStoreLabel.show()
                        binding.rvStore.show()
                        binding.ivSeeAllStore.show()

                        // Tapping a row opens the selected-distributor screen with the tapped item
                        // under the "distributor" key, the same route that navigateToDistributor
                        // uses.
                        val distributorAdapter = ItemListAdapter({
                            fragment.navController.navigate(R.id.action_detailFragment_to_selectedDistributorFragment, bundleOf("distributor" to it))
                        })
                        binding.rvStore.adapter = distributorAdapter
                        val firstFiveItems = distributors.take(5)
                        distributorAdapter.setItems(firstFiveItems)

                        // With, for example, 12 distributors, 5 are listed and both see-all
                        // controls open the list of all 12.
                        if (distributors.size > 5) {
                            binding.ivSeeAllStore.show()
                            binding.tvSeeAll.show()
                            binding.ivSeeAllStore.setOnClickListener {
                                navigateToDistributorList(
                                    distributors,
                                    fragment,
                                    it
                                )
                            }
                            binding.tvSeeAll.setOnClickListener {
                                clickSeeAllDistributors(binding, it)
                            }
                        } else {
                            binding.ivSeeAllStore.hide()
                            binding.tvSeeAll.hide()
                        }

                        distributorAdapter.setItems(firstFiveItems)
                    } else {
                        binding.tvStoreLabel.hide()
                        binding.rvStore.hide()
                        binding.ivSeeAllStore.hide()
                        binding.tvSeeAll.hide()
                    }
                }

                else -> {
                    binding.tvStoreLabel.hide()
                    binding.rvStore.hide()
                    binding.ivSeeAllStore.hide()
                    binding.tvSeeAll.hide()
                }
            }
        }

        private fun navigateToDistributor(
            stores: DistributorState,
            fragment: DetailContentFragment,
            it: View?,
        ) {
            // The cast throws for any other state; it holds because only the DistributorDetail
            // branch wires this call. The detail's single distributor is sent, not a tapped store.
            stores as DistributorState.DistributorDetail
            val navController = fragment.navController
            val distributor = stores.distributor
            navController.navigate(R.id.action_detailFragment_to_selectedDistributorFragment, bundleOf("distributor" to distributor))
        }

        private fun clickSeeAllStores(
            binding: ScreenDetailBinding,
            it: View?,
        ) {
            // callOnClick runs whatever listener the icon has; if none is set, nothing happens.
            binding.ivSeeAllStore.callOnClick()
        }

        private fun navigateToDistributorList(
            distributors: List<Distributor>,
            fragment: DetailContentFragment,
            it: View?,
        ) {
            // The complete, untrimmed list is packed through DistributorV2Fragment's own argument
            // builder.
            val bundle = DistributorV2Fragment.createArguments(list = distributors)
            fragment.navController.navigate(R.id.action_detailFragment_to_distributorV2Fragment, bundle)
        }

        private fun clickSeeAllDistributors(
            binding: ScreenDetailBinding,
            it: View?,
        ) {
            binding.ivSeeAllStore.callOnClick()
        }
    }

    private fun loadDescription(webView: WebView, data: String) {
        webView.loadHtmlWithImage(data, null)

        // Local file access is turned off for the description content.
        webView.settings.allowFileAccess = false
        // Scrollbars are drawn over the content instead of taking layout space.
        webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        // Links in the description open outside the web view
        webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself after handing it to
            // openUrl.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String,
            ): Boolean {
                openUrl(url)
                return true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is local and is captured by the observer, so each new view gets its own
        // binding and listener.
        val binding = ScreenDetailBinding.inflate(inflater, container, false)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed;
        // LiveData redelivers its latest value to the new observer, so a recreated view is bound
        // right away.
        viewModel.detailData.observe(viewLifecycleOwner) {
            bindDetail(binding, this, it)
        }
        return binding.root
    }
}
