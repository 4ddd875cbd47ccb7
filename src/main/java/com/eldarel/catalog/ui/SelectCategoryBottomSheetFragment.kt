/*
 * Shows the catalog categories as a radio-style list in a full-height bottom sheet. It reads
 * categories and the current selection from an activity-scoped CatalogViewModel and reports a
 * tapped row back through setSelectedPosition before dismissing. The list's scroll state is stored
 * on the view model in onStop and restored once on the next non-null category emission.
 */
package com.eldarel.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.wallet.base.FullHeightBottomSheetDialogFragment
import databinding.BottomSheetSelectCategoryBinding
import app.ui.binding.ConstraintIconBinding
import app.datasource.flow.collectIn
import by.kirich1409.viewbindingdelegate.viewBinding
class SelectCategoryBottomSheetFragment : FullHeightBottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so the selection and saved scroll state outlive this sheet and are
     * shared with other fragments of that activity.
     */
    private val viewModel by viewModels<CatalogViewModel>(ownerProducer = {
        requireActivity()
    })

    /**
     * The delegate binds to the root view returned by onCreateView, so this field is only usable
     * between onViewCreated and view destruction.
     */
    private val binding by viewBinding(BottomSheetSelectCategoryBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomSheetSelectCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }

        // A tap records the new position on the view model and then closes the sheet.
        val adapter = CategoryAdapter { position ->
            viewModel.setSelectedPosition(position)
            dismiss()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context,LinearLayoutManager.VERTICAL)
        )

        // Null emissions are skipped, so the list stays empty until categories arrive.
        viewModel.categories.collectIn(lifecycleScope) { state ->
            state ?: return@collectIn
            // The view model's currentPage is used as the checked row index.
            adapter.updateCategories(state, viewModel.currentPage)
            val listState = viewModel.listState
            // The saved state is cleared after use, so later emissions do not jump the list back
            // to an old scroll position.
            if (listState != null) {
                viewModel.listState = null
                binding.recyclerView.layoutManager?.onRestoreInstanceState(listState)
            }
        }
    }

    override fun onStop() {
        // Saved before super.onStop while the view and layout manager still exist.
        val listState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        viewModel.listState = listState
        super.onStop()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    inner class CategoryAdapter(val onItemClick: (position: Int) -> Unit) :
        RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
        private var categories: List<CategoriesResponse> = listOf()
        /**
         * Defaults to 0, so before the first update the first row would show as checked.
         */
        private var selectedPosition = 0

        inner class CategoryViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                ConstraintIconBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ) {
            private val binding = ConstraintIconBinding.bind(itemView)

            private fun handleClick(position: Int, view: View) {
                onItemClick(position)
            }

            /**
             * The position is captured in the click listener at bind time; this stays correct
             * because each update rebinds every row.
             */
            fun bind(category: CategoriesResponse, position: Int) {
                binding.labelText.text = category.name
                binding.root.setOnClickListener {
                    handleClick(position, it)
                }

                // Exactly one row is checked when the selected position is in range, e.g. for
                // three categories and position 1 only the middle row is checked; an out-of-range
                // position leaves every row unchecked.
                if (position == selectedPosition) {
                    binding.iconImage.setImageResource(R.drawable.ic_radio_button_checked)
                } else {
                    binding.iconImage.setImageResource(R.drawable.ic_radio_button_unchecked)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            return CategoryViewHolder(parent)
        }

        fun updateCategories(
            categories: List<CategoriesResponse>,
            position: Int
        ) {
            this.categories = categories
            selectedPosition = position
            // A full refresh rebinds every visible row, so the old checked icon is cleared along
            // with the new one set.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = categories[position]
            holder.bind(category, position)
        }

        override fun getItemCount(): Int {
            return categories.size
        }
    }
}
