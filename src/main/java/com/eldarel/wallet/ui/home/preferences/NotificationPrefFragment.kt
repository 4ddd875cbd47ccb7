/*
 * Lets the user choose one of four delivery frequencies for each of three notification categories,
 * shown as three chip groups. When the view is created, each group gets chips from the same option
 * list, and each chip is tagged with its option's enum string. Listeners copy a checked chip's tag
 * into the matching mode on the activity-scoped view model. The stored preferences are then
 * observed: on success, each mode is set from the server value and the chip with that tag is
 * checked, and other outcomes go to the shared state handler. Chips must exist before the observer
 * runs so that the tag lookups can find them.
 */
package com.eldarel.wallet.ui.home.preferences

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import app.ui.binding2.FragmentNotificationPrefBinding
import app.ui2.AnalyticsTracker
import app.ui2.ChipHelper
import app.ui2.showGenericStateForFragment
import app.notification.NotificationPrefOption
import app.notification.NotificationPrefViewModel
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale

class NotificationPrefFragment :
    BaseFragment(R.layout.fragment_notification_pref) {

    // Shared with the host activity.
    private val viewModel: NotificationPrefViewModel by activityViewModels()

    /**
     * The binding is usable only while the fragment's view exists, so it is touched only from
     * onViewCreated onward.
     */
    private val binding by viewBinding(FragmentNotificationPrefBinding::bind)

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the safe call makes it a no-op when no loader is set.
        loader?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        view.initToolbar(
            stringId = R.string.label_notification,
            isBackVisible = true
        ) { activity?.onBackPressed() }

        // Runs before bindViewModel because the observer checks chips by looking them up by tag,
        // and those chips must already be in the groups.
        setupChipGroups()
        bindViewModel()

        AnalyticsTracker.getInstance().logViewEvent("view_notification_settings")
    }

    private fun setupChipGroups(): ChipGroup {
        val options = buildOptions()

        binding.chipGroupMemberships.apply {
            // Clears earlier chips so that a recreated view does not show each option twice.
            removeAllViews()
            options.forEach {
                // The tag carries the enum string that is later sent through the view model and
                // matched again by findViewWithTag.
                addView(createChip(this, it.label, it.enum))
            }
            setOnCheckedChangeListener { group, checkedId ->
                onMembershipsChecked(group, checkedId)
            }
        }

        binding.chipGroupAnnouncements.apply {
            removeAllViews()
            options.forEach {
                addView(createChip(this, it.label, it.enum))
            }
            setOnCheckedChangeListener { group, checkedId ->
                onAnnouncementsChecked(group, checkedId)
            }
        }

        binding.chipGroupPromotions.apply {
            removeAllViews()
            options.forEach {
                addView(createChip(this, it.label, it.enum))
            }
            setOnCheckedChangeListener { group, checkedId ->
                onPromotionsChecked(group, checkedId)
            }
        }

        return binding.chipGroupPromotions
    }

    private fun createChip(parent: ViewGroup, label: String, tag: String): Chip {
        return ChipHelper.inflateChip(parent = parent).apply {
            text = label
            this.tag = tag
        }
    }

    private fun onMembershipsChecked(chipGroup: ChipGroup, checkedId: Int) {
        val chip = chipGroup.findViewById<Chip>(checkedId)
        // When the group's selection is cleared, checkedId matches no chip, so findViewById
        // returns null and the previous mode is kept.
        chip?.let { viewModel.membershipsUpdatesMode = it.tag.toString() }
    }

    private fun onAnnouncementsChecked(chipGroup: ChipGroup, checkedId: Int) {
        val chip = chipGroup.findViewById<Chip>(checkedId)
        chip?.let { viewModel.announcementsUpdatesMode = it.tag.toString() }
    }

    private fun onPromotionsChecked(chipGroup: ChipGroup, checkedId: Int) {
        val chip = chipGroup.findViewById<Chip>(checkedId)
        chip?.let { viewModel.promotionsUpdatesMode = it.tag.toString() }
    }

    /**
     * List order sets the chip order: off, weekly, daily, on. Each label is uppercased with the
     * device's default locale.
     */
    @SuppressLint("DefaultLocale")
    fun buildOptions(): ArrayList<NotificationPrefOption> {
        return arrayListOf<NotificationPrefOption>().apply {
            add(
                NotificationPrefOption(
                    enum = "UNSUBSCRIBE",
                    label = resources.getString(R.string.button_off).uppercase(Locale.getDefault())
                )
            )
            add(
                NotificationPrefOption(
                    enum = "MAX_1_PER_WEEK",
                    label = resources.getString(R.string.button_weekly).uppercase(Locale.getDefault())
                )
            )
            add(
                NotificationPrefOption(
                    enum = "MAX_1_PER_DAY",
                    label = resources.getString(R.string.button_daily).uppercase(Locale.getDefault())
                )
            )
            add(
                NotificationPrefOption(
                    enum = "DEFAULT",
                    label = resources.getString(R.string.button_on).uppercase(Locale.getDefault())
                )
            )
        }
    }

    private fun bindViewModel() {
        binding.textDescription.text =
            viewModel.getDescription()

        viewModel.getNotificationPreferences()
            .observe(viewLifecycleOwner) { outcome ->
                when (outcome) {
                    is Outcome.Success -> {
                        with(outcome.value) {
                            // The sources map to categories as follows: push to announcements,
                            // email to memberships, and sms to promotions. For example, if
                            // pushNotification is null, the announcements mode becomes "DEFAULT"
                            // and its ON chip is checked.
                            viewModel.announcementsUpdatesMode = pushNotification?.campaign?.value
                                ?: "DEFAULT"

                            viewModel.membershipsUpdatesMode = email?.campaign?.value
                                ?: "DEFAULT"

                            viewModel.promotionsUpdatesMode = sms?.campaign?.value
                                ?: "DEFAULT"

                            // Checking the chip also triggers the group listener, which writes the
                            // same tag back into the mode. If the server value matches none of the
                            // four enums, no chip is found and nothing is checked, but the mode
                            // still holds that value.
                            binding.chipGroupAnnouncements.findViewWithTag<Chip?>(
                                viewModel.announcementsUpdatesMode
                            )?.isChecked = true

                            binding.chipGroupMemberships.findViewWithTag<Chip?>(
                                viewModel.membershipsUpdatesMode
                            )?.isChecked = true

                            binding.chipGroupPromotions.findViewWithTag<Chip?>(
                                viewModel.promotionsUpdatesMode
                            )?.isChecked = true
                        }
                    }
                    else -> {
                        // Every non-success outcome is passed unchanged to the shared handler, and
                        // the chips keep whatever state they had.
                        showGenericStateForFragment(this, outcome)
                    }
                }
            }
    }
}
