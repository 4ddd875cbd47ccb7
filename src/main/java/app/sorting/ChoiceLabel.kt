/*
 * A label function that shows a form option as its raw value.
 */
package app.sorting

object ChoiceLabel : (FormField.FormOption) -> CharSequence {
    override fun invoke(it: FormField.FormOption): CharSequence {
        return it.value
    }
}
