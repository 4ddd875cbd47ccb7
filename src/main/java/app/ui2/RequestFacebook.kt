/*
 * Carries a content string together with an optional Bundle of extras.
 */
package app.ui2

import android.os.Bundle

data class RequestFacebook(
    val content: String,
    val extras: Bundle?
)
