/*
 * Builds editable form descriptions and their starting answers from several server responses:
 * customer data rules, task details, survey privileges, and registration or membership forms. Each
 * builder produces a map from a FormField to its optional Answer, filling answers from customer,
 * user or submission data. prefillFromIdentityCard can later overwrite those answers with
 * identity-card data and recompute read-only flags. The companion helpers typeOf, displayFor and
 * formatDate are shared by all builders, so a field type or display rule changed there affects
 * every source. FormField, FormOption and Answer are written to and restored from a Parcel by
 * hand, so each writeToParcel must stay in step with its creator.
 */
package app.sorting

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import app.model.User
import app.ui2.DisplayHelper
import app.ui2.InputSanitizer
import app.ui2.PhoneNumberUtils2
import app.ui2.TextFormatter.nullIfBlank
import app.ui2.getLocalizedString
import app.wallet.model2.PrivilegeDetail
import com.eldarel.common.model.app.CustomerDataRules
import com.eldarel.common.model.network.response.Additional
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse
import com.eldarel.common.model.network.response.RegistrationForm
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.TaskDetailResponse
import java.util.Locale

/**
 * One question of a form together with its choices. Equality and hashing cover every constructor
 * property, including the mutable isReadOnly, so changing that flag changes how an instance
 * compares and hashes when it is used as a map key.
 */
class FormField(
    val id: String,
    val type: FieldType,
    val question: String,
    val isRequired: Boolean,
    var isReadOnly: Boolean,
    val isDisabled: Boolean,
    val placeholder: String?,
    val key: String,
    val options: List<FormOption>,
    val countryName: String?,
    val additional: Additional?,
    val extra: Parcelable? = null
) : Parcelable {
    /**
     * The enum is sent through a Parcel by its name and matched case-insensitively by typeOf, so
     * renaming a constant changes which server type strings map to it and stops parcels holding
     * the old name from being restored.
     */
    enum class FieldType {
        Phone,
        Text,
        Email,
        TextBoxNumeric,
        AmountRange,
        TextArea,
        Password,
        Checkbox,
        Radio,
        Select,
        DateTimePicker,
        DatePicker,
        DateRange,
        TimePicker,
        Tel,
        File,
        Image,
        Star,
        TakePhoto,
        Countries,
        Provinces,
        Cities,
        Suburbs,
        Areas,
        HerePlaceType,
        HereStreetName,
        Video,
        QR_Code,
        MultipleImage,
        Birthday,
        Location,
        URL,
        KTP,
        UNDEFINED,
        ;

        /**
         * Only the five administrative-area constants count; HerePlaceType, HereStreetName and
         * Location are not region types.
         */
        fun isRegionType(): Boolean {
            return when (this) {
                Countries,
                Provinces,
                Cities,
                Suburbs,
                Areas -> true
                else -> false
            }
        }
    }

    /**
     * allLabels keeps the option's label in every language the source provided, so
     * prefillFromIdentityCard can match a value against any language, while label holds the single
     * language chosen for display.
     */
    data class FormOption(
        val id: String,
        val value: String,
        val label: String?,
        val allLabels: List<String>,
        val isDefault: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order (id, value, label, allLabels, isDefault) is the order FormOptionCreator
         * reads back, and FormField.writeToParcel embeds options using this same layout, so all
         * three must change together.
         */
        override fun writeToParcel(dest: Parcel, flag: Int) {
            dest.apply {
                writeString(id)
                writeString(value)
                writeString(label)
                writeStringList(allLabels)
                writeInt(if (isDefault) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = FormOptionCreator()

            class FormOptionCreator : Parcelable.Creator<FormOption> {
                // The non-null assertions on id, value and allLabels rely on the writer having
                // stored non-null values; a parcel written in another layout fails here with a
                // NullPointerException.
                override fun createFromParcel(parcel: Parcel): FormOption {
                    return FormOption(
                        id = parcel.readString()!!,
                        value = parcel.readString()!!,
                        label = parcel.readString(),
                        allLabels = parcel.createStringArrayList()!!,
                        isDefault = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<out FormOption?>? {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * value is mutable, while display, isValid and extra are fixed at construction; isValid is
     * three-state, where null means no validity has been recorded.
     */
    data class Answer(
        var value: String,
        val display: String?,
        val isValid: Boolean? = null,
        val extra: Parcelable? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flag: Int) {
            dest.apply {
                writeString(value)
                writeString(display)
                // A null isValid takes one int (0), while a set value takes two ints (the 1 flag,
                // then 1 or 0), so the reader must check the flag before reading the second int.
                if (isValid == null) {
                    writeInt(0)
                } else {
                    writeInt(1) // presence flag
                    writeInt(if (isValid) 1 else 0)
                }
                // extra is read back with Answer's class loader, so the class of whatever
                // Parcelable is stored here must be reachable from that loader.
                writeParcelable(extra, flag)
            }
        }

        companion object {
            @JvmField
            val CREATOR = AnswerCreator()

            class AnswerCreator : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel): Answer? {
                    return Answer(
                        value = parcel.readString()!!,
                        display = parcel.readString(),
                        isValid = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        extra = parcel.readParcelable(Answer::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<out Answer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is id, type name, question, three boolean ints, placeholder, key, option count,
     * each option inline, countryName, additional, extra, and FormFieldCreator reads it back in
     * exactly that order.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.apply {
            writeString(id)
            writeString(type.name)
            writeString(question)
            writeInt(if (isRequired) 1 else 0)
            writeInt(if (isReadOnly) 1 else 0)
            writeInt(if (isDisabled) 1 else 0)
            writeString(placeholder)
            writeString(key)
            // The count comes before the options because they are written inline rather than as a
            // list, and the reader uses it to know how many FormOption records follow.
            writeInt(options.size)
            for (option in options) {
                option.writeToParcel(this, flag)
            }
            writeString(countryName)
            writeParcelable(additional, flag)
            writeParcelable(extra, flag)
        }
    }

    /**
     * All twelve constructor properties take part, so two fields built from the same question but
     * with different read-only states are unequal and become separate map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is FormField)
            return false

        return id == other.id &&
                type == other.type &&
                question == other.question &&
                isRequired == other.isRequired &&
                isReadOnly == other.isReadOnly &&
                isDisabled == other.isDisabled &&
                placeholder == other.placeholder &&
                key == other.key &&
                options == other.options &&
                countryName == other.countryName &&
                additional == other.additional &&
                extra == other.extra
    }

    /**
     * The same twelve properties are folded in the order equals checks them, each step multiplying
     * by 31; null properties add 0 and booleans add 1 or 0, so objects that are equal always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + question.hashCode()
        result = result * 31 + (if (isRequired) 1 else 0)
        result = result * 31 + (if (isReadOnly) 1 else 0)
        result = result * 31 + (if (isDisabled) 1 else 0)
        result = result * 31 + (placeholder?.hashCode() ?: 0)
        result = result * 31 + key.hashCode()
        result = result * 31 + options.hashCode()
        result = result * 31 + (countryName?.hashCode() ?: 0)
        result = result * 31 + (additional?.hashCode() ?: 0)
        result = result * 31 + (extra?.hashCode() ?: 0)
        return result
    }

    /**
     * The output begins with "Form(" rather than the class name, which matters to anything that
     * searches logs for it.
     */
    override fun toString(): String {
        return "Form(id=$id, type=$type, question=$question, " +
                "isRequired=$isRequired, isReadOnly=$isReadOnly, isDisabled=$isDisabled, " +
                "placeholder=$placeholder, key=$key, options=$options, countryName=$countryName, " +
                "additional=$additional, extra=$extra)"
    }

    companion object {
        @JvmField
        val CREATOR = FormFieldCreator()

        class FormFieldCreator : Parcelable.Creator<FormField> {
            override fun createFromParcel(parcel: Parcel): FormField {
                val id = parcel.readString()!!
                // valueOf throws IllegalArgumentException when the stored name is not a current
                // constant, for example after a constant has been renamed.
                val type = FieldType.valueOf(parcel.readString()!!)
                val question = parcel.readString()!!
                val isRequired = parcel.readInt() != 0
                val isReadOnly = parcel.readInt() != 0
                val isDisabled = parcel.readInt() != 0
                val placeholder = parcel.readString()
                val key = parcel.readString()!!
                // This count, written just before the options, sets how many FormOption records
                // are read from the parcel.
                val size = parcel.readInt()

                val options: MutableList<FormOption>

                options = mutableListOf()
                for (i in 0 until size) {
                    options.add(FormOption.CREATOR.createFromParcel(parcel))
                }

                val countryName = parcel.readString()
                // Both nested Parcelables are read with FormField's class loader, in the same
                // order writeToParcel stored them.
                val additional = parcel.readParcelable<Additional>(FormField::class.java.classLoader)
                val extra = parcel.readParcelable<Parcelable>(FormField::class.java.classLoader)

                return FormField(
                    id = id,
                    type = type,
                    question = question,
                    isRequired = isRequired,
                    isReadOnly = isReadOnly,
                    isDisabled = isDisabled,
                    placeholder = placeholder,
                    key = key,
                    options = options,
                    countryName = countryName,
                    additional = additional,
                    extra = extra
                )
            }

            override fun newArray(size: Int): Array<out FormField?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds one field for each customer data rule whose value flag is true, infers the field
         * type from the rule key, and prefills the answer from the customer record or from its
         * key/value metadata. Only the phone value uses user, through resolvePhone. Every
         * generated field is required, and a field is read-only when it already has a value and
         * its key is the login field or "birthday". When isNeedGlobalId is set, an unanswered
         * "Global ID" text field is added.
         */
        fun buildFromRules(
            context: Context,
            input:List<CustomerDataRules>?,
            user: User?,
            customer: ResponseCardDetail.Customer?,
            isNeedGlobalId: Boolean,
            countryName: String?,
            loginBy: String,
            fromRegistration: Boolean = false
        ): Map<FormField, Answer?> {
            val map = mutableMapOf<FormField, Answer?>()
            val inputSanitizer = InputSanitizer(fromRegistration)
            // A null rule flag counts as false. The index comes after filtering, so field ids run
            // 0, 1, 2 over the enabled rules only, and the source rule's position is lost.
            input?.filter {
                it.value ?: false
            }?.forEachIndexed { index,  data ->
                val key = data.key
                // The first matching branch wins, so the fixed keys are checked before the upload
                // and race prefixes; any other key becomes a TextArea.
                val type = when {
                    key.equals("name", true) -> FieldType.Text
                    key.equals("phone", true) -> FieldType.Phone
                    key.equals("email", true) -> FieldType.Email
                    key.equals("birthday", true) -> FieldType.Birthday
                    key.isQuestionText() || key.equals("", true) -> FieldType.Radio
                    key.equals("city", true) -> FieldType.Cities
                    else -> when {
                        key.isUploadKey() ->  FieldType.File
                        key.isRaceKey() -> FieldType.Select
                        else -> FieldType.TextArea
                    }
                }

                // The metadata lookup compares keys exactly, unlike the case-insensitive matching
                // of the fixed keys, so "Address" and "address" find different entries.
                val customerMetaData = customer?.data?.firstOrNull {
                    it.key == key
                }?.value

                // Fixed keys read dedicated customer properties, and only other keys fall back to
                // metadata. The name is passed through the sanitizer, and with no customer every
                // branch yields null.
                val value = when {
                    key.equals("name", true) -> customer?.name?.let { inputSanitizer.sanitize(it) }
                    key.equals("phone", true) -> resolvePhone(user, customer)
                    key.equals("email", true) -> customer?.email
                    key.equals("", true) -> customer?.sex?.lowercase()
                    key.equals("birthday", true) -> customer?.birthday
                    key.equals("city", true) -> customer?.city
                    key.equals("address", true) -> customer?.address
                    key.equals("occupation", true) -> customer?.occupation
                    // A blank metadata value becomes null, so it produces no answer and does not
                    // count as filled for the read-only check.
                    customerMetaData != null -> customerMetaData.nullIfBlank()
                    else -> null
                }

                // Unknown keys are shown as the key itself with the first letter upper-cased using
                // the default locale, so "occupation" becomes "Occupation".
                val keyUpper = labelFor(context, key)
                    .replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }

                // Blank strings count as no value, so a customer field holding spaces neither
                // locks the field nor suppresses its default.
                val hasValue = value != null && value.isNotBlank()

                // Example: when loginBy is "phone" and a phone value exists, the phone field is
                // locked; a birthday field with a value is locked whatever loginBy is.
                val isReadOnly = hasValue && key.isLoginField(loginBy)

                // Only two kinds of field get options here: choice fields built from localized
                // strings and race keys with a fixed list. Every other field has an empty option
                // list, which displayFor and fillDefaults then treat as having no choices.
                val options = when {
                    key.equals("", true) -> {
                        listOf(
                            FormOption(
                                id = "male",
                                value = "male",
                                label = context.getString(2132019167),
                                allLabels = listOf(context.getString(2132019167)),
                                isDefault = value == "male"
                            ),
                            FormOption(
                                id = "female",
                                value = "female",
                                label = context.getString(2132017735),
                                allLabels = listOf(context.getString(2132017735)),
                                isDefault = value == "female"
                            )
                        )
                    }
                    // Radio options are built with isDefault false, so a radio field with no
                    // customer value matching an option gets no answer.
                    type == FieldType.Radio -> {
                        val answerStringFormat = if (key.isPastUseQuestion()) "" else ""
                        val yesOption = context.getLocalizedString(2132019004, answerStringFormat)
                        val noOption = context.getLocalizedString(2132019003, answerStringFormat)

                        listOf(
                            FormOption(
                                id = "yes",
                                value = "yes",
                                label = yesOption,
                                allLabels = listOf(yesOption),
                                isDefault = false
                            ),
                            FormOption(
                                id = "",
                                value = "",
                                label = noOption,
                                allLabels = listOf(noOption),
                                isDefault = false
                            )
                        )
                    }
                    // The race choices are fixed English strings used as id, value and label
                    // alike, so a stored customer value must match one of them exactly to be
                    // recognised.
                    key.isRaceKey() -> listOf("Malay", "Chinese", "Indian/Others", "Non-Malaysian").map {
                        FormOption(
                            id = it,
                            value = it,
                            label = it,
                            allLabels = listOf(it),
                            isDefault = false
                        )
                    }
                    else -> listOf()
                }

                // Radio keeps the value only if an option has exactly that value, and otherwise
                // falls back to the default option. Checkbox keeps the options whose value appears
                // among the ";"-separated parts, in option order: with options a, b, c, the value
                // "c;a" becomes "a;c". An unmatched checkbox value gives "", not null.
                val formContent = when (type) {
                    FieldType.Radio -> {
                        options.firstOrNull {
                            it.value == value
                        }?.value ?: options.firstOrNull {
                            it.isDefault
                        }?.value
                    }
                    FieldType.Checkbox -> {
                        if (value.isNullOrBlank()) {
                            options.filter {
                                it.isDefault
                            }
                        } else {
                            options.filter {
                                value.split(";").contains(it.value)
                            }
                        }.joinToString(";") {
                            it.value
                        }
                    }
                    else -> value
                }

                // The answer is null when there is no content, so the field still appears in the
                // map but has no answer; a non-null answer's display text comes from displayFor
                // for the field's type and options.
                map[FormField(
                    id = index.toString(),
                    type = type,
                    question = keyUpper,
                    isRequired = true,
                    isReadOnly = isReadOnly,
                    isDisabled = false,
                    placeholder = keyUpper,
                    key = key,
                    options = options,
                    additional = null,
                    countryName = countryName
                )] = formContent?.let {
                    Answer(
                        value = it,
                        display = it.displayFor(
                            context,
                            type,
                            options
                        )
                    )
                }
            }
            // The Global ID field is added after the loop and always has a null answer, so the
            // user has to fill it in.
            if (isNeedGlobalId) {
                map[FormField(
                    id = "Global ID",
                    type = FieldType.Text,
                    question = "Global ID",
                    isRequired = true,
                    isReadOnly = false,
                    isDisabled = false,
                    options = listOf(),
                    countryName = countryName,
                    additional = null,
                    key = "Global ID",
                    placeholder = "Global ID"
                )] = null
            }
            return map
        }

        /**
         * Turns task questions into fields ordered by position, choosing Indonesian or English
         * text, and fills each answer from the task's existing submission for that question id. A
         * submission's own question type, when it resolves, overrides the question's type for
         * building the answer but not the field's stored type. Returns an empty map when the
         * response has no questions.
         */
        fun fromTaskDetail(from: TaskDetailResponse, globalReadOnly: Boolean, countryName: String?, context: Context): Map<FormField, Answer?> {
            // Language is taken from the device's default locale here, whereas
            // fromRegistrationForms takes it as a parameter.
            val isIndonesian = DisplayHelper.instance.isIndonesianLanguage(
                Locale.getDefault().displayLanguage)

            // sortedBy is stable, so questions with equal positions keep their response order.
            return from.questions?.sortedBy {
                it.position
            }?.map { q ->
                val labelId = q.labels?.id
                var question = labelId?.label?:""
                var placeholder = labelId?.placeholder?:""
                val key = q.name?:""
                val type = typeOf(q.type, q.name) ?: FieldType.UNDEFINED
                // English text is used whenever the device is not Indonesian or the Indonesian
                // text is blank, and a missing English label gives an empty string.
                if (!isIndonesian || question.isNullOrBlank()) {
                    question = q.labels?.en?.label?:""
                }
                if (!isIndonesian || placeholder.isNullOrBlank()) {
                    placeholder = q.labels?.en?.placeholder?:""
                }
                var isReadOnly = q.isReadonly == true
                val isRequired = q.isRequired == true
                val isDisabled = q.isDisabled == true
                // With globalReadOnly every field is locked. Otherwise a field is locked when it
                // is flagged read-only and already answered, or when it is required and disabled
                // and answered. For example, a read-only but unanswered question stays editable,
                // and a required, disabled, unanswered one stays editable as well.
                if (globalReadOnly) {
                    isReadOnly = true
                } else {
                    val currentAnswer = from.memberActivityMissionTask?.submissions?.firstOrNull {
                        it.questionId == q.id
                    }?.answer
                    val isFilled = currentAnswer != null && currentAnswer.isNotBlank()
                    isReadOnly = if (isReadOnly && isFilled) {
                        true
                    } else if (isRequired && isDisabled) {
                        isFilled
                    } else {
                        false
                    }
                }
                // Each option gets its original index before sorting, so options with equal
                // positions keep their response order through the index tie-breaker.
                val options = q.options?.mapIndexed { index, option ->
                    option.withIndex(index)
                }?.sortedWith(
                    compareBy<TaskDetailResponse.Question.Option>({ it.position }, { it.index })
                )?.map {
                    // Both language labels are kept with nulls dropped; when neither exists, the
                    // raw value becomes the only label, so later label matching always has at
                    // least one entry.
                    val allLabels = mutableListOf<String?>(
                        it.label?.id?.label, it.label?.en?.label
                    ).filterNotNull().toMutableList()
                    if (allLabels.isEmpty()) {
                        allLabels.add(it.value)
                    }
                    FormOption(
                        id = it.id,
                        value = it.value,
                        label = (if (isIndonesian) it.label?.id?.label else it.label?.en?.label) ?: it.value,
                        allLabels = allLabels,
                        isDefault = it.isDefault?:false
                    )
                }?:listOf()
                FormField(
                    id = q.id,
                    type = type,
                    question = question?:"",
                    isRequired = isRequired,
                    isReadOnly = isReadOnly,
                    isDisabled = isDisabled,
                    placeholder = placeholder,
                    key = key,
                    options = options,
                    countryName = countryName,
                    additional = q.additional
                )
            }?.associateBy {
                // Each field becomes its own key; if two questions produce equal fields, only the
                // last one remains in the map.
                it
            }?.mapValues {
                // The submission is found again by question id because mapValues only sees the
                // built field, not the source question.
                val inputType = from.memberActivityMissionTask?.submissions?.firstOrNull { submission ->
                    submission.questionId == it.key.id
                }
                // typeOf returns null for a blank type string, in which case the field's own type
                // decides how the answer is built.
                val type = typeOf(inputType?.questionType, inputType?.questionText) ?: it.key.type
                val value = inputType?.answer
                val formContent = when (type) {
                    FieldType.Radio -> {
                        it.key.options.firstOrNull {
                            it.value == value
                        }?.value?:it.key.options.firstOrNull {
                            it.isDefault
                        }?.value
                    }
                    FieldType.Checkbox -> {
                        if (value.isNullOrBlank()) {
                            it.key.options.filter {
                                it.isDefault
                            }
                        } else {
                            it.key.options.filter {
                                value.split(";").contains(it.value) }
                        }.joinToString(";") {
                            it.value
                        }
                    }
                    else -> value
                }

                formContent?.let { content ->
                    Answer(
                        value = content,
                        display = content.displayFor(
                            context,
                            type,
                            it.key.options
                        )
                    )
                }
            }?:mapOf()
        }

        /**
         * Builds survey fields from a privilege. It throws IllegalStateException when the
         * privilege is null or has neither survey flag. Answers come only from option defaults,
         * never from earlier submissions.
         */
        fun mapSurveyAnswers(
            privilege: PrivilegeDetail?,
            countryName: String?
        ): Map<FormField, Answer?> {
            return if (privilege == null) {
                throw IllegalStateException("doesn't have any survey")
            } else if (privilege.hasSurvey || privilege.hasSurveyTemplate) {
                privilege.surveyQuestions?.map {
                    // The question text serves as both label and key. Option ids and values come
                    // from toString on the option value, so a null value becomes the text "null"
                    // while its label stays null.
                    FormField(
                        id = it.id,
                        type = typeOf(it.type, it.question) ?: FieldType.UNDEFINED,
                        question = it.question ?: "",
                        isRequired = it.isRequired ?: false,
                        isReadOnly = it.isReadonly == true,
                        isDisabled = it.isDisabled == true,
                        placeholder = it.placeholder ?: "",
                        key = it.question ?: "",
                        options = it.options?.map { op ->
                            FormOption(
                                id = op.value.toString(),
                                value = op.value.toString(),
                                label = op.value,
                                allLabels = listOf(op.value ?: ""),
                                isDefault = op.isDefault == true
                            )
                        } ?: listOf(),
                        countryName = countryName,
                        additional = it.additional
                    )
                }?.associateBy {
                    it
                }?.mapValues {
                    // Only radio and checkbox fields can get a starting answer here; every other
                    // type starts unanswered.
                    val formContent = when(it.key.type) {
                        FieldType.Radio -> {
                            it.key.options.find {
                                it.isDefault
                            }?.value
                        }
                        FieldType.Checkbox -> {
                            it.key.options.filter {
                                it.isDefault
                            }.joinToString(";") {
                                it.value
                            }
                        }
                        else -> {
                            null
                        }
                    }
                    // A blank result, such as a checkbox with no defaults giving "", becomes a
                    // null answer; otherwise value and display are the same raw text.
                    if (formContent.isNullOrBlank()) null else Answer(formContent, formContent)
                }?: mapOf()
            } else {
                throw IllegalStateException("doesn't have any survey")
            }
        }

        /**
         * No customer is passed, so the only value that can be prefilled is the user's email when
         * loginBy is "email"; the phone lookup gets neither a customer nor the force flag and
         * yields null.
         */
        fun fromMembershipForm(
            prireTraFormResponse: PrireTraFormResponse,
            user: User?,
            isNeedGlobalId: Boolean,
            language: String,
            countryName: String?,
            loginBy: String,
            context: Context
        ):Map<FormField, Answer?> {
            return (prireTraFormResponse.data.registrationForms?:listOf())
                .fromRegistrationForms(user, null, isNeedGlobalId, language, countryName, loginBy, context = context)
        }

        /**
         * Converts registration forms into fields ordered by position, using the language
         * parameter for labels and options. Values come from the customer, with the user as a
         * fallback for email on email login and for phone when forceDataFromUser is set.
         * setFormReadOnly chooses between computed locking and the form's own read-only flag.
         */
        fun List<RegistrationForm>.fromRegistrationForms(user: User?, customer: ResponseCardDetail.Customer?, isNeedGlobalId: Boolean, language: String, countryName: String?, loginBy: String, setFormReadOnly: Boolean = true, context: Context, forceDataFromUser: Boolean = false): Map<FormField, Answer?> {
            val map = mutableMapOf<FormField, Answer?>()
            val isEmailLogin = loginBy == "email"
            val inputSanitizer = InputSanitizer(true)
            // Each form is copied with its list index before sorting, so forms with equal
            // positions keep their input order.
            mapIndexed { index,  form ->
                form.copy(index = index)
            }.sortedWith(
                compareBy<RegistrationForm>({ it.position }, { it.index })
            ).forEach {
                // isIndonesian depends only on the language parameter, so it gives the same result
                // for every form.
                val isIndonesian = DisplayHelper.instance.isIndonesianLanguage(language)
                val key = it.name
                val type = typeOf(it.type, it.name) ?: FieldType.UNDEFINED
                val customerMetaData = customer?.data?.firstOrNull {
                        customerData ->
                    customerData.key == key
                }?.value
                val value = when {
                    key.equals("name", true) -> customer?.name?.let { inputSanitizer.sanitize(it) }
                    // The phone value is normalised by resolvePhone; with forceDataFromUser the
                    // user's phone is used when the customer has none.
                    key.equals("phone", true) || it.type?.equals("", true) == true -> resolvePhone(user, customer, forceDataFromUser)
                    // On email login a missing customer email falls back to the user's email;
                    // otherwise only the customer email is used.
                    key.equals("email", true) -> if (isEmailLogin) customer?.email?:user?.email else customer?.email
                    key.equals("", true) -> customer?.sex?.lowercase()
                    key.equals("birthday", true) -> customer?.birthday
                    key.equals("city", true) -> customer?.city
                    key.equals("address", true) -> customer?.address
                    key.equals("occupation", true) -> customer?.occupation
                    else -> customerMetaData
                }
                val hasValue = value != null && value.isNotBlank()
                // When locking is computed, a field is read-only only if it has a value and is the
                // login field, the birthday field, flagged read-only, or both required and
                // disabled. Without computed locking, the server flag is used whether or not a
                // value exists.
                val isReadOnly = if (setFormReadOnly) {
                    ((key.isLoginField(loginBy) || it.isReadOnly) && hasValue) || (it.isRequired && it.isDisabled && hasValue)
                } else {
                    it.isReadOnly
                }
                val formContent = when (type) {
                    FieldType.Radio -> {
                        it.options?.firstOrNull {
                            it.value == value
                        }?.value?:it.options?.firstOrNull {
                            it.isDefault == true
                        }?.value
                    }
                    FieldType.Checkbox -> {
                        if (value.isNullOrBlank()) {
                            it.options?.filter {
                                it.isDefault == true
                            }
                        } else {
                            it.options?.filter {
                                value.split(";").contains(it.value) }
                        }?.joinToString(";") {
                            it.value
                        }
                    }
                    else -> value
                }
                // Missing translated labels and placeholders fall back to the raw field name.
                val formName = (if (isIndonesian) it.label?.id?.label else it.label?.en?.label)?:key
                val placeholder = (if (isIndonesian) it.label?.id?.placeHolder else it.label?.en?.placeHolder)?:key
                val options = it.options?.mapIndexed { index, option ->
                    option.copy(index = index)
                }?.sortedWith(
                    compareBy<RegistrationForm.Option>({ it.position }, { it.index })
                )?.map { item ->
                    val allLabels = mutableListOf<String?>(
                        item.label?.id?.label, item.label?.en?.label
                    ).filterNotNull().toMutableList()
                    if (allLabels.isEmpty()) {
                        allLabels.add(item.value)
                    }
                    FormOption(
                        id = item.id,
                        value = item.value,
                        label = (if (isIndonesian) item.label?.id?.label else item.label?.en?.label) ?: item.value,
                        allLabels = allLabels,
                        isDefault = item.isDefault?:false
                    )
                }?: listOf()
                // The answer is null when no content was found; for non-choice fields a blank
                // value still yields an Answer, because only null is skipped here.
                map[FormField(
                    id = it.id,
                    type = type,
                    question = formName,
                    isRequired = it.isRequired,
                    isReadOnly = isReadOnly,
                    isDisabled = it.isDisabled,
                    placeholder = placeholder,
                    key = key,
                    options = options,
                    additional = it.additional,
                    countryName = countryName
                )] =  formContent?.let { content ->
                    Answer(
                        value = content,
                        display = content.displayFor(
                            context,
                            type,
                            options
                        )
                    )
                }
            }
            // Added last, with a fixed id and key and no answer.
            if (isNeedGlobalId) {
                map[FormField(
                    id = "Global ID",
                    type = FieldType.Text,
                    question = "Global ID",
                    isRequired = true,
                    isReadOnly = false,
                    isDisabled = false,
                    options = listOf(),
                    countryName = countryName,
                    additional = null,
                    key = "Global ID",
                    placeholder = "Global ID"
                )] = null
            }
            return map
        }

        /**
         * Overwrites answers in forms with identity-card values chosen by field key, matches radio
         * values by value or label, and recomputes each field's read-only flag on the existing
         * FormField instances. When ocr is null, existing answers are kept, but the read-only
         * flags are still recomputed.
         */
        fun prefillFromIdentityCard(
            forms: Map<FormField, Answer?>,
            currentAnswers: Map<FormField, Answer?>,
            ocr: OcrIdentityCardResponse.Data?,
            identityCardImage: String?,
            phoneNumberFormAnswer: String?,
            loginBy: String,
            context: Context
        ): Map<FormField, Answer?> {
            val inputSanitizer = InputSanitizer(true)
            return forms.mapValues {
                val formAnswer = it.value
                val prefillValue = when {
                    // With no OCR data, the current answer's value is re-run through the choice
                    // matching below, so radio and checkbox answers can be normalised or replaced
                    // by defaults.
                    ocr == null -> formAnswer?.value
                    it.key.key.equals("name", true) -> {
                        ocr.name?.let { name ->
                            inputSanitizer.sanitize(
                                name
                            )
                        }
                    }
                    it.key.key.equals("", true) -> ocr.sex?.lowercase()
                    // Birthday is taken from OCR only when the field is empty; a filled birthday
                    // falls through to null, so its existing answer is kept.
                    it.key.key.equals("birthday", true) && formAnswer?.value.isNullOrBlank() -> ocr.birthday
                    it.key.key.equals("city", true) -> ocr.city
                    it.key.key.equals("province", true) -> ocr.province
                    it.key.key.equals("suburb", true) -> ocr.suburb
                    it.key.key.equals("area", true) -> ocr.area
                    it.key.key.equals("address", true) -> ocr.address
                    it.key.key.equals("job", true) -> ocr.job
                    it.key.key.equals("religion", true) -> ocr.religion
                    it.key.key.equals("marital", true) -> ocr.marital
                    it.key.key.equals("nationality", true) -> ocr.nationality
                    it.key.key.equals("", true) -> ocr.rtrw
                    it.key.key.equals("birthPlace", true) -> ocr.birthdayPlace
                    it.key.key.equals("", true) -> ocr.nik
                    // KTP matching is by field type rather than key, so any field of that type
                    // gets the image reference whatever its key.
                    it.key.type == FieldType.KTP -> identityCardImage
                    it.key.key.equals("phone", true) -> phoneNumberFormAnswer
                    else -> null
                }
                // Radio tries an exact value match, then a case-insensitive match against any
                // label, so OCR text "MALE" can select an option labelled "Male", and finally
                // falls back to the default option.
                val value = when(it.key.type) {
                    FieldType.Radio -> {
                        it.key.options.firstOrNull { option ->
                            option.value == prefillValue
                        }?.value?: it.key.options.firstOrNull {
                            option -> option.allLabels.any { label ->
                                label.equals(prefillValue, true)
                            }
                        }?.value?:it.key.options.firstOrNull {
                            it.isDefault
                        }?.value
                    }
                    FieldType.Checkbox -> {
                        if (prefillValue.isNullOrBlank()) {
                            it.key.options.filter {
                                it.isDefault
                            }
                        } else {
                            it.key.options.filter {
                                prefillValue.split(";").contains(it.value) }
                        }.joinToString(";") {
                            it.value
                        }
                    }
                    else -> prefillValue
                }
                val isValueValid = if (it.key.key.equals("", true)) {
                    prefillValue ?: formAnswer?.value != null
                } else if (prefillValue.isNullOrBlank()) {
                    formAnswer != null && formAnswer.value.isNotBlank()
                } else {
                    true
                }
                // This changes isReadOnly on the FormField instances that are keys of forms, so
                // callers holding those maps see the new flags. A field becomes locked only when
                // its value is judged valid and it is the login field, birthday, already
                // read-only, or both required and disabled.
                it.key.isReadOnly = (it.key.key.isLoginField(loginBy) || it.key.isReadOnly) && isValueValid
                        || (it.key.isRequired && it.key.isDisabled && isValueValid)
                // A blank prefill keeps the previous answer, which may be null, instead of
                // clearing it.
                if (value.isNullOrBlank())
                    formAnswer
                else Answer(
                    value = value,
                    display = value.displayFor(
                        context,
                        it.key.type,
                        it.key.options
                    )
                )
            }
        }

        /**
         * Returns the customer's phone, or the user's phone when forced, rewritten to start with
         * "+" and the dial code for the user's country. The dial code comes from
         * PhoneNumberUtils2.getDialCodeForCountry.
         */
        private fun resolvePhone(
            user: User?,
            customer: ResponseCardDetail.Customer?,
            forceDataFromUser: Boolean = false
        ): String? {
            // The user's phone is used only when the customer has none and forceDataFromUser is
            // true.
            val phoneNumber = customer?.phone?:if (forceDataFromUser) user?.phone else null
            val countryCode = user?.countryCode
            // Without a phone or a country code the value is returned unchanged, including a blank
            // string.
            return if (phoneNumber.isNullOrBlank() || countryCode.isNullOrBlank()) phoneNumber else {
                val phoneString = if (phoneNumber.contains("+")) phoneNumber else "+$phoneNumber"
                val country = "+${PhoneNumberUtils2.getDialCodeForCountry(countryCode)}"
                // The dial code is looked for anywhere in the string, not only at the start. When
                // it is absent, the same number of leading characters as the dial code text is
                // replaced by it.
                if (phoneString.contains(country)) phoneString else {
                    val number = phoneString.substring(country.length, phoneString.length)
                    "$country$number"
                }
            }
        }

        /**
         * Returns null for a missing or blank type, so callers can choose their own fallback. A
         * few server names map to other constants, and any other name matches an enum constant
         * ignoring case, otherwise UNDEFINED. The birthday check on the question runs before the
         * name match, so type "text" with question "Your birthday" becomes Birthday.
         */
        fun typeOf(typeStr: String?, question: String?): FieldType? {
            if (!typeStr.isNullOrBlank()) {
                return when {
                    typeStr.equals("city", true) -> FieldType.Cities
                    typeStr.equals("snapreceipt", true) -> FieldType.Image
                    typeStr.equals("heremap", true) -> FieldType.Location
                    typeStr.equals("", true) -> FieldType.KTP
                    question.isBirthdayQuestion() -> FieldType.Birthday
                    else -> {
                        FieldType.values().firstOrNull {
                            it.name.equals(typeStr, true)
                        }?: FieldType.UNDEFINED
                    }
                }
            }
            return null
        }

        /**
         * Keys without a fixed string resource are returned as is, and buildFromRules then
         * capitalises them.
         */
        private fun labelFor(context: Context, key: String): String {
            return when {
                key.equals("name", true) -> context.getString(2132019359) // R.string.name
                key.equals("email", true) -> context.getString(2132017589) // R.string.email
                key.equals("birthday", true) -> context.getString(2132017253) // R.string.birthday
                key.equals("phone", true) -> context.getString(2132019471) // R.string.phone_number
                key.equals("city", true) -> context.getString(2132017434) // R.string.city_hint
                key.equals("", true) -> context.getString(2132017924) // R.string.gender
                else -> key
            }
        }

        /**
         * Lower-cases with the default locale before the prefix check, and a null string gives
         * false.
         */
        private fun String?.isHaveYouEverQuestion(): Boolean {
            return this?.lowercase(Locale.getDefault())?.startsWith("have you ever")?:false
        }
        private fun String?.isPastUseQuestion(): Boolean {
            return this?.lowercase(Locale.getDefault())?.startsWith("apakah anda")?:false
                    || this?.lowercase(Locale.getDefault())?.startsWith("kamu pernah")?:false
        }

        /**
         * The prefix check ignores case, so "UploadKTP" and "upload_id" both count, and null gives
         * false.
         */
        private fun String?.isUploadKey(): Boolean {
            return this?.startsWith("upload", true)?:false
        }

        /**
         * Same case-insensitive prefix rule as isUploadKey, for keys beginning with "race".
         */
        private fun String?.isRaceKey(): Boolean {
            return this?.startsWith("race", true)?:false
        }

        private fun String?.isQuestionText(): Boolean {
            return this.isHaveYouEverQuestion() || this.isPastUseQuestion()
        }

        /**
         * Birthday always counts as a login field, so a filled birthday locks wherever this check
         * is used.
         */
        private fun String.isLoginField(loginBy: String): Boolean {
            return this.equals(loginBy, true)
                    || this.equals("birthday", true)
        }

        /**
         * Matches anywhere in the text ignoring case, with optional whitespace inside the
         * Indonesian phrase and the spaced English form, so "Tanggal  Lahir" and "Birth Day"
         * match; null gives false.
         */
        private fun String?.isBirthdayQuestion(): Boolean {
            return listOfNotNull(this).any {
                Regex("birthday|tanggal\\s*lahir|birth\\s*day", RegexOption.IGNORE_CASE).containsMatchIn(it)
            }
        }

        /**
         * Chooses the text shown for a stored answer value according to the field type, and
         * returns the value itself for types without a special rule.
         */
        private fun String?.displayFor(
            context: Context,
            type: FieldType,
            options: List<FormOption>
        ): String? {
            return when(type) {
                FieldType.DatePicker,
                FieldType.DateRange,
                FieldType.TimePicker,
                FieldType.DateTimePicker -> {
                    // An unparseable date string is shown as it is, because a null from formatDate
                    // falls back to the original value.
                    this?.let { formatDate(context, type, it) }?:this
                }
                // Only the last "/" segment is shown, so "a/b/c.jpg" displays as "c.jpg" and a
                // value without "/" is shown whole.
                FieldType.File, FieldType.TakePhoto -> {
                    this?.split("/")?.last()
                }
                // The value is a star count: the option whose value is that number is used first,
                // then the option at position count minus one. For example, "3" shows the label of
                // option "3", or of the third option if none has value "3"; a zero or non-numeric
                // value shows "".
                FieldType.Star -> {
                    val selectedStars = this?.toIntOrNull()?:0
                    if (selectedStars > 0) {
                        options.firstOrNull {
                            it.value == selectedStars.toString()
                        }?.label?: options.getOrNull(selectedStars - 1)?.label
                    } else ""
                }
                FieldType.Location -> {
                    val coordinateMap = this?.split(*charArrayOf())
                    if (coordinateMap?.size?:0 >= 3)
                        coordinateMap?.get(2)
                    else
                        this
                }
                else -> this
            }
        }

        /**
         * Parses the stored value with a fixed input pattern for each type and re-formats it for
         * display. It returns null when parsing fails or the type is not a date or time type. Date
         * and DateRange both read year-month-day and show day, short month and year.
         */
        fun formatDate(context: Context, type: FieldType, dateString: String) : String? {
            return when(type) {
                FieldType.DatePicker,
                FieldType.DateRange -> {
                    com.soywiz.klock.DateFormat("yyyy-MM-dd").tryParse(
                        dateString, false
                    )?.format(com.soywiz.klock.DateFormat("dd MMM yyyy"))
                }
                FieldType.TimePicker -> {
                    val date = com.soywiz.klock.DateFormat("").tryParse(
                        dateString, false
                    )
                    // The 12- or 24-hour choice follows the device's system setting, read through
                    // android.text.format.DateFormat, not the klock class used for parsing.
                    val is24 = DateFormat.is24HourFormat(context)
                    date?.format(
                        if (is24) com.soywiz.klock.DateFormat("") else com.soywiz.klock.DateFormat("")
                    )?.cleanText()
                }
                // The input must contain both date and minutes; a date-only string fails to parse
                // and returns null.
                FieldType.DateTimePicker -> {
                    val date = com.soywiz.klock.DateFormat("yyyy-MM-dd HH:mm").tryParse(
                        dateString, false
                    )
                    val is24 = DateFormat.is24HourFormat(context)
                    date?.format(
                        if (is24) com.soywiz.klock.DateFormat("dd MMM yyyy HH:mm") else com.soywiz.klock.DateFormat("dd MMM yyyy hh:mm a")
                    )?.cleanText()
                }
                else -> null
            }
        }

        private fun String.cleanText(): String {
            val regex = "".toRegex()
            return regex.replace(this) { "" }
        }
    }

}

/**
 * Gives each field that has no answer yet its default: the default option (radio, select) or the
 * default options joined with ";" (checkbox). Fields without a default stay unanswered.
 */
fun MutableMap<FormField, FormField.Answer?>.fillDefaults(): MutableMap<FormField, FormField.Answer?> {
    // Only values of keys already in the map are replaced, and the map gets no new keys.
    for ((field, answer) in this) {
        if (answer != null) continue
        val defaults = field.options.filter { it.isDefault }
        if (defaults.isEmpty()) continue
        // For any non-checkbox type, including types other than radio and select, only the first
        // default option is used, even if several are marked default.
        val value = if (field.type == FormField.FieldType.Checkbox) defaults.joinToString(";") { it.value } else defaults.first().value
        // Value and display use different separators: defaults labelled "Red" and "Blue" with
        // values "red" and "blue" give value "red;blue" and display "Red, Blue", and an option
        // without a label shows its value.
        val display = if (field.type == FormField.FieldType.Checkbox) defaults.joinToString(", ") { it.label ?: it.value } else defaults.first().label
        this[field] = FormField.Answer(value, display)
    }
    // The same map is returned so the call can be chained.
    return this
}
