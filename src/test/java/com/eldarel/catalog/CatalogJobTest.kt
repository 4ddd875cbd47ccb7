package com.eldarel.catalog

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class CatalogJobTest {

    /** The seed member's points card, its detail open, then its Redeem menu: the reward catalog. */
    private fun catalog(): AppRun = Jobs.loggedIn().apply {
        launch(
            Intent(RuntimeEnvironment.getApplication(), CardDetailActivity::class.java)
                .putExtra(CardDetailActivity.ARG_CARD_NUMBER, "8880000000001001")
        )
        perform(listOf("wait:Redeem", "tap:Redeem", "wait:Merchandise"))
    }

    @Test
    fun `J40 a program's catalog shows its categories and the first category's items`() {
        val run = catalog()
        assertTrue("on ${run.driver.top}", run.driver.top is CatalogActivity)
        val texts = run.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Vouchers") } && texts.any { it.startsWith("Merchandise") })
    }
}
