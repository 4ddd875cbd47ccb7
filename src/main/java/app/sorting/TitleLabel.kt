/*
 * Gives a FormField option's value, unchanged, as its title text.
 */
package app.sorting

object TitleLabel : (FormField.FormOption) -> CharSequence {
    override fun invoke(it: FormField.FormOption): CharSequence {
        return it.value
    }
}
