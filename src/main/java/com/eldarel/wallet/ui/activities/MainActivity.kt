/*
 * Routes the launch intent: without an ARG_CARD_NUMBER extra it inflates the main navigation graph
 * with the intent extras as start arguments and then runs initialize; with one it opens the card
 * detail as a landing activity, forwarding any deep_link extra, and finishes itself.
 */
package com.eldarel.wallet.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : MainActivityComponentBase() {
    companion object {
        fun createIntent(context: Context, cardNumber: String?): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra("ARG_CARD_NUMBER", cardNumber)
            }
        }
    }

    private val navController by lazy {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment
        fragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // Falling back to an empty Bundle keeps the lookups below null-safe and gives setGraph a
        // non-null argument bundle.
        val extras = (intent?.extras ?: Bundle())
        val cardNo = extras.getString("ARG_CARD_NUMBER")
        val deepLink = extras.getString("deep_link")

        if (cardNo == null) {
            val navGraph = navController.navInflater.inflate(R.navigation.main_navigation)
            navController.setGraph(navGraph, extras)

            initialize()
        } else {
            // A card number opens the card detail directly instead of the main graph
            startActivity(CardDetailActivity.createIntent(this, cardNo, asLandingActivity = true, deeplink = deepLink))
            // Finishing keeps this activity, whose navigation host was given no graph, off the
            // back stack.
            finish()
        }
    }
}
