/*
 * Shows a registration option's English label text, or its value when any part of that label is
 * missing.
 */
package app.sorting

import com.eldarel.common.model.network.response.RegistrationForm

object OptionLabel : (RegistrationForm.Option) -> CharSequence {
    override fun invoke(it: RegistrationForm.Option): CharSequence {
        return it.label?.en?.label ?: it.value
    }
}
