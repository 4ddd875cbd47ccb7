/*
 * A bottom sheet that shows a grid of buttons from a shared view model and hands back the position
 * of the tapped button as a navigation result. The fragment observes the view model's button
 * state. Each Buttons state installs a fresh adapter, while Loading leaves the grid as it is. The
 * adapter fills each cell with title, icon, click handling, badge and an optional pulse animation.
 * Pulse animators are stored in the sheet's map keyed by title, so that a click or onPause can
 * cancel them.
 */
package com.eldarel.wallet.ui.home.detail.button

import android.animation.AnimatorSet
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.datasource.flow.collectIn
import app.ui2.PulseAnimationHelper
import app.ui2.setChildrenEnabled
import app.ui2.setNavResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.GridBinding
import databinding.ButtonItemBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.Job
import ui.ButtonItem

class MoreButtonBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the card detail destination, where CardButtonsFragment creates it, so the sheet
     * shows that fragment's buttons.
     */
    val viewModel: ButtonMenuViewModel by navGraphViewModels(R.id.cardDetailFragment)

    /**
     * Pulse animators keyed by button title. Entries are added only for new buttons with a
     * non-blank title, and a rebound cell cancels the old entry before replacing it.
     */
    private val animators: HashMap<String, AnimatorSet?> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the dialog theme is in place before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.WalletTheme_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = GridBinding.inflate(inflater, container, false)

        // Tied to the view lifecycle, so observation stops when the view is destroyed and each new
        // view gets its own binding.
        viewModel.buttons.observe(viewLifecycleOwner, StateObserver(binding, this, inflater))

        return binding.root
    }

    override fun onPause() {
        // Cancels every stored pulse when the sheet leaves the foreground. Map entries remain, so
        // they can still be cancelled later.
        animators.values.forEach { animator ->
            animator?.cancel()
        }
        super.onPause()
    }

    companion object {

        /**
         * A function-type observer that turns each view state into grid content.
         */
        private class StateObserver(
            private val binding: GridBinding,
            private val sheet: MoreButtonBottomSheet,
            private val inflater: LayoutInflater,
        ) : (ButtonMenuViewModel.ViewState) -> Unit {

            override fun invoke(state: ButtonMenuViewModel.ViewState) {
                handleState(state)
            }

            private fun handleState(state: ButtonMenuViewModel.ViewState) {
                when (state) {
                    is ButtonMenuViewModel.ViewState.Buttons -> {
                        // A new adapter per emission rebinds every cell, so badge collection and
                        // pulse animators are set up again from the new list.
                        val adapter = ButtonAdapter(state.list, sheet, inflater, binding)
                        binding.gridView.adapter = adapter
                    }
                    // Loading keeps whatever the grid already shows.
                    ButtonMenuViewModel.ViewState.Loading -> Unit
                }
            }
        }

        private class ButtonAdapter(
            private val items: List<ButtonItem>,
            private val sheet: MoreButtonBottomSheet,
            private val inflater: LayoutInflater,
            private val binding: GridBinding,
        ) : BaseAdapter() {
            override fun getCount(): Int = items.size

            /**
             * Placeholder values, because the click handler reports the position directly instead
             * of looking up an item.
             */
            override fun getItem(position: Int): Any? = null

            override fun getItemId(position: Int): Long = 0

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val btn = items[position]
                // A recycled cell keeps its earlier state, so every field below is set or reset
                // explicitly rather than left at its layout default.
                val itemBinding = if (convertView != null) {
                    ButtonItemBinding.bind(convertView)
                } else {
                    ButtonItemBinding.inflate(inflater, parent, false)
                }

                // Lets the pulse animation draw past the cell bounds without being clipped.
                parent?.clipToPadding = false
                parent?.clipChildren = false

                itemBinding.tvTitle.text = btn.title
                Glide.with(itemBinding.root.context)
                    .load(btn.drawableIcon)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(itemBinding.ivIcon)

                val isClickable = btn.enabled

                itemBinding.root.setChildrenEnabled(isClickable)

                if (isClickable) {
                    itemBinding.root.setOnClickListener {
                        itemBinding.tvBadge.hide()

                        // Stops this button's pulse before the sheet closes. Because the map is
                        // keyed by title, buttons with the same title share one entry.
                        val pulse = sheet.animators[btn.title]
                        pulse?.let { animator ->
                            animator.cancel()
                        }

                        // Sends the list index, so tapping the third cell sends 2 under
                        // "nav_result".
                        sheet.setNavResult("nav_result", position)
                        sheet.dismiss()
                    }

                    itemBinding.root.setBackgroundResource(
                        TypedValue().also {
                            // Resolves the theme's selectableItemBackground to a resource id,
                            // which gives enabled cells the standard touch feedback.
                            binding.root.context.theme.resolveAttribute(
                                android.R.attr.selectableItemBackground,
                                it,
                                true
                            )
                        }.resourceId
                    )
                } else {
                    // Cleared explicitly because a recycled cell may still carry the listener and
                    // ripple of an enabled item.
                    itemBinding.root.setOnClickListener(null)
                    itemBinding.root.background = null
                }

                // A null or blank badge value hides the badge, and any other value shows it. A
                // recycled cell stops following the badge of the item it showed before.
                (itemBinding.tvBadge.tag as? Job)?.cancel()
                itemBinding.tvBadge.hide()
                itemBinding.tvBadge.tag = btn.badge?.collectIn(sheet.lifecycleScope) { badge ->
                    if (!badge.isNullOrBlank()) {
                        itemBinding.tvBadge.show()
                        itemBinding.tvBadge.text = badge
                    } else {
                        itemBinding.tvBadge.hide()
                    }
                }

                // Only isNew == true starts a pulse, and null counts as false. Any earlier
                // animator for the same title is cancelled first, so rebinding does not leave two
                // pulses running for that title.
                if (btn.isNew == true) {
                    btn.title?.let { title ->
                        if (title.isNotBlank()) {
                            sheet.animators[title]?.cancel()
                            sheet.animators[title] = PulseAnimationHelper.createPulseAnimator(itemBinding.root, itemBinding.ivIcon)
                        }
                    }
                }

                return itemBinding.root
            }
        }
    }
}
