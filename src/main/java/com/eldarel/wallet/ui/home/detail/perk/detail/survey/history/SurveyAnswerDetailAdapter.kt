/*
 * Displays the answers of one survey submission, using each answer's type string to pick a row
 * layout: single image, location text, video thumbnail, horizontal image strip, or formatted text
 * for everything else. submitAnswers replaces the whole list. getItemViewType maps each answer to
 * a view-type constant, and onCreateViewHolder turns that constant into the matching
 * AnswerViewHolder subclass, which binds the numbered question label and the values. Taps on
 * images and video thumbnails go to AnswerDetailCallback, and image taps carry the URL list and
 * the tapped index.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DateParser
import app.catalog.ItemType
import com.bumptech.glide.Glide
import com.eldarel.common.model.network.response.SurveyAnswerDetailResponse
import com.eldarel.wallet.R
import app.ui.binding2.ImageOnlyBinding
import app.ui.binding2.ImageTextItemBinding3
import app.ui.binding2.ListFooterBinding
import app.ui.binding2.TextPairBinding2
import decoration.SpacingItemDecoration
import app.ui2.DateTimeUtils
import app.ui2.NumberFormatter
import app.ui2.UrlHelper
import app.ui2.dpToPxInt
import app.sorting.FormField

class SurveyAnswerDetailAdapter constructor(private val callback: AnswerDetailCallback) :
    RecyclerView.Adapter<SurveyAnswerDetailAdapter.AnswerViewHolder>() {

    /**
     * Implemented by the host. onAnswerClick fires only from video rows, and onImageClick fires
     * from single-image and multi-image rows.
     */
    interface AnswerDetailCallback {
        fun onAnswerClick(model: SurveyAnswerDetailResponse.SurveyAnswer)

        /**
         * position defaults to -1, and single-image rows rely on that because they pass no index.
         */
        fun onImageClick(view: View, imageUrls: List<String>, position: Int = -1)
    }

    /**
     * Replaced wholesale by submitAnswers and read by position for both binding and view-type
     * lookup.
     */
    private var items: List<SurveyAnswerDetailResponse.SurveyAnswer> = listOf()

    /**
     * Every row type implements bindAnswer, so onBindViewHolder can bind without knowing which
     * subclass it holds.
     */
    abstract inner class AnswerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        abstract fun bindAnswer(
            model: SurveyAnswerDetailResponse.SurveyAnswer,
            position: Int
        )
    }

    /**
     * Numbering is one-based from the adapter position, so position 0 with question "Name" gives
     * "1. Name".
     */
    fun formatAnswerLabel(model: SurveyAnswerDetailResponse.SurveyAnswer, position: Int): String {
        return "${position + 1}. ${model.question}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        // Any constant other than the four matched here, including OTHER, gets the formatted text
        // row.
        return when (viewType) {
            IMAGE -> {
                ImageAnswerViewHolder(parent)
            }
            TEXT -> {
                TextAnswerViewHolder(parent)
            }
            MULTIPLE_IMAGE -> {
                MultiImageAnswerViewHolder(parent)
            }
            VIDEO -> {
                VideoAnswerViewHolder(parent)
            }
            else -> {
                FormattedAnswerViewHolder(parent)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: AnswerViewHolder, position: Int) {
        val item = items[position]
        viewHolder.bindAnswer(item, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitAnswers(value: List<SurveyAnswerDetailResponse.SurveyAnswer>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // Type strings are compared ignoring case, so "image" and "IMAGE" both map to IMAGE.
            // The three image-like types share one row.
            item.type.equals(
                ItemType.IMAGE.value,
                true
            ) || item.type.equals(ItemType.TAKE_PHOTO.value, true)
                    || item.type.equals(ItemType.SNAP_RECEIPT.value, true) -> IMAGE
            // Map and location answers share the text row that reformats semicolon-separated
            // values.
            item.type.equals(ItemType.MAP_HERE.value, true) || item.type.equals(
                ItemType.LOCATION.value,
                true
            ) -> TEXT
            item.type.equals(ItemType.Video.value, true) -> VIDEO
            item.type.equals(ItemType.MULTIPLE_IMAGE.value, true) -> MULTIPLE_IMAGE
            else -> OTHER
        }
    }

    inner class ImageAnswerViewHolder(parent: ViewGroup) :
        AnswerViewHolder(inflateView(parent, R.layout.image_text_item)) {

        private val binding = ImageTextItemBinding3.bind(itemView)

        override fun bindAnswer(model: SurveyAnswerDetailResponse.SurveyAnswer, position: Int) {
            binding.textView.text = formatAnswerLabel(model, position)
            // Only the first answer is shown, and any further answers are ignored.
            val url = model.answers.firstOrNull()
            Glide.with(itemView.context).load(url).into(binding.imageView)
            // The URL serves as the view's transitionName, so the tapped image can be matched in a
            // shared-element transition.
            binding.imageView.transitionName = url

            binding.imageView.setOnClickListener {
                // With no answer there is no URL, so the tap is ignored. No index is passed, so
                // the default -1 applies.
                if (url != null) callback.onImageClick(it, listOf(url))
            }
        }
    }

    inner class TextAnswerViewHolder(parent: ViewGroup) :
        AnswerViewHolder(inflateView(parent, R.layout.text_pair_item)) {

        private val binding = TextPairBinding2.bind(itemView)

        override fun bindAnswer(model: SurveyAnswerDetailResponse.SurveyAnswer, position: Int) {
            binding.secondaryText.text = formatAnswerLabel(model, position)
            val value = model.answers.firstOrNull()
            binding.primaryText.text = value?.let {
                // With at least three parts, "x;y;z" becomes "x,y" and then "z" on a new line.
                // Parts past the third are dropped, and fewer than three leave the string
                // unchanged. A missing answer sets the text to null.
                val location = it.split(";")
                if (location.size >= 3) {
                    "${location[0]},${location[1]}\n${location[2]}"
                } else it
            }
        }
    }

    inner class FormattedAnswerViewHolder(parent: ViewGroup) :
        AnswerViewHolder(inflateView(parent, R.layout.text_pair_item)) {

        private val binding = TextPairBinding2.bind(itemView)

        override fun bindAnswer(model: SurveyAnswerDetailResponse.SurveyAnswer, position: Int) {
            binding.secondaryText.text = formatAnswerLabel(model, position)
            
            // Format values based on their type
            val formattedValues = model.answers.map { value ->
                try {
                    // The field type depends on both the answer type and the question text. Any
                    // branch that yields null, such as an unparseable date or a non-numeric amount
                    // like "abc", falls back to the raw value through the elvis below, and a
                    // thrown exception falls back the same way through the catch.
                    when (FormField.typeOf(model.type, model.question)) {
                        // Date picker and date range answers render as a date only, while
                        // date-time picker answers also include the time.
                        FormField.FieldType.DatePicker -> {
                            DateParser.parseDate(value)?.unixMillis?.let {
                                DateTimeUtils.formatTimestampDate(it)
                            }
                        }
                        FormField.FieldType.DateTimePicker -> {
                            DateParser.parseDate(value)?.unixMillis?.let {
                                DateTimeUtils.formatTimestamp(itemView.context, it, true)
                            }
                        }
                        FormField.FieldType.DateRange -> {
                            DateParser.parseDate(value)?.unixMillis?.let {
                                DateTimeUtils.formatTimestampDate(it)
                            }
                        }
                        FormField.FieldType.AmountRange -> {
                            value.toDoubleOrNull()?.let { NumberFormatter.formatDecimal(it) }
                        }
                        else -> value
                    } ?: value
                } catch (e: Exception) {
                    e.printStackTrace()
                    value
                }
            }
            
            // Multiple answers appear on one line separated by ", ".
            binding.primaryText.text = formattedValues.joinToString(", ")
        }
    }

    inner class VideoAnswerViewHolder(parent: ViewGroup) :
        AnswerViewHolder(inflateView(parent, R.layout.image_text_item)) {

        private val binding = ImageTextItemBinding3.bind(itemView)

        override fun bindAnswer(model: SurveyAnswerDetailResponse.SurveyAnswer, position: Int) {
            binding.textView.text = formatAnswerLabel(model, position)
            // Video rows read questionValue rather than answers, and a null value becomes an empty
            // string before id extraction.
            val url = model.questionValue.orEmpty()
            val videoId = UrlHelper.extractYoutubeId(url)
            if (videoId != null) {
                // Builds the YouTube thumbnail address from the extracted id.
                val imageUrl = "https://img.youtube.com/vi/$videoId/hqdefault.jpg"
                Glide.with(itemView.context).load(imageUrl).into(binding.imageView)
                binding.imageView.setOnClickListener {
                    callback.onAnswerClick(model)
                }
            } else {
                // Clearing the image and the listener keeps a recycled holder from showing a
                // previous thumbnail or forwarding taps for an earlier answer.
                Glide.with(itemView.context).clear(binding.imageView)
                binding.imageView.setOnClickListener(null)
            }
        }
    }

    inner class MultiImageAnswerViewHolder(parent: ViewGroup) :
        AnswerViewHolder(inflateView(parent, R.layout.list_footer)) {

        private val binding = ListFooterBinding.bind(itemView)

        override fun bindAnswer(model: SurveyAnswerDetailResponse.SurveyAnswer, position: Int) {
            binding.footerText.text = formatAnswerLabel(model, position)

            binding.itemList.apply {
                // A layout manager and a new ImageAdapter are set on every bind, so the strip
                // always reflects this answer's list.
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                // The holder's inner RecyclerView survives rebinding, and this check stops the 8dp
                // spacing from being added again on each bind.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(8.dpToPxInt()))
                }
                adapter = ImageAdapter(model.answers)
            }
        }

        /**
         * Nested as an inner class of an inner holder, so its clicks can reach the outer adapter's
         * callback.
         */
        inner class ImageAdapter(
            val answers: List<String>
        ) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

            override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
                val imageUrl = answers.getOrNull(position)
                holder.bindImage(position, imageUrl)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
                return ImageViewHolder(parent)
            }

            override fun getItemCount(): Int {
                // The count follows answers.size, which keeps every bound position inside the
                // list.
                return imageCount
            }

            private val imageCount: Int
                get() = answers.size

            inner class ImageViewHolder(parent: ViewGroup) :
                RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.image_only, parent, false)
                ) {
                private val binding: ImageOnlyBinding = ImageOnlyBinding.bind(itemView)

                fun bindImage(position: Int, imageUrl: String?) {
                    Glide.with(itemView.context).load(imageUrl).into(binding.image)
                    binding.image.transitionName = imageUrl

                    binding.image.setOnClickListener {
                        // Passes the whole answer list and the tapped index rather than a single
                        // URL.
                        callback.onImageClick(it, answers, position)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Distinct view-type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val IMAGE = 1
        const val MULTIPLE_IMAGE = 2
        const val OTHER = 3
        const val TEXT = 4
        const val VIDEO = 5

        fun inflateView(parent: ViewGroup, lytId: Int): View {
            // attachToRoot is false, so the parent's layout params apply but the RecyclerView
            // attaches the view itself.
            return LayoutInflater.from(parent.context).inflate(lytId, parent, false)
        }
    }
}
