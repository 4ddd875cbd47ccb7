package app.bottomsheet

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemCardBinding
import app.ui.binding2.OptionPickerBinding
import app.ui2.afterTextChanged
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import kotlinx.parcelize.Parcelize

/**
 *
 * A **generic, reusable bottom-sheet picker** with optional live search and a “Reset” button.
 *
 * - **Selection callback:** invoked with an **item position** when a row is tapped,
 *   and with `null` when the user taps **Reset** to clear the selection.
 * - **Configurable UI:** title, reset visibility, selected-icon tint, right-arrow tint, default sheet state,
 *   and optional “show arrow on every row” mode.
 * - **Optional search:** when [SearchConfig] is provided, a filter field appears and the list is filtered by label (ignore case).
 * - **Layout detail:** when search is enabled, the sheet is stretched to `MATCH_PARENT` and its peek height
 *   is set to the measured height of the content.
 *
 * ### Arguments (via [newInstance])
 * - `arg-options: PickerOptions` — configuration for the picker UI.
 * - `arg-selection: List<OptionItem>` — data source for rows.
 *
 * ### Item model
 * - [OptionItem] :
 *   - `label` (nullable) displayed as row text.
 *   - `image` (URL) loaded with `loadUrl`,
 *   - `imageRes` drawable fallback,
 * - The adapter marks the row at `options.selectedPos` as “selected” and shows the selected icon.
 *
 * ### Filtering
 * - Enabled only when [PickerOptions.searchView] is non-null.
 * - Updates live on `afterTextChanged` of [OptionPickerBinding.etSearch].
 * - Filter is **case-insensitive** on [OptionItem.label].
 *
 * @see PickerOptions
 * @see SearchConfig
 * @see OptionItem
 *
 */
class OptionPickerSheet : BottomSheetDialogFragment() {
    companion object {

        /**
         * Factory for creating the sheet with mandatory arguments and selection callback.
         *
         * @param options UI/behavior configuration, wrapped in [PickerOptions].
         * @param listModel data source for rows, provided as a list of [OptionItem].
         * @param onClick invoked when a row is tapped (position of tapped row) or when Reset is pressed (`null`).
         * @return a configured [OptionPickerSheet] instance.
         */
        fun newInstance(
            options: PickerOptions,
            listModel: List<OptionItem>,
            onClick: (position: Int?) -> Unit
        ): OptionPickerSheet {
            return OptionPickerSheet().apply {
                arguments = bundleOf(
                    "arg-options" to options
                ).apply {
                    // Copied into the ArrayList that getParcelableArrayList in onCreateView reads back;
                    // any other List, such as listOf(...), would read back as null and show no rows.
                    putParcelableArrayList("arg-selection", ArrayList(listModel))
                }
                // The callback is held only on this instance and is not in the arguments bundle. A
                // sheet rebuilt from its arguments alone has no callback, and rows and Reset then
                // only dismiss it.
                onItemSelected = onClick
            }
        }
    }

    private val options: PickerOptions? by lazy {
        requireArguments().getParcelable("arg-options")
    }
    private var onItemSelected: ((Int?) -> Unit)? = null

    /**
     * Closing dismisses the sheet without invoking the callback, so the caller gets neither a
     * position nor null.
     */
    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // Reset reports null so the caller can clear its selection, and then the sheet closes.
        onItemSelected?.invoke(null)
        dismiss()
    }

    /**
     * Configuration model for the picker sheet UI and behavior.
     *
     * Controls title, reset visibility, search presence, selection icon tint,
     * right-arrow tint, default sheet state, and whether the arrow
     * should be shown on unselected rows.
     *
     * @param selectedPos initial selected position; `-1` if none.
     * @param title sheet title string.
     * @param searchView enable search and optionally customize hint; `null` disables search.
     * @param enableReset whether the Reset button is visible.
     * @param selectedIconTint tint color for the selected state icon; fallback to default color when `null`.
     * @param rightArrowTint tint color for the right-arrow icon on unselected rows; `null` clears the tint.
     * @param defaultBottomSheetState [BottomSheetBehavior] state applied when search is enabled; `null` keeps library default.
     * @param showArrowRightOnItem if `true`, show a right-arrow on unselected rows.
     */
    @Parcelize
    class PickerOptions(
        val selectedPos: Int = -1,
        val title: String,
        val searchView: SearchConfig? = null,
        val enableReset: Boolean = true,
        val selectedIconTint: Int? = null,
        val rightArrowTint: Int? = null,
        val defaultBottomSheetState: Int? = null,
        val showArrowRightOnItem: Boolean = false
    ) : Parcelable

    /**
     * Row data for the picker list.
     *
     * @param image network URL for the image; takes precedence over [imageRes] when not blank.
     * @param imageRes local drawable resource, used when [image] is null or blank.
     * @param label text displayed on the row.
     */
    @Parcelize
    class OptionItem(
        val imageRes: Int? = null,
        val image: String? = null,
        val label: String?
    ) : Parcelable

    /**
     * Optional search configuration for the picker.
     *
     * @param hint hint text displayed in the search field.
     */
    @Parcelize
    class SearchConfig(
        val hint: String?
    ) : Parcelable

    /**
     * Stretches the sheet to full height, sets its peek height to the content height,
     * clears the container background and applies the configured sheet state.
     */
    private fun adjustSheetLayout(dialog: Dialog, view: View) {
        val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet)
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val viewParent = view.parent as? View
        val params = viewParent?.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior
        // This cast requires the content's parent to carry a BottomSheetBehavior; any other
        // behavior, or none, throws here.
        val bottomSheetBehavior = behavior as BottomSheetBehavior<View>
        bottomSheetBehavior.setPeekHeight(view.measuredHeight)
        (bottomSheet.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        // The configured state is applied after the peek height is set; when no state is
        // configured, the behavior keeps its current state.
        options?.defaultBottomSheetState?.let(bottomSheetBehavior::setState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = OptionPickerBinding.inflate(inflater, container, false)
        binding.title.text = options?.title ?: ""
        // This local list of rows shadows the `options` property, so `this.options` in this method
        // means the PickerOptions from the arguments.
        val options = requireArguments().getParcelableArrayList<OptionItem>("arg-selection")
            ?: listOf()

        val selectedPos = this.options?.selectedPos ?: -1

        binding.close.setOnClickListener(this::onCancelClick)

        val resetVisible = this.options?.enableReset ?: true
        if (resetVisible) show(binding.bReset) else hide(binding.bReset)

        // Each row keeps its index in the full list. Filtering then still reports the original
        // position: if the filter leaves items 2 and 5, tapping the first visible row reports 2,
        // not 0.
        val items = options.mapIndexed { index, imageLabel ->
            index to imageLabel
        }

        val adapter = OptionAdapter(items, selectedPos, this@OptionPickerSheet)

        this.options?.searchView?.let {
            show(binding.etSearch)
            binding.etSearch.hint = it.hint ?: getString(R.string.search)
            binding.etSearch.afterTextChanged { editable ->
                val query = editable?.toString()
                // A null or blank query keeps every row, so clearing the field restores the full
                // list.
                val filtered = options.mapIndexedNotNull { index, item ->
                    if (query.isNullOrBlank()) index to item
                    else item.takeIf {
                        // A row with a null label never matches a non-blank query.
                        it.label?.contains(query, ignoreCase = true) == true
                    }?.let {
                        index to it
                    }
                }
                // The list is swapped as a whole, so the adapter is told that all of its data
                // changed.
                adapter.items = filtered
                adapter.notifyDataSetChanged()
            }
        } ?: hide(binding.etSearch)

        // Reset is clickable only when there is an initial selection. Otherwise it is greyed out
        // and disabled, and it has no click listener.
        if (selectedPos >= 0) {
            binding.bReset.setOnClickListener { v: View ->
                onConfirmClick(v)
            }
            binding.bReset
                .setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimary))
            binding.bReset.setEnabled(true)

        } else {
            binding.bReset
                .setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorSecondary))
            binding.bReset.setEnabled(false)
        }

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL).apply {
            setDrawable(
                InsetDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.divider_rinstrument_nat_res
                    ),
                    dpToPxInt(16), 0, dpToPxInt(16), 0
                )
            )
        })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet is stretched only when search is enabled. Without search it keeps the default
        // sizing.
        if (options?.searchView != null) {
            dialog?.let { sheet ->
                view?.let { content ->
                    content.post {
                        adjustSheetLayout(sheet, content)
                    }
                }
            }
        }
    }

    private class OptionAdapter(
        var items: List<Pair<Int, OptionItem>>,
        private val selectedPos: Int,
        private val sheet: OptionPickerSheet
    ) :
        RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        class OptionViewHolder(vb: View) : RecyclerView.ViewHolder(vb)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val binding =
                ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OptionViewHolder(binding.root)
        }

        override fun getItemCount(): Int = items.size

        /**
         * The position passed here is the row's index in the full list, not its adapter position.
         */
        private fun onItemClick(position: Int, view: View) {
            sheet.onItemSelected?.invoke(position)
            sheet.dismiss()
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val (itemPosition, item) = items[position]
            val binding = ItemCardBinding.bind(holder.itemView)
            binding.root.setOnClickListener {
                onItemClick(itemPosition, it)
            }
            binding.textView.text = item.label
            if (!item.image.isNullOrBlank()) {
                show(binding.ivIcon)
                binding.ivIcon.loadUrl(item.image, false)
            } else if (item.imageRes != null) {
                show(binding.ivIcon)
                Glide.with(binding.ivIcon).load(item.imageRes).into(binding.ivIcon)
            } else {
                // Glide's pending or shown image is cleared so a recycled row does not keep the
                // previous row's icon.
                Glide.with(binding.ivIcon.context).clear(binding.ivIcon)
                hide(binding.ivIcon)
            }

            // The comparison uses the original index, so the selected row stays marked while the
            // list is filtered.
            if (itemPosition == selectedPos) {
                show(binding.selectedIcon.root)
                with(binding.selectedIcon.icon) {
                    setBackgroundResource(R.drawable.circle_background_item_selection)
                    backgroundTintList =
                        ColorStateList.valueOf(
                            sheet.options?.selectedIconTint ?: getColorValue(sheet.requireContext(), R.color.colorPrimary)
                        )
                    imageTintList =
                        ColorStateList.valueOf(
                            getColorValue(
                                sheet.requireContext(),
                                R.color.colorTextContentForegroundPrimary
                            ),
                        )
                    setImageResource(R.drawable.icon_check_white)
                }
                // Every branch below sets the trailing icon's full state (shown, background, tints
                // and image). A recycled row may carry the other branch's setup.
                return
            }
            sheet.options?.let { o ->
                if (o.showArrowRightOnItem) {
                    show(binding.selectedIcon.root)
                    with(binding.selectedIcon.icon) {
                        // The circle background and tint from the selected state are removed,
                        // since this view may have been used for the selected row before.
                        background = null
                        backgroundTintList = null
                        imageTintList = sheet.options?.rightArrowTint?.let { ColorStateList.valueOf(it) }
                        setImageResource(R.drawable.icon_right_arrow)
                    }
                    return
                }
            }
            hide(binding.selectedIcon.root)
        }
    }


}
