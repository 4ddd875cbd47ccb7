package formatting

import app.catalog.formatDuration

/**
 * A countdown label such as "00 : 30", without the hour part when showHour is false and no hours
 * are left.
 */
fun formatCountdown(timeInMillis: Long, showHour: Boolean): String =
    formatDuration(timeInMillis, showEmptyHour = showHour)
