/*
 * Renders a form field whose answer is a list of images, as a horizontal row of image tiles plus
 * an add tile. The list is stored as one string joined with ";", used as both value and display of
 * the answer. A filled tile or the add tile records an optional replace index in the inner adapter
 * and calls onImageClick. The host later delivers the picked image to onResult, which rebuilds the
 * joined string, reports it through onAnswer and pushes it back into the adapter. bindModel
 * installs a fresh adapter each time, and the header text shows an error, a read-only note or
 * nothing.
 */
package app.form2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.SpacingItemDecoration
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.FileInputBinding
import app.ui.binding2.ImageAddBinding
import app.ui.binding2.RecyclerListBinding2
import app.ui2.TextFormatter
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.common.widget.FileInputView
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import kotlin.math.min

class MultiImageViewHolder(private val onImageClick: (FormField) -> Unit,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : BaseFormViewHolder(
    onAnswer,
    RecyclerListBinding2.inflate(LayoutInflater.from(parent.context), parent, false).root
),
    FormAdapterHost.ResultListener {

    private val binding = RecyclerListBinding2.bind(itemView)

    override fun onResult(host: FormAdapterHost, result: FormAdapterHost.FormResult) {
        val adapter =
            binding.recyclerView.adapter as? MultiImageItemAdapter ?: return
        val fragment = host.fragment

        when (result) {
            is FormAdapterHost.FormResult.FormSuccess -> {
                // openPicker set replaceAt: an index replaces that image, and null appends. For
                // example, answers a;b;c with replaceAt 1 and value d give a;d;c, and with null
                // they give a;b;c;d.
                val idx = adapter.replaceAt
                val value = result.answer.value
                val current = adapter.answers.toMutableList()
                if (idx != null) current[idx] = value else current.add(value)
                val joined = current.joinToString(";")

                // The answer is reported through onAnswer before the adapter is refreshed with it.
                val answer = FormField.Answer(joined, joined)
                onAnswer(result.form, answer)
                adapter.updateAnswer(answer)
            }

            is FormAdapterHost.FormResult.FormFailure.ExceptionFailure -> fragment.apply {
                // The generic error text and the exception's message are shown on two lines.
                showToast(requireContext().getString(R.string.error_message) + "\n" + result.exception.message)
            }
        }
    }

    override fun bindModel(
        model: FormField,
        lastAnswer: FormField.Answer?,
        displayError: String?
    ) {
        // binding: header label
        binding.emptyText.text = with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }

        val isReadOnly = model.isReadOnly

        // recycler
        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        recyclerView.layoutManager = layoutManager


        // a new adapter on each bind, so a recycled holder takes this field, its error and its
        // read-only state
        val adapter = MultiImageItemAdapter(model) { result ->
            binding.headerText.setVisibilityIf {
                // The header shows only when the image loaded without error, no error is displayed
                // and the field is read-only.
                result == null && displayError == null && isReadOnly
            }
            // false is handed back to the file view's load callback.
            return@MultiImageItemAdapter false
        }

        // Filled before attaching, so the first layout already counts the current images.
        adapter.updateAnswer(lastAnswer) // sync adapter state

        recyclerView.adapter = adapter

        // The holder is reused across binds, so the 8dp spacing is added once instead of stacking
        // on every bind.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
            SpacingItemDecoration(8.dpToPxInt())
        )

        val textView = binding.headerText
        // An error takes precedence over the read-only note.
        when {
            // error message
            displayError != null -> {
                textView.show()
                textView.text = displayError
                textView.setTextColor(textView.context.getColorValue(R.color.md_theme_light_onError))
            }

            // read-only message
            isReadOnly -> {
                textView.show()
                textView.text = String.format(
                    binding.root.context.resources.getString(R.string.dynamic_form_customer_read_only),
                    model.question
                )
                textView.setTextColor(textView.context.getColorValue(R.color.secondary))
            }

            // hide label
            else -> textView.hide()
        }
    }

    /**
     * Holds the current answer and derives every tile from it; replaceAt carries the target index
     * from a pick to the later onResult.
     */
    inner class MultiImageItemAdapter(
        val question: FormField,
        val onLoadImageResult: ((result: Throwable?) -> Boolean)?
    ) :
        RecyclerView.Adapter<MultiImageItemAdapter.ItemViewHolder>() {

        private var answer: FormField.Answer? = null
        var replaceAt: Int? = null
            private set

        val answers: List<String>
            get() = answer?.value?.split(";") ?: emptyList()

        private val answerCount: Int
            get() = answers.size

        val isReadOnly: Boolean
            get() = question.isReadOnly

        override fun getItemCount(): Int {
            // Read-only fields show only the existing images, with no add tile.
            if (isReadOnly) return answerCount
            // Up to five tiles: 3 images give 4 tiles with the add tile last, and 5 images give 5
            // tiles with no add tile. With no images there are 2 tiles, an empty image slot and
            // the add tile.
            return if (answerCount > 0) min(answerCount + 1, 5) else 2
        }

        override fun getItemViewType(position: Int): Int {
            if (isReadOnly) return VIEW_TYPE_FILE
            // The add tile sits at the last position only while there are fewer than five images;
            // with 4 images position 4 is the add tile, and with 5 every position is an image.
            return if (answerCount < 5 && position == itemCount - 1) VIEW_TYPE_ADD
            else VIEW_TYPE_FILE
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            return if (viewType == VIEW_TYPE_ADD) ImageAddViewHolder(parent) else FileItemViewHolder(
                parent
            )
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(question, answer, position)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateAnswer(answer: FormField.Answer?) {
            this.answer = answer
            notifyDataSetChanged()
        }

        /**
         * replaceAt must be stored before onImageClick, since onResult reads it when the picked
         * image comes back.
         */
        fun openPicker(model: FormField, replaceAt: Int? = null) {
            this.replaceAt = replaceAt
            onImageClick(model)
        }

        abstract inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            abstract fun bind(
                model: FormField,
                lastAnswer: FormField.Answer?,
                position: Int
            )
        }

        inner class FileItemViewHolder(parent: ViewGroup) : ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multiple_image, parent, false)
        ) {

            private val binding = FileInputBinding.bind(itemView)

            override fun bind(model: FormField, lastAnswer: FormField.Answer?, position: Int) {
                // Null for the empty slot shown when there are no images.
                val file = answers.getOrNull(position)
                val readOnly = model.isReadOnly

                binding.fileInputView.apply {
                    setLabel("")
                    setEnabled(!readOnly)
                    setSubLabel(null)

                    // When loading finishes, the adapter callback updates the header and the last
                    // answer is reported with isValid set by whether the load failed. A failed
                    // load in a read-only field also makes the question editable and redraws the
                    // list.
                    onLoadImageResult = {
                        this@MultiImageItemAdapter.onLoadImageResult?.invoke(it)
                        onAnswer(model, lastAnswer?.copy(isValid = it == null))

                        if (it != null && readOnly) {
                            question.isReadOnly = false
                            notifyDataSetChanged()
                        }

                        false
                    }

                    setImage(
                        file,
                        fileName = null,
                        showClose = answers.size > 1 && !isReadOnly
                    )

                    onActionListener = (object : FileInputView.OnActionListener {
                        // Picking on a filled tile replaces the image at this position; picking on
                        // the empty slot appends.
                        override fun onPick() = openPicker(model, if (file != null) bindingAdapterPosition else null)

                        override fun onRemove() {
                            // Removes the first entry equal to this file; an empty result clears
                            // the answer to null.
                            val newAnswers = answers - file
                            val answer = if (newAnswers.isEmpty()) null
                            else {
                                val joined = newAnswers.joinToString(";")
                                FormField.Answer(joined, joined)
                            }

                            onAnswer(model, answer)

                            // sync with adapter state
                            this@MultiImageItemAdapter.answer = answer
                            // The adapter's answer is swapped before the notifications, so
                            // itemCount already reflects the shorter list.
                            notifyItemRemoved(bindingAdapterPosition)
                            // Five images had no add tile; with four it comes back at the end.
                            if (newAnswers.size == 4) notifyItemInserted(itemCount - 1)
                            // With one image left, tile 0 is rebound so its close button hides.
                            if (newAnswers.size == 1) notifyItemChanged(0)
                        }
                    })
                }
            }
        }

        inner class ImageAddViewHolder(parent: ViewGroup) : ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multiple_image_add, parent, false)
        ) {

            private val binding = ImageAddBinding.bind(itemView)

            override fun bind(model: FormField, lastAnswer: FormField.Answer?, position: Int) {
                // No replace index is given, so the picked image is appended.
                binding.btnAdd.setOnClickListener { openPicker(model) }
            }
        }
    }

    companion object {
        /**
         * View types for an image tile and for the add tile.
         */
        private const val VIEW_TYPE_FILE = 0
        private const val VIEW_TYPE_ADD = 1
    }
}
