/*
 * Shows a card's loyalty level screen, rebuilding it each time the parent view model's card detail
 * emits. With one level it shows a single tinted icon; with several it builds a row of level
 * circles, progress bars and explanatory text, then scrolls the row to the current level once
 * layout finishes. Level-up notifications from the fragment's own view model are cached and turned
 * into congratulation dialogs, both when they arrive and on every resume. buildLevelText fills one
 * of four string templates with a remaining amount, a renewal phrase and a bold level name, and
 * the two extensions at the end tint and animate the progress bars.
 */
package com.eldarel.wallet.ui.home.detail.level

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.LayoutLevelBinding
import com.eldarel.wallet.databinding.LevelItemBinding
import com.eldarel.wallet.datasource.model.Loyalty.LevelInfo.Level
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import dagger.hilt.android.lifecycle.withCreationCallback
import app.dialog.ConfirmationDialogFragment
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import helpers.ColorHelper
import app.ui2.PriceFormatter
import app.ui2.createRoundedBackground
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import app.ui2.parseColorOrDefault
import app.ui2.toDateSimpleFormat
import app.ui2.wrapBold
import app.push.NotificationBroadcast
import by.kirich1409.viewbindingdelegate.viewBinding
class LevelFragment : LevelDetailHiltFragmentV2<LevelViewModel>(R.layout.layout_level) {

    private val binding: LayoutLevelBinding by viewBinding(LayoutLevelBinding::bind)
    /**
     * The view model is built through a Hilt creation callback, so its factory receives the parent
     * view model's card detail repository instead of resolving one itself.
     */
    override val vm: LevelViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<LevelViewModel.LevelViewModelFactory> {
                it.create(parentVm.cardDetailRepo)
            }
        }
    )

    /**
     * Cached so that onResume can show dialogs again; it stays null until the first notifications
     * emission, so an earlier resume shows nothing.
     */
    private var levelItems: List<NotificationBroadcast>? = null

    override fun onResume() {
        super.onResume()
        // Dialogs are also shown from the notifications observer, so unread items appear whether
        // the data or the resume comes first.
        showLevelUpDialogs()
    }

    override fun onStart() {
        super.onStart()
        // The view event is logged only when a card detail is already loaded at start; a null
        // value skips it.
        parentVm.cardDetail.value?.let {
            AnalyticsTracker.getInstanceLazy().apply {
                logViewEvent("Level Information", AnalyticsTracker.EventBundles.cardBundle(it))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            tvLearnMore.setOnClickListener { openLearnMore(it) }

            // Runs on each card emission while the view lifecycle is active, and every run
            // rebuilds the level views from scratch.
            parentVm.cardDetail.collectIn(viewLifecycleOwner.lifecycleScope) { card ->
                if (card == null) return@collectIn
                val loyalty = card.loyalty ?: return@collectIn
                val levelInfo = loyalty.level ?: return@collectIn
                val experience = loyalty.experience

                // Fallback palette, picked by level position modulo its size: with 5 colours, the
                // level at index 6 gets colors[1].
                val colors = resources.getIntArray(R.array.array_color_level)
                // Cleared first so that repeated emissions do not stack duplicate circles and
                // separators.
                llLevelList.removeAllViews()
                val waitUntil = loyalty.waitUntil
                val levels = levelInfo.sortedLevels
                val levelName = levelInfo.name
                if (levels.isNotEmpty()) {
                    // The name match ignores case; when nothing matches the index is -1,
                    // currentLevel is null and nextLevel becomes the first level.
                    val currentIndex = levels.indexOfFirst { levelName.equals(it.name, true) }
                    val currentLevel = levels.getOrNull(currentIndex)
                    val nextLevel = levels.getOrNull(currentIndex + 1)

                    // Because the list is non-empty here, this is the single-level case, which
                    // returns early and so skips the isLevelInfoEnabled check and the scroll
                    // listener below.
                    if (levels.size <= 1) {
                        levelListScrollView.hide()
                        llLevelProgress.hide()
                        ivLevel.show()
                        Glide.with(this@LevelFragment)
                            .load(currentLevel?.icon)
                            .placeholder(
                                AppCompatResources.getDrawable(requireContext(), R.drawable.default_level)
                                    ?.mutate()?.apply {
                                        // The placeholder is mutated so that tinting its first
                                        // layer does not change other users of the shared
                                        // drawable; it is tinted only when the colour parses and
                                        // the drawable is a LayerDrawable.
                                        ColorHelper.parseColorOrNull(currentLevel?.color)?.let { color ->
                                            (this as? LayerDrawable)?.getDrawable(0)?.setTint(color)
                                        }
                                    })
                            .into(ivLevel)
                        subtitleText.text = currentLevel?.name
                        // Learn more is offered only when the current level has a description or a
                        // card image to show.
                        tvLearnMore.setVisibilityIf {
                            currentLevel != null && (
                                    !(currentLevel.description.isNullOrBlank()) ||
                                            !(currentLevel.cardImageUrl.isNullOrBlank())
                                    )
                        }
                        return@collectIn
                    } else {
                        levelListScrollView.show()
                        llLevelProgress.show()
                    }

                    // 2) For multiple levels: Build the level circles
                    levels.forEachIndexed { index, level ->
                        val item = LevelItemBinding.inflate(layoutInflater, llLevelList, false)
                        val colorHex = level.color
                        val fallbackDrawableUrl = level.icon
                        // When no level matches (currentIndex -1), no item is marked current, so
                        // every circle is drawn at half alpha.
                        val isCurrentLevel = index == currentIndex

                        // Apply alpha for current or other levels
                        item.container.alpha = if (isCurrentLevel) 1f else 0.5f

                        // Apply color and bold text style
                        item.levelName.setTextColor(
                            requireContext().getColorValue(
                                if (isCurrentLevel) R.color.textColorPrimary else R.color.textSub
                            )
                        )
                        item.levelName.setTypeface(item.levelName.typeface, if (isCurrentLevel) Typeface.BOLD else Typeface.NORMAL)

                        // Show the check icon for the current level
                        item.ivCheck.setVisibilityIf { isCurrentLevel }

                        // Show crown icon only for levels without their own icon
                        item.ivCrown.setVisibilityIf { fallbackDrawableUrl == null }
                        // Levels above the current one swap the crown for the achievement
                        // drawable; with currentIndex -1 this applies to every level.
                        if (index > currentIndex) {
                            item.ivCrown.setImageResource(R.drawable.ic_level_achievement)
                        }

                        // Load drawable (either fallback drawable or colored icon)
                        if (fallbackDrawableUrl == null) {
                            // Colors may come without the leading '#'
                            val hex = if (colorHex?.firstOrNull() != '#') "#$colorHex" else colorHex
                            // SRC_IN keeps the icon's shape and replaces its colour, for example
                            // "FF8800" becomes "#FF8800" before parsing.
                            item.ivLevel.setColorFilter(
                                hex.parseColorOrDefault { colors[index % colors.size] },
                                PorterDuff.Mode.SRC_IN,
                            )
                        } else {
                            // A level with an icon URL loads that image and keeps its own colours,
                            // and its crown is hidden by the check above.
                            Glide.with(this@LevelFragment)
                                .load(fallbackDrawableUrl)
                                .into(item.ivLevel)
                        }

                        // Set the level name
                        item.levelName.text = level.name

                        llLevelList.addView(item.root)

                        // Add separator except for the last level
                        if (index != levels.size - 1) {
                            // A separator goes between items only, so n levels give n-1
                            // separators; the scroll listener skips them by filtering on the item
                            // id.
                            val separator = layoutInflater.inflate(R.layout.level_sep, llLevelList, false)
                            llLevelList.addView(separator)
                        }
                    }

                    // 3) Handle progress for multiple levels
                    groupRetention.hide()
                    // Both retention groups start hidden and are shown below only when their
                    // conditions hold, so state from a previous emission does not linger.
                    groupRetentionProgress.hide()
                    tvLevelInfoProgress.show()
                    if (currentLevel != null && currentIndex >= 0) {
                        val currentLevelColor = currentLevel.color.parseColorOrDefault { colors[currentIndex % colors.size] }
                        // The primary bar measures progress toward the next level, or, when the
                        // user is on the top level, toward keeping it.
                        if (nextLevel != null) {
                            // Next level exists: apply progress to first and second section
                            val nextLevelColor = nextLevel.color.parseColorOrDefault { colors[(currentIndex + 1) % colors.size] }
                            firstSection.background = createRoundedBackground(nextLevelColor, 4.dpToPxInt())
                            primaryProgress.apply {
                                // Experience values are doubles and toInt truncates them, so 999.9
                                // gives a max of 999.
                                max = nextLevel.experience.toInt()  // Max is the next level's experience
                                setProgressColors(nextLevelColor)
                            }

                            val retentionExperience = currentLevel.retentionExperience
                            // The retention bar needs a level above the first, a retention
                            // threshold, and isUpgradedBeforeCycle not true; null counts the same
                            // as false.
                            if (currentIndex > 0 && retentionExperience != null && loyalty.isUpgradedBeforeCycle != true) {
                                secondaryProgress.apply {
                                    max = retentionExperience.toInt()  // Max is retention threshold
                                    setProgressColors(currentLevelColor)
                                    // The animation targets the full experience, and a ProgressBar
                                    // clamps progress to max, so a user past the threshold shows a
                                    // full retention bar.
                                    animateProgress(1500, 0, experience.toInt())
                                }
                                // Places the retention marker as a share of the next level's
                                // target: a retention threshold of 400 with a next level at 1000
                                // puts it at 0.4.
                                topGuideline.setGuidelinePercent((retentionExperience / nextLevel.experience).toFloat())  // Update guideline percentage
                                secondSection.background = createRoundedBackground(currentLevelColor, 4.dpToPxInt())
                                groupRetentionProgress.show()

                                // For example, a threshold of 400 and experience of 250 leave 150,
                                // so the retention line is shown; at 400 or more it stays hidden.
                                val remainingRetention = (retentionExperience - experience)
                                if (remainingRetention > 0) {
                                    groupRetention.show()
                                    val message = buildLevelText(
                                        experience = remainingRetention,
                                        levelName = levelName,
                                        waitUntil = waitUntil,
                                        currentLevel,
                                        isRetention = true
                                    )
                                    dateText.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            }
                            // The next-level line always shows the gap to the next level's
                            // experience; a negative gap is shown as "0" by buildLevelText.
                            val message = buildLevelText(
                                experience = (nextLevel.experience - experience),
                                levelName = nextLevel.name,
                                waitUntil = waitUntil,
                                nextLevel,
                                isRetention = false
                            )
                            tvLevelInfoProgress.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        } else {
                            // Final level: apply progress for the first section only, show retention experience if available
                            val retentionExperience = currentLevel.retentionExperience ?: currentLevel.experience
                            primaryProgress.apply {
                                // With no retention threshold, the top level's own experience
                                // becomes the bar's target.
                                max = retentionExperience.toInt()  // Max is the retention threshold or level experience
                                setProgressColors(currentLevelColor)
                            }
                            firstSection.background = createRoundedBackground(currentLevelColor, 4.dpToPxInt())

                            val remainingRetention = (retentionExperience - experience)
                            // Below 1 rather than at or below 0, which matches buildLevelText,
                            // where amounts under 1 are printed as "0".
                            if (remainingRetention < 1) {
                                val text = String.format(
                                    getString(R.string.info_retention_maintained),
                                    levelName.wrapBold(),
                                )
                                tvLevelInfoProgress.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            } else if (loyalty.isUpgradedBeforeCycle != true) {
                                val message = buildLevelText(
                                    experience = remainingRetention,
                                    levelName = levelName,
                                    waitUntil = waitUntil,
                                    currentLevel,
                                    isRetention = true
                                )
                                tvLevelInfoProgress.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            } else {
                                // The top level is still short of retention but was upgraded
                                // before the cycle, so no progress text is shown.
                                tvLevelInfoProgress.hide()
                            }
                        }

                        // Animate the progress to reflect the current experience
                        primaryProgress.animateProgress(1500, 0, experience.toInt())
                    }
                }
                // This setting overrides the texts chosen above; it is reached for empty and
                // multi-level lists only.
                if (!card.conditions.isLevelInfoEnabled) {
                    groupRetention.hide()
                    tvLevelInfoProgress.hide()
                }
                // A new listener is added on each emission, and each one removes itself after its
                // first layout pass.
                llLevelList.viewTreeObserver.apply {
                    addOnGlobalLayoutListener(
                        ScrollToCurrentLevelListener(
                            view = llLevelList,
                            observer = this,
                            binding = this@with,
                            levels = levels,
                            levelName = levelName
                        )
                    )
                }
            }

            // Each update replaces the cached list and shows its dialogs at once.
            vm.notifications.observe(viewLifecycleOwner) {
                levelItems = it
                showLevelUpDialogs()
            }
        }
    }

    /**
     * Every unread item is passed to updateNotification, but only items of type LEVEL_UP also open
     * a dialog; one dialog is shown for each such item.
     */
    private fun showLevelUpDialogs() {
        levelItems?.forEach { item ->
            if (!item.isRead) {
                vm.updateNotification(item)
                if (item.type == "LEVEL_UP") {
                    ConfirmationDialogFragment.createWithTitle(getString(R.string.label_congratulations)) {
                        setIcon(R.drawable.ic_celebration)
                        setContent(item.message)
                        setPositiveText(getString(R.string.SAVE_DIALOG_CONFIRM))
                        setPositiveCallback {}
                    }.showDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Four templates are chosen by isRetention and by whether the level collects points (only a
     * true isPointCollection counts) or tracks spend; each template takes three arguments in the
     * order amount, renewal, level name.
     */
    private fun buildLevelText(
        experience: Double,
        levelName: String?,
        waitUntil: String?,
        level: Level,
        isRetention: Boolean,
    ): String {
        val template = getString(
            when {
                // If is retention
                isRetention -> when {
                    // If it's a point collection level
                    level.isPointCollection == true -> R.string.level_details_top_field
                    // Else for amount spend level
                    else -> R.string.level_details_top_field_amount
                }

                // If not retention
                else -> when {
                    // If it's a point collection level
                    level.isPointCollection == true -> R.string.level_details_bottom_field
                    // Else for amount spend level
                    else -> R.string.level_details_bottom_field_amount
                }
            }
        )
        // Amounts under 1, including negative ones, become "0"; larger ones go through
        // PriceFormatter.formatWhole, and both are wrapped in bold.
        val amount = (if (experience < 1) "0" else PriceFormatter.formatWhole(experience)).wrapBold()
        // A null waitUntil gives an empty date, but the "by" or wait phrase is still formatted, so
        // the renewal text never becomes null.
        val renewal =
            waitUntil?.toDateSimpleFormat()?.wrapBold().let { date ->
                String.format(
                    if (level.ignoreCycle == true) {
                        getString(R.string.label_by_params).lowercase()
                    } else {
                        getString(R.string.info_level_wait)
                    }, date ?: ""
                )
            }

        val boldLevelName = levelName.orEmpty().wrapBold()

        return String.format(template, amount, renewal, boldLevelName)
    }

    private fun openLearnMore(view: View) {
        // Forwards this fragment's own arguments to the learn-more destination.
        navigate(R.id.action_learnMore, arguments)
    }

    /**
     * Runs once after layout to bring the current level into view when the row of circles is wider
     * than its scroll view.
     */
    private class ScrollToCurrentLevelListener(
        private val view: View,
        private val observer: ViewTreeObserver,
        private val binding: LayoutLevelBinding,
        private val levels: List<Level>,
        private val levelName: String?,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Only an overflowing row is re-aligned; a row that fits keeps its layout gravity.
            if (binding.levelListScrollView.canScrollHorizontally(1)) {
                binding.llLevelList.updateLayoutParams<FrameLayout.LayoutParams> {
                    // Drop the gravity so the list starts at the left edge
                    gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                }
                // Separators are filtered out so that the level index maps to circles only: for
                // levels A, B, C, index 2 picks C and not the separator after B; an unmatched name
                // gives -1 and no scroll.
                binding.llLevelList.children
                    .filter { it.id == R.id.llLevelItem }
                    .elementAtOrNull(levels.indexOfFirst {
                        it.name.equals(levelName, true)
                    })?.run {
                        binding.levelListScrollView.scrollTo(this.left, 0)
                    }
            }

            // A ViewTreeObserver that is no longer alive cannot be used, so removal then goes
            // through the view's current observer.
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(this)
            } else {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    companion object
}

/** Tints the bar's progress with the level's colour. */
private fun ProgressBar.setProgressColors(color: Int) {
    // The same colour is used for every view state.
    progressTintList = ColorStateList.valueOf(color)
}

/** Moves the bar from [from] to [to] over [duration] ms. */
private fun ProgressBar.animateProgress(duration: Long, from: Int, to: Int) {
    // The animator drives the bar's progress property by name, so each step updates progress and
    // redraws the bar.
    ObjectAnimator.ofInt(this, "progress", from, to).setDuration(duration).start()
}
