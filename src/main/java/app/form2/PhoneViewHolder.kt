/*
 * Renders a phone-number question by hosting a PhoneNumberInputFragment inside the row's frame.
 * The fragment lives in the host fragment's child fragment manager under a tag built from the
 * field id. bindModel sets the label and read-only helper, finds or adds that fragment, and moves
 * it into a container whose view id comes from the field id. Only after any add or re-attach has
 * committed does it call launchRenderInput. That coroutine waits for the input fragment to reach
 * STARTED, then wires the listener that reports answers through onAnswer, pre-fills the last
 * answer and applies the error.
 */
package app.form2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui2.TextFormatter
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.TwoTextBinding
import kotlinx.coroutines.Job
import kotlin.math.absoluteValue

class PhoneViewHolder(
    private val host: FormAdapterHost,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : BaseFormViewHolder(
    onAnswer, TwoTextBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    private val binding = TwoTextBinding.bind(itemView)

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {
        // The label comes from TextFormatter's extension, which is given isRequired so the label
        // can reflect a required field.
        val question = with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
        // Set the question text
        binding.subtitleText.text = question

        if (model.isReadOnly) {
            // Helper text shown for read-only customer fields
            val string = itemView.context.resources.getString(2132018475)
            // The raw question text is substituted into the resource string's format placeholder.
            binding.tvHelper.text = String.format(string, model.question)
            binding.tvHelper.show()
        } else {
            binding.tvHelper.text = null
            binding.tvHelper.hide()
        }

        // Create unique tag for this phone number field
        val fragmentTag = "PhoneNumberInputFragment-${model.id}"

        // Container ID derived from the field id so the fragment is bound to this question
        val uniqueFragmentId = model.id.hashCode().absoluteValue

        // Try to find existing fragment
        val fm = host.fragment.childFragmentManager
        // Looking up by a per-field tag means a rebind of the same field reuses its fragment
        // instead of adding a second one.
        val existingFragment = fm.findFragmentByTag(fragmentTag) as? PhoneNumberInputFragment

        if (existingFragment == null) {
            // Create new fragment if it doesn't exist
            val newFragment = PhoneNumberInputFragment.newInstance(
                PhoneNumberInputFragment.Options()
            )
            // The frame must carry the id before add, because the transaction resolves its
            // container by view id.
            binding.frame.id = uniqueFragmentId

            fm.beginTransaction()
                .add(binding.frame.id, newFragment, fragmentTag)
                .runOnCommit {
                    // Rendering starts only once the add has committed, so the fragment is already
                    // registered with the manager.
                    launchRenderInput(newFragment, model, lastAnswer, error)
                }
                .commit()
        } else {
            // A recycled row can still carry another field's container id. The fragment is then
            // detached and re-attached so its view is placed in this frame.
            if (binding.frame.id != uniqueFragmentId) {
                binding.frame.id = uniqueFragmentId
                // Detach and re-attach so the fragment moves into the renamed container
                fm.beginTransaction()
                    .detach(existingFragment)
                    .runOnCommit {
                        // The attach is a second transaction, begun only after the detach has
                        // committed.
                        fm.beginTransaction()
                            .attach(existingFragment)
                            .runOnCommit {
                                launchRenderInput(existingFragment, model, lastAnswer, error)
                            }
                            .commit()
                    }
                    .commit()
            } else {
                // The fragment already sits in this frame, so only the rendering is redone.
                launchRenderInput(existingFragment, model, lastAnswer, error)
            }
        }
    }

    /**
     * launchWhenStarted holds the block until the fragment is at least STARTED. Each bind launches
     * a new coroutine and sets the phone listener again.
     */
    private fun launchRenderInput(
        phoneFragment: PhoneNumberInputFragment,
        model: FormField,
        lastAnswer: FormField.Answer?,
        error: String?
    ): Job {
        // Use Fragment's lifecycle to safely launch coroutines
        return phoneFragment.lifecycleScope.launchWhenStarted {

            // Set up listener with null checking
            phoneFragment.setPhoneListener { phoneNumber ->
                val answer = phoneNumber?.format?.let { value ->
                    if (value.isNotBlank() && !phoneFragment.isErrorVisible) {
                        // An answer is produced only for a non-blank formatted number while the
                        // fragment shows no error. Otherwise the answer is null.
                        FormField.Answer(
                            value = value,
                            display = value
                        )
                    } else null
                }
                // A null answer is reported too, so clearing or invalidating the number clears the
                // stored answer.
                onAnswer(model, answer)
            }

            // Configure clear button based on read-only state
            phoneFragment.updateClearIcon(!model.isReadOnly)

            // A blank or missing stored value skips the pre-fill.
            lastAnswer?.value?.takeIf { it.isNotBlank() }?.let { phone ->
                // Pre-fill phone number with error handling
                try {
                    // If parse returns null, nothing is selected.
                    PhoneNumber.parse(phone)?.let { phoneFragment.selectPhone(it) }
                } catch (e: Exception) {
                    // Parse failures are only printed, so the error setup below still runs.
                    e.printStackTrace()
                }
            }

            // Set initial error
            if (!phoneFragment.isErrorVisible) {
                // The bound error is applied only when the fragment is not already showing its own
                // error, so it never replaces that message.
                phoneFragment.setErrorMessage(error)
            }

        }
    }

}
