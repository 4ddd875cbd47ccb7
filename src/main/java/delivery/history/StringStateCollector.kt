/*
 * Marks buttonThree checked while a label is present and unchecked when the label is null.
 */
package delivery.history

import app.ui.binding2.RefreshListBinding2

internal class StringStateCollector(
    private val binding: RefreshListBinding2
) : suspend (String?) -> Unit {
    override suspend fun invoke(label: String?) {
        binding.buttonThree.isChecked = label != null
    }
}
