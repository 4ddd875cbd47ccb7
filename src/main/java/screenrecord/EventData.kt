package screenrecord

import android.content.Context
import android.content.Intent

/**
 * Holds the data passed to an event handler.
 */
class EventData(
    val context: Context?,
    val resultOk: Int?,
    val mediaProjectionIntent: Intent?,
    val isSent: Boolean?
)
