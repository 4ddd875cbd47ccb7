/*
 * Exercises a card's perks on a logged-in run: browsing by category tab, answering and claiming
 * surveys, reading submission history, sharing to LinkedIn through OAuth2Activity and sending
 * referrals by phone. openPerk opens PerkDetailActivity directly at one perk of card CRD-1001,
 * skipping the card screens. The tests drive screens with perform steps and check texts() or
 * serverState's JSON text, where claims, answers, sign-in codes, posts and referrals are recorded.
 * One test sets the device.location system property and clears it in a finally block, so later
 * tests never inherit it.
 */
package com.eldarel.wallet.ui.home.detail.perk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.webkit.WebView
import com.eldarel.wallet.R
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.common.closePopUp
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.main.share.OAuth2Activity
import android.widget.GridView
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class PerkJobTest {

    /**
     * The application context requires FLAG_ACTIVITY_NEW_TASK, and buildArguments pairs the perk
     * id with the card id.
     */
    private fun AppRun.openPerk(perkId: String) = launch(
        Intent(app, PerkDetailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtras(PerkDetailActivity.buildArguments(perkId, "CRD-1001")),
    )

    @Test
    fun `a member opens the card's perks from its menu and browses them by category`() {
        val run = Jobs.loggedIn()
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:Kopi Kita Rewards", "wait:250,000"))
        run.closePopUp()
        run.perform("tap:More")
        // Scrolling the More menu's grid to its last item lays out the entry the first tab check
        // taps, and settle runs the pending layout.
        run.screen.views().filterIsInstance<GridView>().first().let { it.setSelection(it.count - 1) }
        run.settle()
        // the perks of the tab on screen (the pager's neighbouring pages are laid out beside it)
        fun shows(tab: String, perks: Set<String>) {
            run.perform("tap:$tab")
            val shown = {
                run.screen.views().filter { it.id == R.id.tvName && it.getGlobalVisibleRect(Rect()) }.map { (it as TextView).text.toString() }.toSet()
            }
            // Settling repeats only while the sets differ, at most 20 times, and then the
            // assertion names the failing tab.
            repeat(20) { if (shown() != perks) run.settle() }
            assertEquals(tab, perks, shown())
        }
        val surveys = setOf("Tell us about your coffee", "Review a store", "Recommend Kopi Kita on LinkedIn", "Visit a store")
        // Opening the perks from the menu lands on a page showing only the four surveys.
        shows("Perks", surveys)
        // a perk stays in the all-perks tab and in its category's tab, however the tabs are switched
        shows("All perks", surveys + "Invite a friend")
        shows("Referral", setOf("Invite a friend"))
        shows("All perks", surveys + "Invite a friend")
        shows("Surveys", surveys)
    }

    @Test
    fun `a member answers a perk's survey and claims it, a required answer left empty shows the form's error`() {
        val run = Jobs.loggedIn()
        run.openPerk("PRK-1")
        // actionButton2 submits while the required text answer is empty, so the form's error must
        // show.
        run.perform(listOf("tap:@actionButton", "tap:@actionButton2"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Please fill in Your favourite drink") })

        // Once both questions are answered the claim goes through and the card's confirmation text
        // appears.
        run.perform(listOf("tap:Every day", "type:@customInput=Latte", "tap:@actionButton2"))
        assertTrue(run.texts().toString(), run.texts().any { it.contains("added to Kopi Kita Rewards") })
        val state = run.serverState()
        // The two answers are stored as separate single-item arrays, one per question.
        assertTrue(state, listOf(""""perkId":"PRK-1"""", """"answers":["Every day"]""", """"answers":["Latte"]""").all { it in state })

        run.openPerk("PRK-1")
        // Reopening the same perk now shows it as claimed.
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("You claimed this perk") })

        // a video question (PRK-5's) is answered once its video has played to its end, and the answer is sent
        System.setProperty("device.location", "-6.2253,106.7993")
        try {
            // Granting location permission and setting device.location let the perk's location
            // step pass.
            shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            run.openPerk("PRK-5")
            // The steps type a store code, play the video to its title and submit.
            run.perform(listOf("tap:@actionButton", "tap:@container", "tap:@confirmButton",
                "type:@input_edit_text=KOPI-KEMANG-01", "tap:Watch video", "wait:How we brew", "tap:@actionButton2"))
        } finally {
            // Clearing in finally keeps the location from leaking into later tests even when a
            // step fails.
            System.clearProperty("device.location")
        }
        // [^}]* keeps the match inside QST-10's own object, so another question's "true" cannot
        // satisfy it.
        assertTrue(run.serverState(), Regex(""""perkId":"PRK-5".*"id":"QST-10"[^}]*"answers":\["true"]""").containsMatchIn(run.serverState()))
    }

    @Test
    fun `a member's survey submission shows in the perk's submission history with its status and answers`() {
        val run = Jobs.loggedIn()
        run.openPerk("PRK-2")
        // These type steps target the fields by their question labels rather than view ids.
        run.perform(listOf("tap:@actionButton", "type:Which store?=Kemang", "type:Your review=Great beans", "tap:@actionButton2"))
        run.openPerk("PRK-2")
        run.perform(listOf("tap:@tvSubmissionHistory"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Pending") })

        // Tapping the Pending entry opens the submission and shows the typed review.
        run.perform(listOf("tap:Pending"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Great beans") })
    }

    @Test
    fun `a member shares a perk's achievement on LinkedIn, signing in on LinkedIn's page hands its code back`() {
        val run = Jobs.loggedIn()
        run.openPerk("PRK-4")
        run.perform(listOf("tap:@actionButton", "wait:Join with my link!"))
        // the share is sent once the preview of the member's link has loaded
        val submit = run.screen.views().first { it.id == R.id.submit_button }
        // The button is enabled only after the link preview loads, so settling repeats at most 20
        // times.
        repeat(20) { if (!submit.isEnabled) run.settle() }
        assertTrue(submit.isEnabled)
        run.perform("tap:@submit_button")
        // LinkedIn's sign-in (its stand-in) sent the browser to the app's redirect with a code, which bought the share
        val state = JSONObject(run.serverState())
        // The first code records the redirect it was issued for and must be marked used once the
        // share is bought.
        val code = state.getJSONArray("linkedinCodes").getJSONObject(0)
        assertEquals("https://redirect.wallet.example/linkedIn", code.getString("redirectUri"))
        assertTrue(code.getBoolean("used"))
        assertTrue(state.toString(), state.getJSONArray("linkedinPosts").getJSONObject(0).getString("text").startsWith("Kopi Kita Rewards"))
        assertTrue(run.serverState(), """"perkId":"PRK-4"""" in run.serverState())

        // the page's redirect counts only with the state the activity gave it (an activity of its own, whose page has not
        // loaded yet: the main looper has not run since)
        val oauth = Robolectric.buildActivity(OAuth2Activity::class.java).create().get()
        val web = oauth.findViewById<WebView>(R.id.web_view)
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("www.linkedin.com/oauth/v2/authorization", url.host + url.path)
        val redirect = "https://redirect.wallet.example/linkedIn?code=AQTx81&state="
        // A redirect whose state differs from the one the activity put in the URL must leave the
        // activity open.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect + "forged")
        assertTrue(!oauth.isFinishing)
        // The matching state ends the activity with RESULT_OK and hands the code back as
        // LINKEDIN_CODE.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect + url.getQueryParameter("state"))
        assertEquals(Activity.RESULT_OK, shadowOf(oauth).resultCode)
        assertEquals("AQTx81", shadowOf(oauth).resultIntent.getStringExtra("LINKEDIN_CODE"))
    }

    @Test
    fun `a member's card's referral shows the referral link, and a friend's phone number is sent as a referral`() {
        val run = Jobs.loggedIn()
        run.launch(Intent(run.app, CardDetailActivity::class.java).putExtra(CardDetailActivity.ARG_CARD_NUMBER, "8880000000001001"))
        run.closePopUp()
        run.perform(listOf("wait:See detail", "tap:See detail"))
        // The referral link shows on the balance_text view, ending in the member's code path.
        assertTrue(run.texts().toString(), run.texts().any { it.endsWith("/r/DEWI1001  @balance_text") })

        // Typing the friend's number and tapping clearIcon sends it, and the wait holds until the
        // completion text shows.
        run.perform(listOf("type:@etPhoneNumber=81399998888", "tap:@clearIcon", "wait:Referral complete"))
        val state = run.serverState()
        // The referral is stored against CRD-1001 with the typed number.
        assertTrue(state, """"referrerCardId":"CRD-1001"""" in state && "81399998888" in state)
    }

    @Test
    fun `a friend referred by phone shows in the member's referral history`() {
        val run = Jobs.loggedIn()
        run.openPerk("PRK-3")
        run.perform(listOf("type:@etPhoneNumber=81399998888", "tap:@clearIcon", "back", "tap:@primaryButton"))
        // The history entry must contain the number and sit on the footerText view.
        assertTrue(run.texts().toString(), run.texts().any { it.contains("81399998888") && it.endsWith("@footerText") })
        // a pending friend has not joined yet
        run.perform("tap:81399998888")
        // A pending friend's detail has no "is now" text.
        assertTrue(run.texts().toString(), run.texts().none { it.contains("is now") })
    }
}
