/*
 * Drives the app under Robolectric as a signed-in member through its wallet: listing, opening,
 * adding, hiding, unhiding and removing cards, opening card links and scanned links, plus a few
 * dialogs, sheets and models checked on their own. Each journey is a list of steps given to
 * AppRun.perform: "wait:" for a text, "tap:" on a text or an @id, "type:" into a field, and
 * "back". Results are checked in two places: the texts on screen, and the server's state, which
 * cards() reads as JSON. noCamera clears the camera image property after each test, so a code set
 * by cameraSees does not carry into the next test.
 */
package com.eldarel.wallet.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.SpannedString
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.widget.ViewPager2
import app.currency.MinimumVoucherSheet
import app.dialog.ConfirmationDialogFragment
import app.dialog.WalletActionDialog
import app.location.PickRegionDialog
import app.ui.dialog.CodeInputDialog
import app.ui.perk.PerkCategoryFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.cameraSees
import com.eldarel.wallet.common.closePopUp
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification
import com.eldarel.wallet.datasource.model.RateValue2
import com.eldarel.wallet.datasource.model.Wallet
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.WarningDialogFragment
import options.SelectOptionDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import shipping.ShippingMethodSheet
import ui.creditcard.CreditCardDialog
import java.util.Calendar

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
// hiding a card and removing the one left leaves the wallet with none, which the next test in this JVM would start with: it runs last (z)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class WalletJobTest {

    @Test
    fun `the wallet lists the member's cards, not the archived one, a card opens its detail, its menu, its stores and its code`() {
        val run = Jobs.loggedIn()
        run.perform("wait:Kopi Kita Rewards")
        val home = run.texts()
        assertTrue(home.toString(), home.any { it.startsWith("Kopi Kita Plus") })
        // "8882000000001003".takeLast(4) is "1003", the archived card's last four digits, so no
        // text on the home list may contain them.
        assertFalse(home.toString(), home.any { it.contains("8882000000001003".takeLast(4)) })

        run.perform("tap:Kopi Kita Rewards")
        run.perform("wait:250,000")
        // The card detail opens with an in-app pop-up over it, and closePopUp dismisses it before
        // the detail's own texts are read.
        run.closePopUp()
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Americano voucher") })

        run.perform("tap:Shop")
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Kopi Kita Senopati") })
        // a search that finds no store says so
        run.perform(listOf("type:@et_search=zzz", "wait:No stores found", "type:@et_search=Senopati", "wait:Kopi Kita Senopati"))
        // After "zzz" and then "Senopati", the empty-result text must be gone, so a search that
        // finds results after an empty one clears that message.
        assertFalse(run.texts().toString(), run.texts().any { it.startsWith("No stores found") })
        run.perform("tap:Kopi Kita Senopati")
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Rp 15,000") })
        // Leaves the store's page and then the store list, returning to the card detail where the
        // show-code button is.
        run.perform(listOf("back", "back"))

        run.perform("tap:@bShowCode")
        // The card number is shown in groups of four digits.
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("8880 0000 0000 1001") })
    }

    @Test
    fun `a card's link, opened while the app runs, shows the card with its points once and its level, and its contact`() {
        val run = Jobs.loggedIn()
        run.perform("wait:Kopi Kita Rewards")
        run.launch(cardLink(run, "8880000000001001"))
        run.perform("wait:250,000")
        run.closePopUp()
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
        // Exactly one text starts with the balance, so opening the same card through its link must
        // not show the points twice.
        assertEquals(run.texts().toString(), 1, run.texts().count { it.startsWith("250,000") })
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Gold") })
        // the level page shows the level's card image above its description
        run.perform(listOf("tap:Learn more", "wait:Spend more to reach the next level"))
        // Robolectric does not render web content, so the test reads the HTML last passed to
        // loadDataWithBaseURL and looks for the image path and the level's description in it.
        val page = shadowOf(run.driver.top!!.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("s3/assets/kopi/promo.png") && page.contains("Every member starts here"))
        run.perform("back")

        run.perform(listOf("tap:More", "tap:Contact us", "type:Message=Is Dago open on Sunday?", "tap:Send"))
        // A sent message is listed back with a "> " prefix.
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("> Is Dago open on Sunday?") })
    }

    @Test
    fun `My vouchers lists the member's vouchers, its search finds a card and opens it`() {
        val run = Jobs.loggedIn()
        // The titleView tap opens My vouchers, and the step waits until a voucher is listed.
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:@titleView", "wait:Shop discount 10.000"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Americano voucher") })

        run.perform("tap:@llSearch")
        run.perform(listOf("type:@edKeyword=Plus", "wait:Kopi Kita Plus", "tap:Kopi Kita Plus"))
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
    }

    @Test
    fun `A hidden card, opened from its link, is shown in the wallet again`() {
        val run = Jobs.loggedIn()
        run.perform("wait:Kopi Kita Rewards")
        run.launch(cardLink(run, "8882000000001003"))
        run.perform("wait:300")
        run.perform("tap:@bOption")
        run.perform(listOf("tap:Show", "tap:Unhide"))
        // Unhiding moves the card's group on the server from archived back to "default".
        assertEquals("default", card(run, "CRD-1003").getString("group"))
    }

    @Test
    fun `the profile's archived-card entry opens the archive with the hidden card and, in its second tab, the hidden voucher`() {
        val run = Jobs.loggedIn()
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:@iconShare", "wait:Sign out"))
        // the profile keeps this entry hidden (initView): its click as the profile wires it
        run.driver.top!!.findViewById<View>(R.id.btArchivedCard).performClick()
        run.perform("wait:Kopi Kita Roastery Club")
        // "Digital" is the archive's second tab, where the hidden voucher is listed.
        run.perform(listOf("tap:Digital", "wait:Americano voucher"))
    }

    @Test
    fun `a stock card added by its number opens and stays in the wallet, a web link's QR opens its titled page`() {
        val run = Jobs.loggedIn()
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:@labelText"))
        run.perform("tap:@llInactive")
        // llInactive leads to adding a card by its number, and "Perks" shows that the card's
        // detail has opened.
        run.perform(listOf("type:@edCardNumber=8880000000009001", "tap:@buttonSubmit", "wait:Perks"))
        run.closePopUp()
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
        // the wallet list, back from the detail and the add-card screen, holds the card
        run.perform(listOf("back", "back", "wait:Kopi Kita 9001"))
        // The server gives a new card its own id, so the card is found by its number, and memberId
        // shows it belongs to the signed-in member.
        assertEquals("MBR-1001", cards(run).first { it.getString("no") == "8880000000009001" }.getString("memberId"))
        // a web link's QR opens its page, titled on its back control, which leads back to the scanner; it scans again,
        // and again after a code that is refused
        run.cameraSees("https://links.example/r/DEWI1002")
        run.perform(listOf("tap:@labelText", "wait:Web page"))
        run.cameraSees("https://links.example/referral/ZZTOP99")
        run.perform("tap:Web page")
        // The refused referral code gives a toast and leaves the scanner working, so the next
        // code, BUDI1004, still opens a card's detail.
        assertEquals("Referral code not found", ShadowToast.getTextOfLatestToast())
        run.cameraSees("https://links.example/referral/BUDI1004")
        run.perform("wait:Perks")
    }

    @Test
    fun `a stock card joined by its register link is suspended until the customer form is sent`() {
        val run = Jobs.loggedIn()
        // The camera image is set before the scanner opens, so the first scan reads the register
        // link.
        run.cameraSees("https://members.example/register/GID-9001")
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:@labelText", "wait:Full name",
            "type:@rvCustomerForm=Dewi Baru", "tap:@formSubmit", "wait:Perks"))
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
        val card = cards(run).first { it.getString("no") == "8880000000009001" }
        assertEquals("MBR-1001", card.getString("memberId"))
        // The joined card becomes "active" only after the customer form is sent, and the form's
        // name is stored on its customer.
        assertEquals("active", card.getString("status"))
        assertEquals("Dewi Baru", card.getJSONObject("customer").getString("name"))
    }

    @Test
    fun `a card's detail shows its program's banner and in-app pop-up`() {
        val run = Jobs.loggedIn()
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:Kopi Kita Rewards", "wait:250,000"))
        val banners = run.driver.top!!.findViewById<ViewPager2>(R.id.vpBanner)
        // Exactly one banner page for this program, and the pager must be visible.
        assertEquals(1, banners.adapter?.itemCount)
        assertTrue(banners.isShown)
        // the pop-up shows with its image, the stand-in's (closePopUp waits for hasImage()), and its Close closes it
        val popup = run.closePopUp()
        assertEquals("IAN-1", popup.inAppNotification.id)
        assertFalse(popup.isShowing)
    }

    @Test
    // runs last (name): see the class's note
    fun `z a member hides a card from its detail, then removes the one left`() {
        val run = Jobs.loggedIn()
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:Kopi Kita Plus", "wait:Shop"))
        run.perform("tap:@bOption")
        // the option menu's item, then the confirmation's button
        run.perform(listOf("tap:Hide", "tap:Hide"))
        // Hiding changes the server's group to "archived", not "deleted"; removal at the end of
        // this test gives "deleted".
        assertEquals("archived", card(run, "CRD-1002").getString("group"))

        // one card left: the wallet opens it
        run.perform("wait:250,000")
        run.closePopUp()
        run.perform("tap:@bOption")
        run.perform(listOf("tap:Remove", "tap:Remove"))
        assertEquals("deleted", card(run, "CRD-1001").getString("group"))
    }

    /**
     * Builds a browsable VIEW intent for the app's card scheme, restricted to this package and
     * started in a new task, as a link opened from outside would be.
     */
    private fun cardLink(run: com.eldarel.wallet.start.AppRun, number: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("loyaltywallet://open/card/$number")).addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(run.app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @After
    fun noCamera() {
        System.clearProperty("device.camera.image")
    }

    /**
     * first throws if no card has this id, which fails the test instead of returning null.
     */
    private fun card(run: com.eldarel.wallet.start.AppRun, id: String): JSONObject = cards(run).first { it.getString("id") == id }

    private fun cards(run: com.eldarel.wallet.start.AppRun): List<JSONObject> {
        // The server's snapshot is reached by reflection and its text parsed as JSON, so this
        // depends on that text holding a "cards" array.
        val cards = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).getJSONArray("cards")
        return (0 until cards.length()).map { cards.getJSONObject(it) }
    }

    @Test
    fun `a wallet's batch whose expiry date can't be read is left out of its expiry, and the others stay`() {
        // The first batch's date is "" and cannot be parsed, so it is dropped; the 50.0 batch
        // dated 2099-01-31 remains, which gives one batch.
        val expiry = Wallet.Expiry.BatchExpiry(listOf(RateValue2.Balance(100.0, null, null) to "", RateValue2.Balance(50.0, null, null) to "2099-01-31"))
        assertEquals(1, expiry.batches.size)
    }

    @Test
    fun `dialogs, sheets and a perk page that the system recreates are made again from their classes`() {
        for (shown in listOf(ConfirmationDialogFragment::class.java, PickRegionDialog::class.java, PerkCategoryFragment::class.java,
                WarningDialogFragment::class.java, CodeInputDialog::class.java, ShippingMethodSheet::class.java, CreditCardDialog::class.java,
                MinimumVoucherSheet::class.java, SelectOptionDialog::class.java)) {
            // FragmentFactory builds each class through its no-argument constructor, so any listed
            // class without one fails here, just as it would when the system recreates it.
            assertEquals(shown, FragmentFactory().instantiate(javaClass.classLoader!!, shown.name).javaClass)
        }
    }

    @Test
    fun `a titled confirmation shows the styled content it was given`() {
        val activity = Jobs.firstStart().driver.top as FragmentActivity
        ConfirmationDialogFragment.createWithTitle("Receipt") { setContentSpanned(SpannedString("Styled content")) }
            .showDialog(activity.supportFragmentManager)
        // Running the main looper lets the fragment transaction commit, so the dialog's view
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The lookup relies on showDialog adding the dialog under the tag "confirmation".
        val dialog = activity.supportFragmentManager.findFragmentByTag("confirmation") as ConfirmationDialogFragment
        assertEquals("Styled content", dialog.requireView().findViewById<TextView>(R.id.subtitleText).text.toString())
    }

    @Test
    fun `the wallet action dialog's cancel text cancels, it does not remove the wallet`() {
        val calls = mutableListOf<String>()
        val dialog = WalletActionDialog(Jobs.firstStart().driver.top!!, false, "WLT-1", "8880000000001001", object : WalletActionDialog.ActionListener {
            override fun onRemove() { calls += "remove" }
            override fun onHide() { calls += "hide" }
            override fun onCancel() { calls += "cancel" }
            override fun onConfirm() { calls += "confirm" }
        })
        // create() builds the dialog's views without showing it, so findViewById works on them.
        dialog.create()
        dialog.findViewById<View>(R.id.actionButton).performClick()
        // The cancel text must call onCancel exactly once, and no other listener method.
        assertEquals(listOf("cancel"), calls)
    }

    @Test
    fun `a once-a-day pop-up first shown on this date a year ago is of another day`() {
        // Same month and day one year back, so only the year tells the two dates apart.
        val yearAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        val popUp = InAppNotification("IAN-1", 1, null, InAppNotification.DisplayUnit.DAY, null, null, null, null, null, null, 1, yearAgo, null, null)
        // With a daily display unit and a first-shown time a year ago, the pop-up is not in the
        // same display period, even though the month and day match today's.
        assertEquals(false, popUp.isSameDisplayPeriod())
    }
}
