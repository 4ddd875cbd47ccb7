/*
 * Shows the detail of a single transaction or e-voucher inside a navigation host. The fragment
 * that starts the graph is chosen once the view model reports what was loaded. onCreate sets the
 * layout, pads the toolbar for the status bar and observes the view model's detail state. An empty
 * state keeps a shimmer placeholder running, a loaded state sets the graph's start destination and
 * hands the intent extras to it, and a failure reports the error and goes back. The companion
 * factories build the intents that carry those extras.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModel.UiState
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.TrxDetailBinding
import app.ui2.showStateForContext

@AndroidEntryPoint
class TrxDetailActivity : TrxDetailActivityBase() {

    /**
     * This is lazy because the host fragment only exists after setContentView inflates the layout.
     * The first access must come after that, as it does in onCreate, or the cast of a null lookup
     * throws.
     */
    private val navController by lazy {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.detail_nav_host_container)
                as NavHostFragment

        navHostFragment.findNavController()
    }

    private val viewModel: TransactionDetailViewModel by viewModels()

    /**
     * There is no synchronization, because the binding is only touched from main-thread callbacks
     * here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TrxDetailBinding.inflate(layoutInflater)
    }

    // The title is only displayed when a non-blank one is given
    fun setupToolbar(toolbarTitle: String? = null): Unit? = binding.run {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            if (!toolbarTitle.isNullOrBlank()) {
                title = toolbarTitle
            }
        }

        setSupportActionBar(toolbar)
        // For a null or blank title the title view is switched off, so any title the toolbar
        // already holds is not shown.
        supportActionBar?.setDisplayShowTitleEnabled(!toolbarTitle.isNullOrBlank())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Uses applyInsetsPadding so the toolbar's content sits below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, ::applyInsetsPadding)

        val inflater = navController.navInflater
        // One graph instance is inflated here and reused by both loaded branches. Each branch only
        // changes the start destination before setGraph rebuilds the back stack, passing the
        // intent extras as the start destination's arguments.
        val graph = inflater.inflate(R.navigation.detail_trx_nav)

        viewModel.detail.observe(this) {
            when (it) {
                is UiState.Empty -> {
                    binding.run {
                        shimmerLayout.show()
                        shimmerLayout.startShimmerAnimation()

                        container.hide()
                    }
                    // Leaves before the shared block below, so the placeholder keeps shimmering
                    // while the content stays hidden.
                    return@observe
                }
                is UiState.TrxLoaded -> {
                    // update back stack to change the start destination
                    // based on fetched detail trx data
                    graph.setStartDestination(R.id.fragment_trx_detail)
                    navController.setGraph(graph, intent.extras)
                }
                is UiState.EVoucherLoaded -> {
                    graph.setStartDestination(R.id.fragment_evoucher)
                    navController.setGraph(graph, intent.extras)
                }
                is UiState.Failed -> {
                    showStateForContext(it.error)
                    // After onBackPressed this still falls through to the shared block, so the
                    // shimmer stops even on failure.
                    onBackPressed()
                }
            }

            binding.run {
                shimmerLayout.hide()
                shimmerLayout.stopShimmerAnimation()

                container.show()
            }
        }
    }

    /**
     * Replaces only the top padding with the status-bar inset, keeping the other sides. For
     * example, left 16 and top 0 with a 24 inset becomes top 24 with left still 16. It then
     * consumes the insets so they are not applied again further down.
     */
    private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.run {
            val top = insets.systemWindowInsetTop

            setPadding(paddingLeft, top, paddingRight, paddingBottom)
        }

        return insets.consumeSystemWindowInsets()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow triggers back navigation, and the returned value still comes
            // from super.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Each factory puts card_number even when it is null. The String transaction_id and the
         * Long transaction_id_v1 go under distinct keys.
         */
        fun createOrderIntent(
            context: Context,
            orderNumber: String,
            cardNumber: String? = null
        ) = Intent(context, TrxDetailActivity::class.java).apply {
            putExtra("order_number", orderNumber)
            putExtra("card_number", cardNumber)
        }

        fun createTransactionIntent(
            context: Context,
            transactionId: String,
            isFromPush: Boolean = false,
            cardNumber: String? = null
        ) = Intent(context, TrxDetailActivity::class.java).apply {
            putExtra("transaction_id", transactionId)
            putExtra("from-push", isFromPush)
            putExtra("card_number", cardNumber)
        }

        fun createTransactionIntentV1(
            context: Context,
            transactionId: Long,
            isFromPush: Boolean = false,
            cardNumber: String? = null
        ) = Intent(context, TrxDetailActivity::class.java).apply {
            putExtra("transaction_id_v1", transactionId)
            putExtra("from-push", isFromPush)
            putExtra("card_number", cardNumber)
        }

        fun createEvoucherIntent(
            context: Context,
            id: String,
            cardNumber: String?
        ) = Intent(context, TrxDetailActivity::class.java).apply {
            putExtra("evoucher_id", id)
            putExtra("card_number", cardNumber)
        }
    }
}
