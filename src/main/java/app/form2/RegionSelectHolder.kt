/*
 * Presents a location question (country, province, city, suburb or area) as a select field that
 * opens a PickRegionDialog and reports the picked region through onAnswer. applyAnswer stores the
 * bound field in model, passes topAnswer to updateCurrentAnswer, sets up the view and installs a
 * click handler that builds the dialog's starting choice. isParentRequired decides whether this
 * field depends on the current answer by pairing its own level with that answer's field type. When
 * that answer changes, setCurrentAnswer disables or re-enables a dependent field and clears its
 * value and read-only flag, so it does not keep a region chosen under the previous parent.
 */
package app.form2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.form.FormViewHolder
import app.location.LocationChoice
import app.location.LocationItem
import app.location.PickRegionDialog
import app.sorting.FormField
import app.ui.binding2.FormSelectBinding
import app.ui2.TextFormatter
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.common.widget.FormSelectView
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.Province

class RegionSelectHolder(
    val host: FormAdapterHost,
    val defaultCountryCode: String?,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : FormViewHolder(
    onAnswer,
    FormSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = FormSelectBinding.bind(itemView)
    /**
     * Holds the field from the last applyAnswer. isParentRequired and the click handler read it,
     * and setCurrentAnswer may clear its read-only flag.
     */
    private var model: FormField? = null

    init {
        binding.vSelect.setOnFocusChangeListener { view, hasFocus -> hideKeyboardOnBlur(view, hasFocus) }
    }

    private fun hideKeyboardOnBlur(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun isParentRequired(): Boolean {
        // Maps this field's type to a level number. Unlisted types give 0 and no model gives -1,
        // and both make the result false.
        val type = when (model?.type) {
            FormField.FieldType.Countries -> 1
            FormField.FieldType.Provinces -> 2
            FormField.FieldType.Cities -> 3
            FormField.FieldType.Suburbs -> 4
            FormField.FieldType.Areas -> 5
            null -> -1
            else -> 0
        }
        val answerType = getCurrentAnswer()?.first?.type

        // Each level accepts only its direct parents. A Cities field depends on an answer from a
        // Countries or Provinces field, so with a Provinces answer it returns true, while a
        // Countries field never depends on anything.
        return when (type) {
            1 -> false
            2 -> answerType == FormField.FieldType.Countries
            3 -> answerType == FormField.FieldType.Countries || answerType == FormField.FieldType.Provinces
            4 -> answerType == FormField.FieldType.Cities
            5 -> answerType == FormField.FieldType.Suburbs
            else -> false
        }
    }

    override fun applyAnswer(
        formField: FormField,
        lastAnswer: FormField.Answer?,
        error: String?,
        topAnswer: Pair<FormField, FormField.Answer?>?
    ) {
        // Stored first, because isParentRequired below and the later click both read model.
        model = formField
        updateCurrentAnswer(topAnswer)
        with(binding.vSelect) {
            setTitle(with(TextFormatter) { formField.question.buildRequiredLabel(formField.isRequired) })
            setHint(formField.placeholder ?: formField.question)
            content = lastAnswer?.display ?: ""
            showInfo(null)
            setIconEndRes(2131231309)
            isEnabled = formField.isReadOnly.not()
            // An error wins over the read-only notice; otherwise any previous error is cleared.
            if (error != null) {
                setError(error)
            } else if (formField.isReadOnly) {
                showInfo(String.format(this.context.resources.getString(2132018475), formField.question))
            } else
                setError(null)
            // A dependent field stays disabled while its parent field is known but has no answer
            // yet.
            if (isParentRequired()) {
                if (topAnswer?.first != null && topAnswer.second == null) isEnabled = false
            }
            onClick = (object : FormSelectView.OnClickCallback {
                override fun onClick() {
                    // Reads the stored model rather than formField, so the read-only flag cleared in
                    // setCurrentAnswer takes effect without a rebind.
                    if (!model!!.isReadOnly) {
                        requestFocus()
                        // The starting region is the extra of the answer from getCurrentAnswer, or
                        // failing that the latest Countries answer in answerHistory. Each branch
                        // below casts it to the class its level expects and falls back to null on
                        // a mismatch.
                        val defaultValue = getCurrentAnswer()?.second?.extra
                        val countryAnswer = answerHistory?.findLast {
                            it.first.type == FormField.FieldType.Countries
                        }?.second?.extra as? Country
                        val defaultRegion = defaultValue ?: countryAnswer
                        val dialogChoice = when (formField.type) {
                            FormField.FieldType.Countries -> LocationChoice.EmptyChoice
                            FormField.FieldType.Provinces -> LocationChoice.CountryChoice(defaultRegion as? Country)
                            FormField.FieldType.Cities -> {
                                when (defaultRegion) {
                                    is Country -> LocationChoice.ProvinceOrCountryChoice(defaultRegion)
                                    is Province -> LocationChoice.ProvinceOrCountryChoice(defaultRegion)
                                    else -> LocationChoice.ProvinceOrCountryChoice(null as Country?)
                                }
                            }

                            FormField.FieldType.Suburbs -> LocationChoice.CityChoice(defaultRegion as? City)
                            FormField.FieldType.Areas -> LocationChoice.DistrictChoice(defaultRegion as? District)
                            else -> null
                        }
                        if (dialogChoice != null) {
                            // The dialog's country code comes from the latest country answer,
                            // otherwise from defaultCountryCode.
                            PickRegionDialog(
                                dialogChoice,
                                countryAnswer?.code ?: defaultCountryCode,
                                { region ->
                                    // Each region level keeps its answer code in a different field
                                    val code = when (region) {
                                        is LocationItem.CountryItem -> region.value.id
                                        is LocationItem.ProvinceItem -> region.value.id
                                        is LocationItem.CityItem -> region.value.id
                                        is LocationItem.DistrictItem -> region.value.id
                                        is LocationItem.SubDistrictItem -> region.value.id
                                    }
                                    // A region without an id yields a null answer, which clears
                                    // both the reported answer and the shown text.
                                    val answer = code?.let {
                                        FormField.Answer(
                                            it,
                                            region.name,
                                            extra = region.value
                                        )
                                    }
                                    onAnswer(formField, answer)
                                    // Updates the shown text directly, so the choice appears
                                    // without waiting for a rebind.
                                    content = answer?.display ?: ""
                                    setError(null)
                                }
                            ).show(host.fragment.childFragmentManager, "selectorCountry")
                        }
                    }
                }
            })
        }
    }

    override fun setCurrentAnswer(newAnswer: Pair<FormField, FormField.Answer?>?) {
        super.setCurrentAnswer(newAnswer)
        // Independent fields ignore the change, though the parent class's handler above still runs
        // first in every case.
        if (isParentRequired().not()) return

        binding.vSelect.apply {
            // Enabled only when the new pair carries an answer. The previous value is wiped
            // because it belonged to another parent.
            isEnabled = newAnswer?.second != null
            content = ""
            model?.let { formField ->
                if (formField.isReadOnly) {
                    formField.isReadOnly = false
                    showInfo(null)
                }
                // Reports a null answer for this field, matching the emptied display.
                onAnswer(formField, null)
            }
        }
    }
}
