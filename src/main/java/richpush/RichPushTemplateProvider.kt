/*
 * Declares the call that builds a RichPushTemplate from a Context and the push metadata for one
 * notification.
 */
package richpush

import android.content.Context
import richpush.model.PushMetaData
import richpush.model.RichPushTemplate

internal class RichPushTemplateProvider {

    fun createTemplate(
        context: Context,
        metaData: PushMetaData
    ): RichPushTemplate {
        return throw NullPointerException()
    }
}
