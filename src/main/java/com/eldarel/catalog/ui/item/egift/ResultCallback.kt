package com.eldarel.catalog.ui.item.egift

import androidx.activity.result.ActivityResultCallback

/**
 * Ignores the activity result.
 */
internal object ResultCallback : ActivityResultCallback<Void?> {

    /**
     * The result type is Void, so there is no value to handle.
     */
    override fun onActivityResult(result: Void?) {
        // do nothing
    }
}
