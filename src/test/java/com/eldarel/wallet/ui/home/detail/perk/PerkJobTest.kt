package com.eldarel.wallet.ui.home.detail.perk

import android.content.Intent
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class PerkJobTest {

    private fun AppRun.openPerk(perkId: String) = launch(
        Intent(app, PerkDetailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtras(PerkDetailActivity.buildArguments(perkId, "CRD-1001")),
    )

    @Test
    fun `J66 J67 a member answers a perk's survey and claims it, a required answer left empty shows the form's error`() {
        val run = signedIn()
        run.openPerk("PRK-1")
        run.perform(listOf("tap:@actionButton", "tap:@actionButton2"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Please fill in Your favourite drink") })

        run.perform(listOf("tap:Every day", "type:@customInput=Latte", "tap:@actionButton2"))
        assertTrue(run.texts().toString(), run.texts().any { it.contains("added to Kopi Kita Rewards") })
        val stored = run.server.snapshot().getAsJsonArray("surveyAnswers").map { it.asJsonObject }
            .single { it["perkId"].asString == "PRK-1" }
        assertTrue(stored.toString(), stored.toString().contains("Latte") && stored.toString().contains("Every day"))
    }

    @Test
    fun `J68 a member's survey submission shows in the perk's submission history with its status and answers`() {
        val run = signedIn()
        run.openPerk("PRK-2")
        run.perform(listOf("tap:@actionButton", "type:Which store?=Kemang", "type:Your review=Great beans", "tap:@actionButton2"))
        run.openPerk("PRK-2")
        run.perform(listOf("tap:@tvSubmissionHistory"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Pending") })

        run.perform(listOf("tap:Pending"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Great beans") })
    }

    @Test
    fun `J70 J71 a member's referral perk shows the referral link, and a friend's phone number is sent as a referral`() {
        val run = signedIn()
        run.openPerk("PRK-3")
        assertTrue(run.texts().toString(), run.texts().any { it.endsWith("/r/DEWI1001  @balance_text") })

        run.perform(listOf("type:@etPhoneNumber=81399998888", "tap:@clearIcon"))
        val referral = run.server.snapshot().getAsJsonArray("referrals").map { it.asJsonObject }
            .single { it["referrerCardId"].asString == "CRD-1001" }
        assertTrue(referral.toString(), referral["phone"].asString.endsWith("81399998888"))
    }
}
