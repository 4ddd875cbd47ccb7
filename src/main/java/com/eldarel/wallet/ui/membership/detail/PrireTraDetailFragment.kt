/*
 * Shows the detail page of one membership, loaded by id through a view model, and fills its
 * collapsing header, landing image, price block and bottom action button from each successful
 * result. A child nav host holds the inner pages. A destination listener on that host is rebuilt
 * for every successful result, and it sets the bottom button's text, look and action from the
 * membership's status and the current inner page. The back button routes between the inner nav
 * host, the outer nav graph and finishing the activity.
 */
package com.eldarel.wallet.ui.membership.detail

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.eldarel.wallet.R
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.databinding.FragmentDetailPrireTraBinding
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import dagger.hilt.android.lifecycle.withCreationCallback
import app.ui2.AnalyticsTracker
import app.ui2.boldSubstring
import app.ui2.dpToPxInt
import app.ui2.requestInsetsWhenAttached
import app.ui2.showStateForFragment
import app.wallet.model2.PrireTraDetail
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
class PrireTraDetailFragment : MembershipDetailFragmentBase(R.layout.fragment_detail_open_membership) {

    companion object {
        /**
         * The `toForm` flag is stored under ARG_FROM; onViewCreated reads it to open the inner
         * subscribe page right away.
         */
        fun newArguments(prireTraId: String, toForm: Boolean = false) =
            bundleOf(
                ARG_ID to prireTraId,
                ARG_FROM to toForm,
            )

        const val ARG_ID = "arg-id"
        const val ARG_FROM = "arg-from"
    }

    private val binding by viewBinding(FragmentDetailPrireTraBinding::bind)
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    /**
     * The Hilt creation callback passes the id argument to the view model factory, and a missing
     * id becomes an empty string.
     */
    private val viewModel: PrireTraDetailViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<PrireTraDetailViewModel.Factory> {
                it.create(requireArguments().getString(ARG_ID, ""))
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding

        super.onViewCreated(view, savedInstanceState)

        // The layout must contain a NavHostFragment with this id, or the cast throws.
        val omDetailNavHost = childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val omDetailNavController = omDetailNavHost.navController

        // Puts the top inset on the toolbar's top margin and consumes it, so the app bar's
        // children do not get the same inset again.
        binding.appBarLayout.setOnApplyWindowInsetsListener { _, insets ->
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }

        binding.appBarLayout.requestInsetsWhenAttached()

        // The bar counts as collapsed when its visible height (height plus the negative offset)
        // falls below twice its minimum height. For example, with height 600 and minimum 100,
        // offset -450 leaves 150 < 200 (collapsed), while offset -300 leaves 300 (expanded).
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isCollapsed = binding.collapsingToolbar.height + verticalOffset <
                    2 * ViewCompat.getMinimumHeight(binding.collapsingToolbar)

            if (isCollapsed) {
                binding.toolbarTitle.show()
            } else {
                binding.toolbarTitle.hide()
            }

            val iconRes = if (isCollapsed) R.drawable.ic_dark_left else R.drawable.ic_left

            // When collapsed, the dark arrow has no background; when expanded, the light arrow
            // sits on a white rounded shape.
            if (isCollapsed) {
                binding.backButton.setBackground(null)
            } else {
                binding.backButton.setBackground(resources.getDrawable(R.drawable.round_edge_rectangle_white, null))
            }

            binding.backButton.setImageDrawable(resources.getDrawable(iconRes, null))
        })

        // The button's own nav controller is the outer graph, not the inner
        // `omDetailNavController`.
        binding.backButton.setOnClickListener { btn ->
            val navController = btn.findNavController()

            // On the inner web page, the press goes to the activity's back dispatcher instead of
            // leaving this screen.
            if (omDetailNavController.currentDestination?.id == R.id.omDetailWebFragment) {
                val activity = activity as ComponentActivity?
                activity?.onBackPressedDispatcher?.onBackPressed()
            } else {
                val previousDestinationId = navController.previousBackStackEntry?.destination?.id

                // navigate back / exit app

                if (previousDestinationId == R.id.cardFragment) {
                    navController.navigateUp()
                } else {
                    activity?.finish()
                }
            }
        }

        // Loads only on first creation; after recreation, the view model's existing data is
        // observed instead.
        if (savedInstanceState == null) {
            viewModel.loadDetail()
        }

        val args = requireArguments()

        if (args.getBoolean(ARG_FROM)) {
            omDetailNavController.navigateIfNotCurrent(R.id.omSubscribeFragment)
        }

        // Shows the shimmer at once so content stays hidden until isLoading first reports.
        binding.shimmer.show()
        binding.coordinatorLayout.hide()
        binding.shimmer.startShimmerAnimation()

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // Only an exact `true` keeps the shimmer; `false` or null reveals the content.
            if (it == true) {
                binding.shimmer.show()
                binding.coordinatorLayout.hide()
                binding.shimmer.startShimmerAnimation()
            } else {
                binding.shimmer.stopShimmerAnimation()
                binding.coordinatorLayout.show()
                binding.shimmer.hide()
            }
        }

        viewModel.detail.observe(viewLifecycleOwner) { result ->
            if (result is RequestState.Success) {
                val membership = result.data

                membership.landingPage?.let { landingPage ->
                    binding.ivLandingPage.show()

                    // The landing-image loading flag is set before the request and cleared in both
                    // Glide callbacks, so a failed load does not leave it stuck.
                    viewModel.setLandingImageLoading(true)

                    // Requests a square image whose side is the screen width, then center-crops
                    // it. For example, a 1080-px-wide screen gives a 1080×1080 request.
                    val displayMetrics = DisplayMetrics()
                    requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    val sizePx = displayMetrics.widthPixels

                    Glide.with(binding.root.context)
                        .load(landingPage.imageUrl)
                        .override(sizePx, sizePx)
                        .placeholder(R.drawable.ic_load_placeholder)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                viewModel.setLandingImageLoading(false)
                                // Returning false lets Glide still apply the result or error to
                                // the ImageView.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                viewModel.setLandingImageLoading(false)
                                return false
                            }
                        })
                        .centerCrop()
                        .into(binding.ivLandingPage)
                } ?: run {
                    // With no landing page, the flag is cleared here too, since no Glide callback
                    // will run.
                    binding.ivLandingPage.hide()
                    viewModel.setLandingImageLoading(false)
                }

                binding.toolbarTitle.text = membership.merchantName

                // A subscription counts only when it has an id.
                val hasSubscription = membership.subscription?.id != null

                // Removes the listener from the previous result first, so repeated results do not
                // stack listeners that act on an older membership.
                destinationListener?.let { omDetailNavController.removeOnDestinationChangedListener(it) }
                // Navigation calls a newly added listener at once with the current destination, if
                // there is one, so the bottom bar updates without waiting for a navigation.
                val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    when (destination.id) {
                        R.id.omDetailOpenFragment -> {
                            // Status "open" offers the subscribe page; "pending" hides the bottom
                            // bar; any other status shows an outlined button that opens the card
                            // and a note about already having a card.
                            val alreadySubscribed = membership.status == "open"

                            if (alreadySubscribed) {
                                binding.flBottom.show()
                                // The label depends on whether the subscription has an id.
                                binding.actionButton.setText(if (hasSubscription) R.string.omDetailSelectPlan else R.string.omDetailReviewPlan)
                                binding.actionButton.setOnClickListener { btn ->
                                    omDetailNavController.navigateIfNotCurrent(R.id.omSubscribeFragment)
                                }
                            } else {
                                if (membership.status == "pending") {
                                    binding.flBottom.hide()
                                } else {
                                    binding.flBottom.show()
                                    // disconnected
                                    binding.actionButton.setBackgroundColor(
                                        ContextCompat.getColor(binding.root.context, R.color.white)
                                    )
                                    binding.actionButton.strokeColor =
                                        ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.cordovanColor))
                                    binding.actionButton.strokeWidth = 1.dpToPxInt()
                                    binding.actionButton.setTextColor(ContextCompat.getColor(binding.root.context, R.color.cordovanColor))
                                    binding.actionButton.setOnClickListener { btn ->
                                        onCardClick(membership, btn)
                                    }

                                    binding.actionButton.setText(R.string.omDetailGoToCard)
                                    binding.tvInfoAlreadyHaveCard.show()
                                }
                            }
                        }

                        // The web page hides the bottom bar; other inner destinations leave the
                        // bar as it was.
                        R.id.omDetailWebFragment -> {
                            binding.flBottom.hide()
                        }
                    }
                }
                destinationListener = listener
                omDetailNavController.addOnDestinationChangedListener(listener)

                // Hidden first, then shown only when a subscription object exists, even one
                // without an id.
                binding.clSubscription.hide()

                membership.subscription?.let { subscription ->
                    binding.clSubscription.show()

                    subscription.priceTag1?.takeIf { it.isNotBlank() }?.let {
                        binding.tvRealPrice.show()
                        // The bold part is the text before the first "/"; for example,
                        // "50.000/month" bolds "50.000".
                        binding.tvRealPrice.text = it.boldSubstring(it.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                        // The strike-through marks this as the original price shown beside
                        // `tvPrice`.
                        binding.tvRealPrice.paintFlags = binding.tvRealPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        binding.tvRealPrice.text = it
                    } ?: binding.tvRealPrice.hide()

                    // Each price field is shown only when it is non-blank; otherwise its view is
                    // hidden.
                    subscription.priceTag2?.takeIf { it.isNotBlank() }?.let {
                        binding.tvPrice.show()
                        binding.tvPrice.text = it.boldSubstring(it.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                    } ?: binding.tvPrice.hide()

                    subscription.savedPrice?.takeIf { it.isNotBlank() }?.let {
                        binding.tvBenefit.show()
                        binding.tvBenefit.text = it
                    } ?: binding.tvBenefit.hide()
                }

                // Logged on every successful result, with the subscription flag as 1 or 0.
                AnalyticsTracker.instance.logViewEvent("Membership Detail", bundleOf(
                    "program_name" to membership.programName,
                    "merchant" to membership.merchantName,
                    "subscription" to if (hasSubscription) 1 else 0,
                ))
            } else if (result is RequestState.Error) {
                // Error results are passed to the shared state display helper; other states, such
                // as loading, are handled by the isLoading observer.
                showStateForFragment(this, result.error)
            }
        }
    }

    /**
     * Does nothing when the membership has no card or card number; otherwise it navigates to the
     * card detail destination with that number.
     */
    private fun onCardClick(prireTra: PrireTraDetail, view: View) {
        prireTra.card?.cardNo?.let {
            navigate(
                R.id.cardDetailFragment,
                CardDetailActivity.createArguments(
                    cardNumber = it,
                )
            )
        }
    }
}
