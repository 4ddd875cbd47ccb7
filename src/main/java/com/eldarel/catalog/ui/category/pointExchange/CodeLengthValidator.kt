/*
 * Pairs a fee display with a flag that is true only when no custom field value is shorter than six
 * characters.
 */
package com.eldarel.catalog.ui.category.pointExchange

import app.fields.CustomField

internal class CodeLengthValidator : (DetailFormViewModel.FeeDisplay?, List<CustomField>?) -> DetailFormViewModel.DisplayInfo {

    override fun invoke(fee: DetailFormViewModel.FeeDisplay?, fields: List<CustomField>?): DetailFormViewModel.DisplayInfo {
        // A null field list counts as valid.
        val shortField = fields?.firstOrNull { field -> field.value.length < 6 }
        return DetailFormViewModel.DisplayInfo(fee, shortField == null)
    }
}
