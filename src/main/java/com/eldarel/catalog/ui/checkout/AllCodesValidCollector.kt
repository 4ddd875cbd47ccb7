/*
 * Emits, for each field list, whether every value has six or more characters; an empty list yields
 * true.
 */
package com.eldarel.catalog.ui.checkout

import app.fields.CustomField
import kotlinx.coroutines.flow.FlowCollector

class AllCodesValidCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<CustomField>> {
    override suspend fun emit(value: List<CustomField>) {
        collector.emit(value.all { it.value.length >= 6 })
    }
}
