/*
 * Maps a FormField option to its value string, unchanged, as display text.
 */
package app.sorting

object ItemKeyLabel : (FormField.FormOption) -> CharSequence {
    override fun invoke(it: FormField.FormOption): CharSequence {
        return it.value
    }
}
