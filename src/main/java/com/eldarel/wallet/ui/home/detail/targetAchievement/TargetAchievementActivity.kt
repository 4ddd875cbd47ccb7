/*
 * Hosts the target-achievement navigation graph for one card. onCreate reads the card id from the
 * intent extras. If the id is missing or blank, it shows a toast and finishes. Otherwise it sets
 * the layout and passes all intent extras to the graph as its start arguments. createArgs builds
 * those extras.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TargetAchievementActivity : TargetAchievementHiltActivity() {

    /**
     * Lazy so that the NavHostFragment is looked up only after setContentView has added it.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cardNumber = intent.extras?.getString("ARG_CARD_ID")
        if (cardNumber.isNullOrBlank()) {
            showToast(this, R.string.something_went_wrong)
            finish()
            // The return stops the layout and graph from being set on a finishing activity.
            return
        }

        setContentView(R.layout.activity_target_achievement)
        navController.setGraph(R.navigation.nav_target_achievement, intent.extras)
    }

    companion object {
        fun createArgs(cardNumber: String?) = bundleOf("ARG_CARD_ID" to cardNumber)
    }
}
