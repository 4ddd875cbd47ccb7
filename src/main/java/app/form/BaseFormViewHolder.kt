/*
 * Base for form row holders: it carries the answer callback and makes subclasses bind a field, its
 * last answer and an error.
 */
package app.form

import adapter.BaseViewHolder
import android.view.View
import app.sorting.FormField

abstract class BaseFormViewHolder(
    val onAnswer: (FormField, FormField.Answer?) -> Unit,
    view: View,
) : BaseViewHolder<FormField>(view) {

    abstract fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?)
}
