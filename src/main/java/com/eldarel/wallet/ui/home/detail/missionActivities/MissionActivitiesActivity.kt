/*
 * Hosts the mission screens in a navigation graph whose start destination is picked only after the
 * view model has loaded the mission. Callers pass string ids through buildArgs or numeric legacy
 * ids through buildLegacyArgs; onCreate reads both sets of extras, exits early on one combination
 * of them, and otherwise asks initMission for the mission and task. On success it opens the task
 * detail, the mission detail or the mission list and sets the graph with matching arguments; on
 * error it shows the message and finishes.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R
import app.ui2.showErrorMessage
import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.missionActivities.task.detail.TaskDetailFragment
import com.eldarel.wallet.utils.showToast

class MissionActivitiesActivity : MissionActivitiesBaseActivity() {

    companion object {

        fun buildArgs(
            cardId: String,
            merchantCountry: String? = null,
            title: String? = null,
            missionId: String? = null,
            taskId: String? = null
        ): Bundle {
            return bundleOf(
                "arg-card_id" to cardId,
                "arg_merchant_country" to merchantCountry,
                "arg-title" to title,
                "arg-mission_id" to missionId,
                "arg-task_id" to taskId,
            )
        }

        fun buildLegacyArgs(
            cardNumber: String,
            missionId: Int,
            taskId: Int?
        ): Bundle {
            return bundleOf(
                "arg-card_number" to cardNumber,
                "arg-mission_id_v1" to missionId,
                "arg-task_id_v1" to taskId
            )
        }
    }

    private val viewModel: MissionActivitiesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cardId = intent.getStringExtra("arg-card_id")
        val cardNumber = intent.getStringExtra("arg-card_number")
        // getIntExtra returns 0 when the extra is absent, so 0 means no legacy id in the checks
        // below.
        val missionId = intent?.getIntExtra("arg-mission_id_v1", 0)
        val taskId = intent?.getIntExtra("arg-task_id_v1", 0)

        // The screen closes with a toast only when there is no card id but there is a card number
        // and neither legacy id is set, for example card number present, mission 0, task 0.
        if (cardId.isNullOrBlank() && !cardNumber.isNullOrBlank()
            && missionId == 0 && taskId == 0
        ) {

            val errorMessage = this.getString(R.string.something_went_wrong)
            showToast(errorMessage)

            finish()
            return
        }

        // The layout is set only after the early exit, and it must exist before the nav host
        // fragment can be found.
        setContentView(R.layout.activity_mission_activities)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_mission) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.mission_activities_nav)

        // A task id of 0 is passed as null, while the mission id is passed as read, 0 included;
        // any state but Loading hides the loader.
        viewModel.initMission(
            missionId,
            if (taskId != 0) taskId else null
        ) { state ->
            if (state is RequestState.Loading) showLoader() else dismissLoader()

            when (state) {
                is RequestState.Success -> {
                    val helpers = state.data

                    // String extras from buildArgs take precedence over the ids in the loaded
                    // result.
                    val cachedMissionId = intent?.getStringExtra("arg-mission_id") ?: helpers.missionId
                    val cachedTaskId = intent?.getStringExtra("arg-task_id") ?: helpers.taskId

                    val destinationId: Int
                    val startDestinationArgs: Bundle?

                    when {
                        // Both ids may come from different sources, such as the mission from the
                        // extra and the task from the result, and still open the task detail.
                        cachedMissionId != null && cachedTaskId != null -> {
                            // After clearing, a later callback falls back to the ids from the
                            // loaded result instead of the intent.
                            clearMissionExtras()
                            destinationId = R.id.nav_task_details_fragment
                            startDestinationArgs =
                                TaskDetailFragment.createArguments(cachedMissionId, cachedTaskId)
                        }

                        // Mission detail also needs a non-blank card id from the view model;
                        // without one the list is shown.
                        viewModel.cardId.isNotBlank() && cachedMissionId != null -> {
                            clearMissionExtras()
                            destinationId = R.id.nav_mission_detail_fragment
                            startDestinationArgs =
                                MissionDetailFragment.buildArgs(viewModel.cardId, cachedMissionId)
                        }

                        else -> {
                            destinationId = R.id.nav_mission_list_fragment
                            // The list receives all intent extras as its arguments, so nothing is
                            // cleared here.
                            startDestinationArgs = intent.extras
                        }
                    }

                    // The start destination has to be set before setGraph, which opens it with the
                    // given arguments.
                    navGraph.setStartDestination(destinationId)

                    navController.setGraph(navGraph, startDestinationArgs)
                }

                is RequestState.Error -> {
                    showErrorMessage(state.error)

                    finish()
                }

                else -> Unit
            }
        }
    }

    /**
     * Removes the string and the legacy numeric ids, leaving the card id and card number in place.
     */
    private fun clearMissionExtras() {
        intent?.apply {
            removeExtra("arg-mission_id")
            removeExtra("arg-task_id")
            removeExtra("arg-mission_id_v1")
            removeExtra("arg-task_id_v1")
        }
    }
}
