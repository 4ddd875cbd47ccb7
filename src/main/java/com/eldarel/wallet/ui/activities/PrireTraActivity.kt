/*
 * Hosts the membership flow and picks its navigation graph's start destination from the launch
 * extras, which callers build with the companion helpers: an open-detail id starts at the
 * membership detail with that id as arguments, add_card starts at the add-card options, and
 * anything else starts at the membership list. Finishing also reopens the main screen when the
 * from_auth flag is true.
 */
package com.eldarel.wallet.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.membership.PrireTraViewModel
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrireTraActivity : PrireTraActivityComponentBase() {
    companion object {
        fun createDetailArguments(membershipId: String): Bundle {
            return bundleOf("open-detail" to membershipId)
        }

        fun createAddCardArguments(): Bundle {
            return bundleOf("add_card" to true)
        }
    }

    private val navController by lazy {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment
        fragment.navController
    }

    private val viewModel by viewModels<PrireTraViewModel>()

    override fun finish() {
        val extras = intent.extras
        // A missing or false from_auth flag just closes the activity without starting anything.
        if (extras?.getBoolean("from_auth") == true) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_open_membership)

        val navGraph = navController.navInflater.inflate(R.navigation.open_membership_nav)

        val extras = intent?.extras
        // The list and add-card starts receive this empty bundle, not the intent extras.
        var args = bundleOf()
        // open-detail is checked first, so it wins when both keys are present.
        if (extras?.containsKey("open-detail") == true) {
            val detailId = extras.getString("open-detail", "")
            navGraph.setStartDestination(R.id.prireTraDetail)
            args = PrireTraDetailFragment.newArguments(detailId)
        } else if (extras?.containsKey("add_card") == true) {
            navGraph.setStartDestination(R.id.addCardOptionsFragment)
        } else {
            navGraph.setStartDestination(R.id.prireTraListFragment)
        }

        navController.setGraph(navGraph, args)
    }
}
