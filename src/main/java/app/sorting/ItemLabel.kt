/*
 * Turns a FormField option into display text by returning its value.
 */
package app.sorting

object ItemLabel : (FormField.FormOption) -> CharSequence {
    override fun invoke(it: FormField.FormOption): CharSequence {
        return it.value
    }
}
