package com.eldarel.wallet.ui.home.detail.missionActivities

import android.content.Intent
import com.eldarel.wallet.ui.home.detail.perk.signedIn
import com.eldarel.wallet.common.NativeLibTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class MissionJobTest {

    @Test
    fun `J74 a member opens a mission from the list and submits one of its tasks`() {
        val run = signedIn()
        run.launch(
            Intent(run.app, MissionActivitiesActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(MissionActivitiesActivity.buildArgs("CRD-1001", null)),
        )
        run.perform(listOf("tap:Coffee explorer", "tap:Favourite store", "tap:@bSubmit"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Please fill in") })

        run.perform(listOf("type:@customInput=Kemang", "tap:@bSubmit", "tap:@bPositive"))
        val activity = run.server.snapshot().getAsJsonArray("missionActivities").single().asJsonObject
        val task = activity.getAsJsonObject("tasks").getAsJsonObject("TSK-2")
        assertEquals("approved", task["status"].asString)
        assertTrue(task.toString(), task.toString().contains("Kemang"))
    }
}
