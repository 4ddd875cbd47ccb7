/*
 * Rebuilds the form's custom-field container from a list on each invocation, routing every field's
 * edits to the fragment's view model under that field's key.
 */
package com.eldarel.catalog.ui.checkout

import app.fields.CustomField
import app.ui.binding.VoucherFormBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

internal class CustomFieldsObserver(
    private val binding: VoucherFormBinding,
    private val fragment: CheckoutFragment
) : Function1<List<CustomField>?, Unit> {

    override fun invoke(list: List<CustomField>?) {
        renderCustomFields(list)
    }

    private fun renderCustomFields(items: List<CustomField>?) {
        if (!items.isNullOrEmpty()) {
            // Clearing first stops repeated calls from stacking rows; with the leading divider,
            // three fields yield four child views.
            binding.llCustomFields.removeAllViews()

            binding.llCustomFields.show()
            binding.llCustomFields.addView(fragment.createDividerView(fragment.requireContext(), 0))

            items.forEach { field ->
                binding.llCustomFields.addView(
                    fragment.createFieldItem(field) { value -> fragment.viewModel.updateCustomField(field.key, value) }
                )
            }
        } else {
            // Null and empty lists both leave the container empty and hidden.
            binding.llCustomFields.removeAllViews().also { binding.llCustomFields.hide() }
        }
    }
}
