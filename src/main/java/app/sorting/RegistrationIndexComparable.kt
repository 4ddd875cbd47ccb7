/*
 * A sort key selector that returns a registration form's index, which may be null.
 */
package app.sorting

import com.eldarel.common.model.network.response.RegistrationForm

object RegistrationIndexComparable : (RegistrationForm) -> Comparable<*>? {
    override fun invoke(it: RegistrationForm): Comparable<*>? {
        return it.index
    }
}
