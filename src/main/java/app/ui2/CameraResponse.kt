/*
 * Holds one optional Uri, null by default, as an immutable value.
 */
package app.ui2

import android.net.Uri

data class CameraResponse(
    val uri: Uri? = null,
)
