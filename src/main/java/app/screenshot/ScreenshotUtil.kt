/*
 * Extension mapping a log's type string to an Int id through LogRegistry's shared instance.
 */
package app.screenshot

import app.logging.LogRegistry

fun ScreenshotLog.lookupName(): Int =
    LogRegistry.getInstance().idFor(getLogType())
