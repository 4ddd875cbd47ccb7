/*
 * Pairs a flow-to-flag map with a flag, in the shape StateEmitter consumes.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.Flow

class CombineStateSuspend {
    fun combine(
        t: Map<Flow<Boolean>, Boolean>,
        u: Boolean,
    ) = (t to u)

}
