/*
 * Shows a video action that answers its question once the video is watched. bindModel sets the
 * title or the error, a success icon when an answer exists, and a button that hands the video to
 * the host. The host's callback then reports "true" as the answer.
 */
package app.form2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.ItemActionBinding
import app.ui2.TextFormatter
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapterHost

/**
 * A video to watch: the button plays the question's video (its additional value, else its url)
 * and a video watched to its end answers the question with "true".
 */
class VideoViewHolder(
    private val host: FormAdapterHost,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : BaseFormViewHolder(
    onAnswer,
    ItemActionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ItemActionBinding.bind(itemView)

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {
        // An error, when present, replaces the question's title.
        binding.labelText.text = error ?: with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
        // Any stored answer shows the success icon, and no answer clears the icon.
        if (lastAnswer != null) binding.leadingIcon.setImageResource(R.drawable.ic_status_success) else binding.leadingIcon.setImageDrawable(null)
        val video = model.additional?.value ?: model.additional?.url
        // The button is disabled for read-only fields and for fields with no video to play.
        binding.actionButton.isEnabled = !model.isReadOnly && !video.isNullOrBlank()
        binding.actionButton.setOnClickListener {
            // If the video is not watched, nothing is reported, so an existing answer stays
            // unchanged.
            host.playYoutubeVideo(video ?: return@setOnClickListener) { watched ->
                if (watched) onAnswer(model, FormField.Answer("true", model.question))
            }
        }
    }
}
