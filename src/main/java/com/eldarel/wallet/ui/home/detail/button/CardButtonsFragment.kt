/*
 * Shows a card's action buttons as a one- or two-row table, driven by the view state that
 * ButtonMenuViewModel publishes. While state is loading, a shimmer placeholder is shown. Each
 * Buttons state rebuilds the table from scratch. When there are more than eight buttons, only
 * seven are shown, plus a "more" cell that opens a separate menu; the index picked there comes
 * back as a navigation result and runs the matching button's action. New buttons get pulse
 * animators, which are stored by title, started a second later once the view model reports it has
 * loaded, and cancelled in onPause.
 */
package com.eldarel.wallet.ui.home.detail.button

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import databinding.ButtonItemBinding
import app.ui.binding2.ShimmerTableBinding
import app.datasource.flow.collectIn
import app.ui2.PulseAnimationHelper
import app.ui2.dpToPxInt
import app.ui2.getNavResult
import app.ui2.runSafely
import app.ui2.setChildrenEnabled
import com.bumptech.glide.Glide
import ui.ButtonItem

class CardButtonsFragment : HiltButtonDetailFragment<ButtonMenuViewModel>(R.layout.shimmer_table) {

    // Shared with the card detail destination's back stack entry
    override val vm: ButtonMenuViewModel by navGraphViewModels(R.id.cardDetailFragment) {
        ButtonViewModelFactory()
    }

    /**
     * Pulse animators keyed by button title, or by the "more" label for the overflow cell. Buttons
     * with a null or blank title never get an entry.
     */
    private val animators = HashMap<String, AnimatorSet?>()
    /**
     * The full button list from the last overflow layout. It is filled only in the more-than-eight
     * case, and it is what the "more" menu's result index is looked up in.
     */
    private val buttons = ArrayList<ButtonItem>()

    /**
     * One-shot callback run after the next table rebuild, then cleared.
     */
    var onDone: (() -> Unit)? = null

    fun refreshCards() {
        parentVm.refresh()
    }

    private inner class ButtonViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Needs the fragment to be attached, since requireContext() is called. The view model
            // receives the parent view model that refresh calls go through.
            return ButtonMenuViewModel(requireContext(), parentVm) as T
        }
    }

    private fun applyRowMargins(
        row: TableRow,
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
    ) {
        val params = TableLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Only the top margin is treated as dp and converted to pixels. The other three are used
        // exactly as passed, and the callers here pass only top.
        params.setMargins(
            left, top.dpToPxInt(), right, bottom
        )
        row.layoutParams = params
    }

    private fun createButton(row: TableRow, btn: ButtonItem): View {
        val itemBinding = ButtonItemBinding.inflate(layoutInflater, row, false)
        row.clipToPadding = false
        row.clipChildren = false

        itemBinding.tvTitle.text = btn.title
        Glide.with(itemBinding.root.context)
            .load(btn.drawableIcon)
            .placeholder(R.drawable.image_loading_error)
            .into(itemBinding.ivIcon)

        val enabled = btn.enabled
        itemBinding.root.setChildrenEnabled(enabled)

        // A disabled button gets no click listener and no ripple background, so it cannot show a
        // pulse either.
        if (enabled) {
            itemBinding.root.setOnClickListener {
                // The first tap on a new button hides its badge, stops its pulse and tells the
                // view model it is no longer new, before the button's own action runs.
                if (btn.isNew == true) {
                    itemBinding.tvBadge.hide()
                    btn.title?.let { animators[it]?.cancel() }
                    vm.updateCardMenuState(btn, false)
                }
                btn.onClick(itemBinding.root, this)
            }
            val outValue = TypedValue()
            row.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground, outValue, true
            )
            itemBinding.root.setBackgroundResource(outValue.resourceId)

            // The animator is built with autoStart off; resumeAnimations starts it later. If two
            // new buttons share a title, the later one replaces the earlier in the map.
            if (btn.isNew == true) {
                val title = btn.title
                if (!title.isNullOrBlank()) {
                    animators[title] = PulseAnimationHelper.createPulseAnimator(itemBinding.root, itemBinding.ivIcon, autoStart = false)
                }
            }
        } else {
            itemBinding.root.setOnClickListener(null)
            itemBinding.root.background = null
        }

        // The badge flow is collected in the view lifecycle's scope, so it stops when the view is
        // destroyed. A null or blank badge hides the label.
        btn.badge?.let { flow ->
            flow.collectIn(viewLifecycleOwner.lifecycleScope) { badge ->
                if (!badge.isNullOrBlank()) {
                    itemBinding.tvBadge.show()
                    itemBinding.tvBadge.text = badge
                } else {
                    itemBinding.tvBadge.hide()
                }
            }
        }

        val tag = btn.analyticButtonId
        // The tag is set only when the id is non-blank; otherwise the view keeps its default tag.
        if (!tag.isNullOrBlank()) {
            itemBinding.root.tag = tag
        }

        return itemBinding.root
    }

    private fun createMoreButton(row: TableRow, anyNewMenuOnlyVisibleInMoreMenu: Boolean): View {
        val itemBinding = ButtonItemBinding.inflate(layoutInflater, row, false)

        val text = getString(R.string.label_more)
        itemBinding.tvTitle.text = text
        itemBinding.ivIcon.setImageResource(R.drawable.icon_more_more)
        itemBinding.ivIcon.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f4f8ff"))

        // Index of the button picked in the "more" menu; its action runs once that screen is gone
        val navResult = getNavResult<Int>("nav_result")
        if (navResult != null) {
            navResult.observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                // Clearing the value consumes the result, so it is handled only once.
                navResult.value = null
                // The action is deferred until the back stack entry that is current when the
                // result arrives is destroyed. The index is read against the full list in buttons,
                // so the index of the seventh hidden button is 7.
                findNavController().currentBackStackEntry?.lifecycle?.addObserver(
                    LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            val button = buttons[result]
                            vm.updateCardMenuState(button, false)
                            button.onClick(itemBinding.root, this)
                        }
                    })
            }
        }

        itemBinding.root.setOnClickListener {
            // Tapping "more" stops its pulse only when it has one, then opens the menu.
            if (anyNewMenuOnlyVisibleInMoreMenu) {
                animators[text]?.cancel()
            }
            navigate(R.id.action_cardDetailFragment_to_moreMenuFragment)
        }

        // When any hidden button is new, the badge shrinks to a 12dp dot with no text and the
        // "more" cell gets its own pulse.
        if (anyNewMenuOnlyVisibleInMoreMenu) {
            itemBinding.tvBadge.width = 12.dpToPxInt()
            itemBinding.tvBadge.height = 12.dpToPxInt()
            itemBinding.tvBadge.show()
            animators[text] = PulseAnimationHelper.createPulseAnimator(itemBinding.root, itemBinding.ivIcon, autoStart = false)
        }

        return itemBinding.root
    }

    private fun onScanReceipt(savedStateHandle: SavedStateHandle, result: String?) {
        // Removing the key consumes the result, so a later observation does not refresh again. The
        // scanned value itself is not used.
        savedStateHandle.remove<String>("scan-receipt")
        if (!isAdded) return
        refreshCards()
    }

    private fun resumeAnimations() {
        // Skipped when the fragment is not resumed, so a delayed call arriving after onPause does
        // not restart the animators that onPause cancelled.
        if (!isResumed) return
        animators.forEach { it.value?.start() }
    }

    private fun onStateChanged(
        binding: ShimmerTableBinding,
        state: ButtonMenuViewModel.ViewState?,
    ) {
        if (state == null) return

        val isTableShown = binding.tableLayout.isVisible
        // The shimmer appears only on the first load. A reload while the table is already visible
        // keeps the old buttons on screen instead.
        if (state is ButtonMenuViewModel.ViewState.Loading && !isTableShown) {
            binding.shimmer.show()
            binding.shimmer.startShimmerAnimation()
        } else {
            binding.shimmer.stopShimmerAnimation()
            binding.shimmer.hide()
        }

        if (state is ButtonMenuViewModel.ViewState.Buttons) {
            val buttons = state.list
            binding.tableLayout.show()
            // Rebuilding from scratch means every button view, listener and badge collector is
            // created again on each Buttons state.
            binding.tableLayout.removeAllViews()
            when {
                // The two branches up to four buttons both put everything in one unweighted row.
                buttons.size <= 2 -> {
                    val row = TableRow(requireContext())
                    buttons.forEach { btn ->
                        row.addView(createButton(row, btn))
                    }
                    binding.tableLayout.addView(row)
                }

                buttons.size <= 4 -> {
                    val row = TableRow(requireContext())
                    buttons.forEach { btn ->
                        row.addView(createButton(row, btn))
                    }
                    binding.tableLayout.addView(row)
                }

                buttons.size <= 6 -> {
                    val row1 = TableRow(requireContext())
                    val row2 = TableRow(requireContext())
                    row1.weightSum = 3f
                    row2.weightSum = 3f
                    applyRowMargins(row2, top = 16)
                    // Indices 0–2 go to the first row and the rest to the second. For 5 buttons
                    // that gives 3 + 2.
                    buttons.forEachIndexed { index, btn ->
                        if (index <= 2) {
                            row1.addView(createButton(row1, btn))
                        } else {
                            row2.addView(createButton(row2, btn))
                        }
                    }
                    binding.tableLayout.addView(row1)
                    binding.tableLayout.addView(row2)
                }

                buttons.size <= 8 -> {
                    val row1 = TableRow(requireContext())
                    val row2 = TableRow(requireContext())
                    row1.weightSum = 4f
                    row2.weightSum = 4f
                    applyRowMargins(row2, top = 16)
                    // Indices 0–3 go to the first row and 4–7 to the second. For 7 buttons that
                    // gives 4 + 3.
                    buttons.forEachIndexed { index, btn ->
                        if (index <= 3) {
                            row1.addView(createButton(row1, btn))
                        } else {
                            row2.addView(createButton(row2, btn))
                        }
                    }
                    binding.tableLayout.addView(row1)
                    binding.tableLayout.addView(row2)
                }

                else -> {
                    // Seven buttons are shown; the rest are reached through the "more" button
                    val row1 = TableRow(requireContext())
                    val row2 = TableRow(requireContext())
                    applyRowMargins(row2, top = 16)
                    row1.weightSum = 4f
                    row2.weightSum = 4f
                    // Stays true once any hidden button (index 7 or higher) is new. For example,
                    // with 10 buttons where only index 8 is new, the flag ends up true.
                    var overflowAnimated = false
                    this.buttons.clear()
                    buttons.forEachIndexed { index, btn ->
                        if (index <= 3) {
                            row1.addView(createButton(row1, btn))
                        } else if (index <= 6) {
                            row2.addView(createButton(row2, btn))
                        } else {
                            if (!overflowAnimated) {
                                overflowAnimated = btn.isNew == true
                            }
                        }
                        // Every button is kept, shown or hidden, so the "more" menu's index maps
                        // straight onto this list.
                        this.buttons.add(btn)
                    }
                    // The "more" cell fills the eighth slot, after indices 4–6 in the second row.
                    row2.addView(createMoreButton(row2, overflowAnimated))
                    binding.tableLayout.addView(row1)
                    binding.tableLayout.addView(row2)
                }
            }
            // Runs only after a Buttons state has been laid out, not on Loading or any other
            // state.
            onDone?.invoke()
            onDone = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10010 refreshes whatever the result code is. The other two refresh only on
        // RESULT_OK.
        if (requestCode == 60001) {
            if (resultCode == Activity.RESULT_OK) {
                parentVm.refresh()
            }
        } else if (requestCode == 10010) {
            parentVm.refresh()
        } else if (requestCode == 10012) {
            if (resultCode == Activity.RESULT_OK) {
                parentVm.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runSafely {
            // Listens on the current back stack entry's saved state, tied to that entry's
            // lifecycle rather than the view's. It is wrapped in runSafely.
            findNavController().currentBackStackEntry?.let { backStackEntry ->
                backStackEntry.savedStateHandle.run {
                    getLiveData<String>("scan-receipt").observe(backStackEntry) { result ->
                        onScanReceipt(this, result)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ShimmerTableBinding.inflate(inflater, container, false)

        // The shimmer starts before any state arrives, so the first frame shows the placeholder.
        binding.shimmer.show()
        binding.shimmer.startShimmerAnimation()

        vm.loadedState.collectIn(viewLifecycleOwner.lifecycleScope) { visible ->
            if (!visible) return@collectIn
            // Each time the loaded flag turns true, all stored animators start one second later,
            // provided the fragment is resumed by then.
            binding.tableLayout.postDelayed(::resumeAnimations, 1000L)
        }

        vm.buttons.observe(viewLifecycleOwner) { state ->
            onStateChanged(binding, state)
        }
        return binding.root
    }

    override fun onPause() {
        // Animators are only cancelled here, not removed, so resumeAnimations can start them
        // again.
        animators.forEach { it.value?.cancel() }
        super.onPause()
    }

    companion object
}
