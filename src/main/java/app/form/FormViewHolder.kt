/*
 * Form row holder that keeps the current field-answer pair and sends bindModel to applyAnswer with
 * no top answer, which subclasses implement.
 */
package app.form

import android.view.View
import app.sorting.FormField

abstract class FormViewHolder(onAnswer: (FormField, FormField.Answer?) -> Unit, view: View) : BaseFormViewHolder(onAnswer, view) {
    var answerHistory: List<Pair<FormField, FormField.Answer?>>? = null

    private var currentAnswer: Pair<FormField, FormField.Answer?>? = null

    protected fun getCurrentAnswer() = currentAnswer

    /**
     * Open, unlike updateCurrentAnswer, so subclasses can react when the pair is set from outside;
     * the protected updater only stores it.
     */
    open fun setCurrentAnswer(newAnswer: Pair<FormField, FormField.Answer?>?) {
        this.currentAnswer = newAnswer
    }

    protected fun updateCurrentAnswer(currentAnswer: Pair<FormField, FormField.Answer?>?) {
        this.currentAnswer = currentAnswer
    }

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {
        applyAnswer(model, lastAnswer, error, null)
    }

    abstract fun applyAnswer(model: FormField, lastAnswer: FormField.Answer?, error: String?, topAnswer: Pair<FormField, FormField.Answer?>?)

}
