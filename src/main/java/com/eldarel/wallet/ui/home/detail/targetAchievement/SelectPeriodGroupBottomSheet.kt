/*
 * Shows the period cycles passed in its arguments as a list in a bottom sheet. The row equal to
 * the current selection gets a check icon, and the other rows get a grey unchecked radio icon.
 * Tapping any row posts that cycle as the "nav_select_period" navigation result and dismisses the
 * sheet. Callers build the argument bundle with newInstance and attach it to the fragment.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import app.ui.binding2.BottomSheetSelectPeriodGroupBinding
import app.ui.binding2.SelectPeriodItemBinding
import app.ui2.getColorValue
import app.ui2.setNavResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle

class SelectPeriodGroupBottomSheet : BottomSheetDialogFragment() {

    private val binding by viewBinding(BottomSheetSelectPeriodGroupBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.bottom_sheet_select_period_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val selections = requireArguments().getParcelableArrayList<Cycle>("arg-selection")!!
        @Suppress("DEPRECATION")
        val selected = requireArguments().getParcelable<Cycle>("arg-selected")

        // Resource id 0 is never used, because getView builds every row itself.
        binding.listView.adapter = object : ArrayAdapter<Cycle>(binding.root.context, 0, selections) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = selections[position]
                // Binds to the recycled row when there is one, instead of inflating a new row.
                val binding = convertView?.let { SelectPeriodItemBinding.bind(it) } ?:
                        SelectPeriodItemBinding.inflate(layoutInflater, parent, false)
                // Set on every bind, so a recycled row's listener is replaced with one for this
                // position's item.
                binding.root.setOnClickListener {
                    setNavResult(this@SelectPeriodGroupBottomSheet, "nav_select_period", item)
                    dismiss()
                }
                binding.title.text = this@SelectPeriodGroupBottomSheet.binding.root.context.getString(item.stringRes)

                // Compares with equals, not by identity.
                if (item == selected) {
                    binding.icon.setImageResource(R.drawable.ic_baseline_check_24)
                    // Clearing the tint lets the check drawable show in its own colours.
                    binding.icon.imageTintList = null
                } else {
                    binding.icon.setImageResource(R.drawable.ic_radio_button_unchecked_24px)
                    binding.icon.imageTintList = ColorStateList.valueOf(getColorValue(parent.context, R.color.gray_light))
                }
                return binding.root
            }
        }
    }

    companion object {
        /**
         * Returns only the argument Bundle, not a fragment instance.
         */
        fun newInstance(selections: List<Cycle>, currentSelected: Cycle?) = bundleOf(
            "arg-selection" to selections,
            "arg-selected" to currentSelected
        )
    }
}
