/*
 * A present value checks buttonFour and enables buttonOne, and a null value unchecks and disables
 * them.
 */
package delivery.history

import app.ui.binding2.RefreshListBinding2

internal class IndexEnabledCollector(
    private val binding: RefreshListBinding2
) : suspend (Int?) -> Unit {
    override suspend fun invoke(value: Int?) {
        binding.buttonFour.isChecked = value != null
        binding.buttonOne.isEnabled = value != null
    }
}
