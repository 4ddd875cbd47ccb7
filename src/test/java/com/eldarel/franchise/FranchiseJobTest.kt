package com.eldarel.franchise

import app.di.module.CardDetailRoute
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The card's franchise section opens FranchiseActivity by its route (the card detail itself is HOME's). */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class FranchiseJobTest {

    @Test
    fun `J75 an ambassador sees the program's items and shares one, the share is counted`() {
        val run = Jobs.loggedIn()
        run.launch(CardDetailRoute.FranchiseRoute.buildIntent(run.app, "8880000000001001", "Dewi Lestari"))
        run.perform(listOf("wait:Americano voucher", "tap:Americano voucher"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Valid at all Kopi Kita stores") })
        run.perform(listOf("back", "tap:@closeIcon", "tap:Copy link"))
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        assertEquals(1, state.getJSONArray("ambassadorCodes").getJSONObject(0).getInt("shared"))
    }
}
