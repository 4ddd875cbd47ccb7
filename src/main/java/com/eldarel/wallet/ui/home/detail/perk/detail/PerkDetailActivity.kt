/*
 * Shows one perk: it asks the view model for the perk detail, then collects its request state
 * while the screen is started, switching between a shimmer placeholder and the content container.
 * The first successful result picks the start screen of the perk navigation graph by perk type and
 * hands it arguments, then logs analytics once and marks the result as OK. Errors and unusable
 * data close the screen with a toast. Callers build the intent extras with buildArguments, whose
 * keys "is_deep_link" and "source" are read back here.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.ui.home.detail.referral.ReferralDetailFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui2.AnalyticsTracker
import app.ui2.CampaignBundles
import app.ui2.showStateForContext
import app.wallet.model2.PrivilegeDetail
import app.wallet.model2.RequestState
import app.datasource.flow.collectIn
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlinx.coroutines.launch
import app.card.mapper.toReferral

class PerkDetailActivity : PerkDetailBaseActivity() {

    private val viewModel: PerkDetailViewModel by viewModels()

    /**
     * Guards the analytics block so it runs once per activity instance; a recreated instance
     * starts at false again.
     */
    private var tracked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perk_detail)

        // The load is started before the collector below is set up; the result only reaches the UI
        // through privilegeDetailState.
        viewModel.loadPerkDetail()

        val frameContainer = findViewById<ViewGroup>(R.id.frameContainer)
        val shimmerView = findViewById<ShimmerLayout>(R.id.shimmerView)

        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts when it starts again, so the
            // Success branch can run more than once; the back stack check and the tracked flag
            // keep that from redoing navigation or analytics.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.privilegeDetailState.collectIn(this) { state ->
                    if (state is RequestState.Loading) {
                        frameContainer.invisible()
                        shimmerView.show()
                        shimmerView.startShimmerAnimation()
                    } else {
                        frameContainer.show()
                        shimmerView.hide()
                        shimmerView.stopShimmerAnimation()
                    }

                    when (state) {
                        is RequestState.Success -> {
                            val privilegeDetail = state.data
                            // A perk without a user privilege id counts as a failure: the screen
                            // closes with a general error, and returning skips navigation,
                            // analytics and the OK result.
                            if (privilegeDetail.userPrivilegeId == null) {
                                onBackPressed()
                                showToast(this@PerkDetailActivity, R.string.common_error_general)
                                return@collectIn
                            }

                            val nav = Navigation.findNavController(this@PerkDetailActivity, R.id.navHostFragment)

                            // A null current entry means no graph has been set yet, so the graph
                            // is inflated and set only on the first success.
                            if (nav.currentBackStackEntry == null) {
                                var argument: Bundle? = null
                                val graph = nav.navInflater.inflate(R.navigation.perk_navigation)

                                // Non-referral perks pass the intent extras built by
                                // buildArguments straight to their start destination.
                                if (privilegeDetail.type != PrivilegeDetail.PrivilegeType.REFERRAL_PHONE &&
                                    privilegeDetail.type != PrivilegeDetail.PrivilegeType.REFERRAL_LINK
                                ) {
                                    // A claimed perk opens on the claimed screen unless it may be
                                    // claimed again; such a perk goes back to the detail screen.
                                    if (privilegeDetail.hasAnswer && !privilegeDetail.allowSubmit) {
                                        graph.setStartDestination(R.id.claimedPerkFragment)
                                        argument = intent.extras
                                    } else {
                                        graph.setStartDestination(R.id.perkDetailFragment)
                                        argument = intent.extras
                                    }
                                } else {
                                    // Referral perks start on the referral screen with arguments built from the perk
                                    try {
                                        // Building the referral can throw; any exception closes
                                        // the screen with a toast instead of showing a half-built
                                        // referral screen.
                                        val referral = privilegeDetail.toReferral()
                                        graph.setStartDestination(R.id.referralDetailFragment)
                                        // Exactly one of the last two arguments carries the perk,
                                        // picked by type: a REFERRAL_LINK perk goes in the second
                                        // slot with null in the third, and a REFERRAL_PHONE perk
                                        // is the reverse.
                                        argument = ReferralDetailFragment.buildArgs(
                                            referral,
                                            if (privilegeDetail.type == PrivilegeDetail.PrivilegeType.REFERRAL_LINK) privilegeDetail else null,
                                            if (privilegeDetail.type == PrivilegeDetail.PrivilegeType.REFERRAL_PHONE) privilegeDetail else null
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        showToast(
                                            this@PerkDetailActivity,
                                            R.string.something_went_wrong
                                        )

                                        finish()
                                        return@collectIn
                                    }
                                }

                                // The chosen start destination receives argument as its arguments.
                                nav.setGraph(graph, argument)
                            }

                            if (!tracked) {
                                tracked = true

                                val bundle = AnalyticsTracker.EventBundles.privilegeBundle(privilegeDetail)

                                AnalyticsTracker.instance.logEvent(
                                    "view_privileges_detail",
                                    bundle
                                )

                                AnalyticsTracker.instance.logViewEvent("Perks", bundle)

                                // A deep-link open also logs a third event whose name depends on
                                // the source; a missing source counts as "Push Notification" and
                                // gives "open_deep_link", while any other source, such as "Inbox",
                                // gives "select_notification".
                                if (intent?.extras?.getBoolean("is_deep_link") == true) {
                                    val source =
                                        intent?.extras?.getString("source", "Push Notification")
                                            ?: "Push Notification"
                                    val eventName =
                                        if (source == "Push Notification") "open_deep_link" else "select_notification"

                                    // The type entry is put into the shared bundle only after the
                                    // two view events have been logged with it.
                                    bundle.putString("type", "perks")
                                    AnalyticsTracker.instance.logEvent(eventName, bundle)

                                    CampaignBundles.addCampaignFromActivity(
                                        this@PerkDetailActivity,
                                        bundle
                                    )

                                    // The intent survives recreation, so dropping the flag stops a
                                    // new instance from logging the deep-link event again, though
                                    // the view events are still logged once more.
                                    intent?.removeExtra("is_deep_link")
                                }
                            }

                            // Only a success that got past the early returns sets RESULT_OK.
                            setResult(Activity.RESULT_OK)
                        }

                        is RequestState.Error -> {
                            this@PerkDetailActivity.showStateForContext(state.error) {
                                // The message is chosen in order: the exact text "Perk is not
                                // active" maps to its localized string, any other non-null error
                                // uses its own message, and a null error or null message falls
                                // back to the generic text.
                                var message: String? = null
                                    if (it?.message == "Perk is not active") {
                                        message = getString(R.string.privilege_detail_perk_not_active)
                                    } else if (it != null) {
                                        message = it.message
                                    }

                                    if (message == null) {
                                        message = getString(R.string.something_went_wrong)
                                    }

                                    showToast(this@PerkDetailActivity, message)

                                    // After the toast the screen closes, so an error never leaves
                                    // an empty detail screen open.
                                    finish()
                            }
                        }

                        else -> {} // Do nothing
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds the extras this activity reads. Null and blank values are left out rather than
         * stored empty: buildArguments("p1", "", true) yields only perkId "p1" and is_deep_link
         * true. Only the level's levelId is kept, and nothing is stored when it is null.
         */
        fun buildArguments(
            perkId: String,
            cardId: String?,
            isDeepLink: Boolean? = null,
            source: String? = null,
            level: Loyalty.LevelInfo? = null,
            perkIdV1: Int? = null,
            cardIdV1: Int? = null
        ): Bundle {
            return Bundle().also {
                it.putString("perkId", perkId)
                if (!cardId.isNullOrBlank()) {
                    it.putString("cardId", cardId)
                }
                if (isDeepLink != null) {
                    it.putBoolean("is_deep_link", isDeepLink)
                }
                if (!source.isNullOrBlank()) {
                    it.putString("source", source)
                }
                level?.levelId?.let { levelId ->
                    it.putString("levelId", levelId)
                }
                if (perkIdV1 != null) {
                    it.putInt("perkIdV1", perkIdV1)
                }
                if (cardIdV1 != null) {
                    it.putInt("cardIdV1", cardIdV1)
                }
            }
        }
    }
}
