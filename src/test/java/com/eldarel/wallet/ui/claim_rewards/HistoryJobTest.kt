package com.eldarel.wallet.ui.claim_rewards

import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Issue 18's jobs: claims, then the transaction's detail. */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryJobTest {

    @Test
    fun `J63 J56 a member claims points for an outside purchase and opens the claim's detail`() {
        val run = Jobs.loggedIn()
        run.launch(ClaimRewardsActivity.createIntent(run.driver.top!!, "CRD-1001"))
        run.perform(listOf("type:@etTransactionNumber=INV/20240601/5001", "type:@etTotalPaymentOrUniqueCode=150000", "tap:@submitButton"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("You received 7,500 points") })

        // the stand-in's state, read through its text (its Gson types belong to another class loader)
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        val trxs = state.getJSONArray("transactions")
        val trx = (0 until trxs.length()).map { trxs.getJSONObject(it) }.last { it.optString("cardId") == "CRD-1001" }
        run.launch(TrxDetailActivity.createTransactionIntent(run.driver.top!!, trx.getString("id")))
        assertTrue(run.texts().toString(), run.texts().any { it.contains(trx.getString("no")) })
    }
}
