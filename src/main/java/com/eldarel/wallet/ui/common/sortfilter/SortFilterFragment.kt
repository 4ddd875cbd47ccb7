/*
 * Lets the user edit a sort order and a price range as a draft before saving it to the session.
 * The draft lives in filterState and is seeded by bindFilter from the session view model's
 * liveSession. The radio group, the reset button and the focus-loss handlers of the two price
 * fields each replace the draft with a copy. Only onApplyClicked writes the draft back through
 * updateSession and then navigates back. filterIsDefault follows the draft and enables or disables
 * the reset button.
 */
package com.eldarel.wallet.ui.common.sortfilter

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.onBackPressed
import app.ui.binding2.FormScreenBinding
import filter.SortFilter
import logging.Logger
import app.session2.SessionProvider
import app.session2.SessionViewModel
import app.ui2.AnalyticsTracker
import app.ui2.PriceFormatter
import app.ui2.SoftKeyboard
import app.ui2.addThousandsSeparator

class SortFilterFragment : BaseFragment(R.layout.form_screen) {
    /**
     * The cast needs the host activity to implement SessionProvider, or a ClassCastException is
     * thrown on first access, which is the liveSession observation in onCreateView.
     */
    private val sortFilterHolder: Lazy<SessionViewModel> =
        lazy { (activity as SessionProvider).getSessionViewModel() }

    val sortFilter: SessionViewModel
        get() = sortFilterHolder.value
    /**
     * The draft filter stays null until the session emits a non-null filter, and while it is null
     * every edit and the apply button do nothing.
     */
    private val filterState = MutableLiveData<SortFilter?>()

    /**
     * A null draft maps to false, so the reset button stays enabled until a default filter is
     * bound.
     */
    private val filterIsDefault = filterState.map { filter ->
        filter != null && filter.isDefault
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FormScreenBinding.inflate(inflater, container, false)
        with(binding) {
            icon.setOnClickListener(::onCloseClicked)

            /**
             * Add formatting for monetary values
             */
            inputSecond.apply { addThousandsSeparator(this) }
            inputFirst.apply { addThousandsSeparator(this) }
            inputSecond.setOnEditorActionListener(::onMinPriceEditorAction)
            inputFirst.setOnEditorActionListener(::onMaxPriceEditorAction)
            // When inputSecond loses focus its text becomes the lower bound. Zero clears the
            // bound. Otherwise the value is clamped below the draft's maximum, so with a maximum
            // of 500 an input of 800 becomes 499.
            inputSecond.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) return@setOnFocusChangeListener
                // The upper bound comes from the draft, not from inputFirst, so text typed there
                // but not yet committed is ignored.
                val filter = filterState.value ?: return@setOnFocusChangeListener
                val maximum = filter.maximumPrice
                var minimum = with(PriceFormatter) { inputSecond.text.toString().parseGroupedLong() }
                if (minimum == 0L) {
                    applyPriceRange(null, maximum)
                    inputSecond.setText("")
                } else {
                    if (maximum != null && minimum >= maximum) {
                        minimum = maximum - 1
                    }
                    applyPriceRange(minimum, maximum)

                    inputSecond.setText(minimum.toString())
                }
            }
            // This mirrors the lower-bound handler: with a minimum of 500, an input of 300 becomes
            // 501, and zero clears the upper bound.
            inputFirst.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) return@setOnFocusChangeListener
                val filter = filterState.value ?: return@setOnFocusChangeListener
                val minimum = filter.minimumPrice
                var maximum = with(PriceFormatter) { inputFirst.text.toString().parseGroupedLong() }
                if (maximum == 0L) {
                    applyPriceRange(minimum, null)
                    inputFirst.setText("")
                } else {
                    if (minimum != null && maximum <= minimum) {
                        maximum = minimum + 1
                    }
                    applyPriceRange(minimum, maximum)

                    inputFirst.setText(maximum.toString())
                }
            }
            optionGroup.setOnCheckedChangeListener(::onSortChanged)
            secondaryButton.setOnClickListener { this@SortFilterFragment.onResetFilterClicked(binding, it) }
            primaryButton.setOnClickListener(::onApplyClicked)
            // Every session emission rebinds the views and the draft, which replaces any unsaved
            // edits.
            sortFilter.liveSession.observe(viewLifecycleOwner) { filter ->
                bindFilter(binding, filter)
            }
            filterIsDefault.observe(viewLifecycleOwner) { isDefault ->
                secondaryButton.isEnabled = isDefault.not()
            }
        }
        return binding.root
    }

    /**
     * Null and zero prices show as empty fields. A null filter leaves both the views and the draft
     * unchanged.
     */
    private fun bindFilter(binding: FormScreenBinding, filter: SortFilter?) {
        if (filter == null) return
        with(binding) {
            val minimumPrice = filter.minimumPrice
            inputSecond.setText(
                when {
                    minimumPrice == null -> ""
                    minimumPrice == 0L -> ""
                    else -> minimumPrice.toString()
                }
            )
            val maximumPrice = filter.maximumPrice
            inputFirst.setText(
                when {
                    maximumPrice == null -> ""
                    maximumPrice == 0L -> ""
                    else -> maximumPrice.toString()
                }
            )
            when (filter.sort) {
                SortFilter.SortOrder.Recommended -> {
                    optionThird.isChecked = true
                }
                SortFilter.SortOrder.LowestPrice -> {
                    optionSecond.isChecked = true
                }
                SortFilter.SortOrder.HighestPrice -> {
                    optionFirst.isChecked = true
                }
                else -> Unit
            }
        }
        // The draft is assigned last, so it replaces whatever the sort listener wrote into the
        // draft while the radio buttons were being checked.
        filterState.value = filter
    }

    /**
     * When no draft exists this does nothing. Otherwise it copies the draft, changing only the
     * bounds.
     */
    private fun applyPriceRange(minimum: Long?, maximum: Long?) {
        filterState.value?.let { filter ->
            val newFilter = filter.copy(minimumPrice = minimum, maximumPrice = maximum)
            Logger.info("range = $minimum - $maximum")
            filterState.value = newFilter
        }
    }

    private fun applySort(sort: SortFilter.SortOrder) {
        filterState.value?.let { filter ->
            val newFilter = filter.copy(sort = sort)
            filterState.value = newFilter
        }
    }

    private fun onCloseClicked(view: View?) {
        onBackPressed()
    }

    /**
     * Returning false lets the field's default editor action run as well.
     */
    private fun onMinPriceEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) SoftKeyboard.hide(activity)
        return false
    }

    private fun onMaxPriceEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) SoftKeyboard.hide(activity)
        return false
    }

    /**
     * Clearing focus first makes a focused price field commit its typed value before the sort is
     * copied in. An unknown id throws IllegalStateException.
     */
    private fun onSortChanged(group: RadioGroup?, checkedId: Int) {
        activity?.window?.currentFocus?.clearFocus()
        hideKeyboard()
        val sort = when (checkedId) {
            R.id.option_first -> SortFilter.SortOrder.HighestPrice
            R.id.option_second -> SortFilter.SortOrder.LowestPrice
            R.id.option_third -> SortFilter.SortOrder.Recommended
            else -> error("undefined")
        }
        applySort(sort)
    }

    /**
     * The field keeps focus until after clearFocus, so its focus listener still commits any typed
     * text, and checking optionThird also rewrites the draft. The final assignment of
     * SortFilter.default overrides both of these changes.
     */
    private fun onResetFilterClicked(binding: FormScreenBinding, view: View?) {
        hideKeyboard()
        activity?.window?.currentFocus?.clearFocus()
        binding.optionThird.isChecked = true
        binding.inputSecond.setText("")
        binding.inputFirst.setText("")
        filterState.value = SortFilter.default
    }

    /**
     * Clearing focus commits pending price text into the draft before it is read and saved.
     */
    private fun onApplyClicked(view: View?) {
        hideKeyboard()
        activity?.window?.currentFocus?.clearFocus()
        // This local shadows the filterState field and holds the draft's current value.
        val filterState = filterState.value ?: return
        sortFilter.updateSession(filterState)
        with(filterState) {
            // The price event is logged only when either bound differs from the default, and null
            // bounds are left out of the bundle.
            if (minimumPrice != SortFilter.default.minimumPrice || maximumPrice != SortFilter.default.maximumPrice) {
                AnalyticsTracker.instanceLazy.logEvent(
                    "filter_item_price",
                    Bundle().apply {
                        if (minimumPrice != null) putLong("min_price", minimumPrice)
                        if (maximumPrice != null) putLong("max_price", maximumPrice)
                    }
                )
            }
            // The sort event is logged only when the chosen order differs from the default order.
            if (sort != SortFilter.default.sort) {
                AnalyticsTracker.instanceLazy.logEvent(
                    "sort_item",
                    Bundle().apply {
                        putString(
                            "sort",
                            when (sort) {
                                SortFilter.SortOrder.LowestPrice -> "Lowest Price"
                                else -> "Highest Price"
                            }
                        )
                    }
                )
            }
        }
        // The screen closes only after the session has been updated, and it stays open if no draft
        // exists.
        onBackPressed()
    }
}
