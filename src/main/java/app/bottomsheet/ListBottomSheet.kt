/*
 * Presents a list of Parcelable items in a bottom sheet and reports the tapped item to a listener.
 * newInstance puts the items, optional display names, title and subtitle into the arguments.
 * onCreateView reads them back, sets up the header and builds an inline RecyclerView adapter over
 * the items. The listener is set through setOnItemSelectedListener and is kept only in a field, so
 * it must be set on the instance that is shown; without it, a tap only dismisses the sheet.
 */
package app.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.ListItemBinding
import app.ui.binding2.RecyclerPanelBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import androidx.recyclerview.widget.RecyclerView

class ListBottomSheet<T : Parcelable> : BottomSheetDialogFragment() {
    private var listener: ((T) -> Unit)? = null

    fun setOnItemSelectedListener(listener: (T) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerPanelBinding.inflate(
            inflater,
            container,
            false
        )
        with(binding) {
            closeButton.setOnClickListener {
                dialog?.dismiss()
            }

            // The title and subtitle are hidden when absent or blank, so passing "" removes that
            // header line.
            requireArguments().getString(ARGUMENT_TITLE)?.takeIf { it.isNotBlank() }?.let {
                tvTitle.show()
                tvTitle.text = it
            } ?: tvTitle.hide()

            requireArguments().getString(ARGUMENT_SUBTITLE)?.takeIf { it.isNotBlank() }?.let {
                tvSubTitle.show()
                tvSubTitle.text = it
            } ?: tvSubTitle.hide()

            // The items are required, and a missing list throws here.
            val selections = requireArguments().getParcelableArrayList<T>(ARGUMENT_SELECTIONS)!!

            // With no names argument, the labels are each item's toString(), so the two lists
            // match in length; supplied names are read by position and need at least one entry per
            // item.
            val selectionsName = requireArguments().getStringArrayList(ARGUMENT_SELECTIONS_NAME) ?: selections.map { it.toString() }

            itemList.run {
                addItemDecoration(
                    DividerItemDecoration(
                        this@ListBottomSheet.context,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(
                            ContextCompat.getDrawable(root.context, R.drawable.divider_horizontal)!!
                        )
                    }
                )

                adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount() = selections.size

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        // The holder is an untyped anonymous ViewHolder, so the item binding is
                        // rebuilt from its view on each bind.
                        val selectionBinding = ListItemBinding.bind(holder.itemView)
                        val selection = selections[position]

                        val name = selectionsName[position]

                        // A null or blank name falls back to the item's toString(); for example,
                        // names ["", "Euro"] show the first item's toString() and then Euro.
                        selectionBinding.itemText.text = name?.takeIf { it.isNotBlank() } ?: selection.toString()

                        selectionBinding.root.apply {
                            setOnClickListener {
                                // The listener runs before dismiss, and a null listener is
                                // skipped.
                                listener?.invoke(selection)
                                dismiss()
                            }
                        }
                    }

                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): RecyclerView.ViewHolder {
                        val view = ListItemBinding.inflate(layoutInflater, parent, false).root
                        return object : RecyclerView.ViewHolder(view) {}
                    }
                }
            }
        }

        return binding.root
    }

    companion object {
        private const val ARGUMENT_SELECTIONS = "arg-selections"
        private const val ARGUMENT_SELECTIONS_NAME = "arg-selections_name"
        private const val ARGUMENT_TITLE = "arg-title"
        private const val ARGUMENT_SUBTITLE = "arg-subtitle"

        fun <T: Parcelable> newInstance(list: List<T>, names: List<String>?, title: String, subTitle: String) = ListBottomSheet<T>().apply {
            arguments = bundleOf(
                ARGUMENT_SELECTIONS to list,
                ARGUMENT_SELECTIONS_NAME to names,
                ARGUMENT_TITLE to title,
                ARGUMENT_SUBTITLE to subTitle
            )
        }
    }
}
