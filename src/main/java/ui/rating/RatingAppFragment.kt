/*
 * Shows a rating sheet that cannot be dismissed or dragged by the user. Picking stars sets a title
 * and fills a chip group with feedback labels for that star band. Submit sends the rating in the
 * background, closes the sheet, then reports the rating to the optional callback. Submit does
 * nothing unless the bar's rating lies between 1 and 5. On every dismissal the RATE_APP preference
 * counter is updated: it goes up by one unless the last submit was five stars, and then it is set
 * to a fixed value derived from RatingScores.scores.
 */
package ui.rating

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.rating.RatingScores
import app.settings.PrefKey
import app.ui.binding2.RatingFormBinding2
import app.ui.binding2.RelativeOverlayBinding
import app.ui2.ChipHelper
import com.google.android.material.chip.Chip
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.willy.ratingbar.BaseRatingBar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.floor

class RatingAppFragment(callback: ((Float) -> Unit)? = null) : HiltRatingAppFragment() {

    /**
     * Called with the submitted rating after dismiss(). When it is null, nobody is told.
     */
    private var onRatingChanged: ((Float) -> Unit)? = callback

    override val layoutRes: Int = R.layout.fragment_rating_app_modal_view

    override val dismissible: Boolean = false

    override val draggable: Boolean = false

    private val viewModel by viewModels<RateAppViewModel>()

    private var labels: List<String>

    /**
     * Set on each valid submit and read in onDismiss to choose how the counter is written. It
     * stays false if the sheet closes without a submit.
     */
    private var fiveStar = false

    companion object {
        fun create(callback: ((Float) -> Unit)?): RatingAppFragment {
            return RatingAppFragment(callback)
        }
    }

    init {
        labels = ArrayList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the parent container transparent so only the sheet's own layout shows. This is
        // skipped when no view was created.
        if(view != null) {
            (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val preferences = (activity?.application as TadaApp).appPreferences()
        if(!fiveStar) {
            preferences.edit {
                // Reads the stored count, defaulting to 0, and writes it back plus one; for
                // example, 3 becomes 4.
                putInt(PrefKey.RATE_APP.toString(), preferences.getInt(PrefKey.RATE_APP.toString(), 0) + 1)
            }
        } else {
            // The counter is set to two above the last entry of the scores list. For example, if
            // that entry is 10, 12 is stored.
            val maxRatingCount = RatingScores.scores[RatingScores.scores.size - 1]
            preferences.edit {
                putInt(PrefKey.RATE_APP.toString(), maxRatingCount.toInt() + 2)
            }
        }
        // The preference write happens before the superclass handles the dismissal.
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutRoot = RelativeOverlayBinding.bind(view)
        // The form is bound from the first child of the overlay's content layout, not from the
        // root view.
        val b = RatingFormBinding2.bind(layoutRoot.lytContent.getChildAt(0))

        val ratingChangeListener = BaseRatingBar.OnRatingChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(b, ratingBar, rating, fromUser)
        }

        b.ratingBar.setOnRatingChangeListener(ratingChangeListener)
        b.submitButton.setOnClickListener {
            onSubmitClicked(b, it)
        }
        // Suggestions stay hidden until the first rating change fills and shows them.
        b.lySuggestions.hide()
    }

    private fun onRatingChanged(b: RatingFormBinding2, ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // Title bands are up to 2 stars, up to 4, and above 4. For example, 3.5 gives
        // rating_title_2.
        b.titleText.text = when {
            rating <= 2 -> getString(R.string.rating_title_3)
            rating <= 4 -> getString(R.string.rating_title_2)
            else -> getString(R.string.rating_title_1)
        }
        // Flooring maps half stars down. For example, 4.5 gets the normal labels, while the title
        // check above gives it rating_title_1.
        val intRating = floor(rating).toInt()
        // A floored rating outside 1 to 5, such as 0, keeps the previous labels.
        labels = when(intRating) {
            1, 2 -> resources.getStringArray(R.array.label_value_rating_bad).toList()
            3, 4 -> resources.getStringArray(R.array.label_value_rating_normal).toList()
            5 -> resources.getStringArray(R.array.label_value_rating_good).toList()
            else -> labels
        }
        showSuggestions(b, labels)
        b.submitButton.isEnabled = true
        b.lySuggestions.show()
    }

    private fun onSubmitClicked(b: RatingFormBinding2, v: View) {
        val rating = b.ratingBar.rating
        // A rating below 1, such as 0 when nothing is picked, fails this check and the click is
        // ignored.
        if(rating in 1.0 .. 5.0) {
            fiveStar = rating == 5f
            val suggestions = mutableListOf<String>()
            b.cgFeedback.children.forEach {
                if(it is Chip) {
                    if(it.isChecked) {
                        // The tag holds the label text set in createChip, so the label itself is
                        // what gets sent.
                        suggestions.add(it.tag.toString())
                    }
                }
            }
            // GlobalScope keeps the request alive after dismiss() tears down the fragment. The
            // response is ignored. The view model and the note are taken here, before dismiss():
            // a detached fragment has no view model to give.
            val viewModel = viewModel
            val note = b.commentInput.text.toString()
            GlobalScope.launch {
                try {
                    // toInt truncates, so a rating of 4.5 is sent as 4.
                    viewModel.sendRating(rate = rating.toInt(), note = note, feedback = suggestions)
                } catch (e: Exception) {
                    // A failed send is dropped, like the response.
                }
            }
            // onDismiss reads fiveStar, so fiveStar must be set before this call.
            dismiss()
            onRatingChanged?.invoke(rating)
        }
    }

    private fun showSuggestions(b: RatingFormBinding2, data: List<String>) {
        val c = b.cgFeedback
        // Old chips are removed first, so each rating change replaces the labels instead of
        // appending to them.
        c.removeAllViews()
        data.forEach {
            c.addView(createChip(c, it))
        }
    }

    private fun createChip(parent: ViewGroup, label: String): Chip {
        val chip = ChipHelper.inflateChip(parent)
        chip.text = label
        chip.tag = label
        return chip
    }
}
