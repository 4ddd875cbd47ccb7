/*
 * Forwards amount edits to the view model, keeping the caret in place.
 */
package com.eldarel.catalog.ui.checkout

import app.ui.binding.VoucherFormBinding

internal class TextChangeHandler(
    private val binding: VoucherFormBinding,
    private val fragment: CheckoutFragment
) : Function1<CharSequence, Unit> {
    override fun invoke(it: CharSequence) {
        val s = it.toString()
        // Read before the view model call, which may reset the caret.
        val cursorPosition = binding.amountEditText.selectionStart
        fragment.viewModel.onAmountTextChanged(s)
        binding.amountEditText.setSelection(cursorPosition)
    }
}
