/*
 * Drives the wallet app's mission screens end to end. Each test takes a run from Jobs.loggedIn and
 * feeds it scripted steps through perform, such as "tap:…", "type:@…=…", "wait:…" and "back". It
 * then checks either texts() of the screen or the JSON text from serverState. The last test skips
 * the screen and decodes a task response to check the answers FormField builds from it.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities

import android.content.Intent
import android.net.Uri
import app.di.module.StorageModule
import app.sorting.FormField
import com.eldarel.common.model.network.response.TaskDetailResponse
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.common.closePopUp
import com.eldarel.wallet.ui.home.detail.perk.serverState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The fixed 360x780 dp xhdpi screen gives every run the same layout, so taps and visibility checks
 * see the same views.
 */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class MissionJobTest {

    @Test
    fun `a member opens a mission from the list and submits one of its tasks`() {
        val run = Jobs.loggedIn()
        // The run starts the activity from the application context, so FLAG_ACTIVITY_NEW_TASK is
        // required.
        run.launch(
            Intent(run.app, MissionActivitiesActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(MissionActivitiesActivity.buildArgs("CRD-1001", null)),
        )
        // Submit is tapped while the store name is still empty, so the form's required-field
        // message must show.
        run.perform(listOf("tap:Coffee explorer", "tap:Favourite store", "tap:@bSubmit"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Please fill in Store name") })

        // bPositive confirms the dialog that the second Submit raises.
        run.perform(listOf("type:@customInput=Kemang", "tap:@bSubmit", "tap:@bPositive"))
        val state = run.serverState()
        // The raw string matches the key TSK-2 followed directly by status approved, and the typed
        // store name must also be stored.
        assertTrue(state, """"TSK-2":{"status":"approved"""" in state && "Kemang" in state)
    }

    @Test
    fun `a card's mission link whose mission the card does not have opens the card's mission list`() {
        val run = Jobs.loggedIn()
        // Waiting for the card's name puts the deep link after the home screen has settled.
        run.perform("wait:Kopi Kita Rewards")
        // Mission 99 is not one of the card's missions. BROWSABLE plus setPackage keeps the link
        // resolving to this app only.
        run.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("loyaltywallet://open/card/8880000000001001/channel-incentives/mission-activities/99"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(run.app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        run.perform("wait:Coffee explorer")
        // Landing on the list, not a mission's screen, proves the fallback.
        assertTrue("on ${run.driver.top}", run.driver.top is MissionActivitiesActivity)
    }

    @Test
    fun `a member follows the card's targets of the period and a target's history by period`() {
        val run = Jobs.loggedIn()
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:Kopi Kita Rewards", "wait:250,000"))
        // The card opens with a pop-up over it, which must be closed before the menu can be
        // tapped.
        run.closePopUp()
        run.perform(listOf("tap:Target Achievement", "wait:Monthly spend"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Target: 5,000 points") })
        run.perform(listOf("tap:Monthly spend"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("0 points / 5,000 points") })
        // Switching the period to quarters swaps the monthly target for the quarterly one.
        run.perform(listOf("back", "tap:@bSelectPeriod", "tap:By quarter", "wait:Quarterly spend"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Target: 15,000 points") })

        // the history's year is the one its rows are of: the newest, which the app takes as chosen
        val year = LocalDate.now(ZoneOffset.UTC).year
        run.perform(listOf("back", "tap:More", "tap:History", "tap:Mission", "wait:Monthly spend"))
        // A texts() entry carries its view's id after two spaces, so this matches only the year
        // shown on buttonFour.
        assertTrue(run.texts().toString(), "$year  @buttonFour" in run.texts())
    }

    @Test
    fun `a task's choice question not yet answered starts on its default option`() {
        // Only the second option is flagged isDefault, so a first-option fallback would yield
        // Regular.
        val task = StorageModule.jsonFormat.decodeFromString(TaskDetailResponse.serializer(), """
            {"id": "TSK-9", "questions": [{"id": "Q-1", "name": "Cup size", "type": "radio", "labels": {"en": {"label": "Cup size"}},
              "options": [{"id": "O-1", "value": "Regular"}, {"id": "O-2", "value": "Large", "isDefault": true}]}]}
        """)
        val answers = FormField.fromTaskDetail(task, false, null, Jobs.start().app)
        // single() fails unless exactly one answer was built for the one question.
        assertEquals("Large", answers.values.single()?.value)
    }
}
