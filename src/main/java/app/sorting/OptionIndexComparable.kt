/*
 * A sort key selector that returns a registration option's index, which may be null.
 */
package app.sorting

import com.eldarel.common.model.network.response.RegistrationForm

object OptionIndexComparable : (RegistrationForm.Option) -> Comparable<*>? {
    override fun invoke(it: RegistrationForm.Option): Comparable<*>? {
        return it.index
    }
}
