package app.sorting

import java.util.Locale
import kotlin.text.h_2

object UpperCaseValue : (h_2) -> CharSequence {
    override fun invoke(it: h_2): CharSequence {
        return it.value.uppercase(Locale.getDefault())
    }
}
