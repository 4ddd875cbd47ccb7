/*
 * Uppercases a regex match using the device locale, so ab becomes AB, and the result can differ
 * between locales.
 */
package app.sorting

import java.util.Locale

object UpperCaseValue : (MatchResult) -> CharSequence {
    override fun invoke(it: MatchResult): CharSequence {
        return it.value.uppercase(Locale.getDefault())
    }
}
