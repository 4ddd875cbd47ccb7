package com.eldarel.wallet.ui.home

import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class WalletJobTest {

    @Test
    fun `J14 J16 J17 the wallet lists the member's cards, not the archived one, a card opens its detail, its menu and its code`() {
        val run = Jobs.loggedIn()
        run.perform("wait:Kopi Kita Rewards")
        val home = run.texts()
        assertTrue(home.toString(), home.any { it.startsWith("Kopi Kita Plus") })
        assertFalse(home.toString(), home.any { it.contains("8882000000001003".takeLast(4)) })

        run.perform("tap:Kopi Kita Rewards")
        run.perform("wait:250,000")
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Americano voucher") })

        run.perform("tap:Shop")
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Kopi Kita Senopati") })
        run.perform("back")

        run.perform("tap:@bShowCode")
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("8880 0000 0000 1001") })
    }

}
