package com.eldarel.catalog.ui.checkout

import androidx.activity.result.ActivityResultCallback

// No-op result callback
internal object NoOpResultCallback : ActivityResultCallback<Void?> {
    /**
     * Discards every result, null included, so returning triggers nothing.
     */
    override fun onActivityResult(result: Void?) {
        // No operation
    }
}
