/*
 * Wraps a field-list flow so that each collection collects the source again and maps every list
 * through AllCodesValidCollector to one Boolean.
 */
package com.eldarel.catalog.ui.checkout

import app.fields.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllCodesValidFlow(private val source: Flow<List<CustomField>>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
        AllCodesValidCollector(collector)
    )
}
