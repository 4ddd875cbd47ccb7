/*
 * Contract for setting up a module from an Android Context.
 */
package app.module2

import android.content.Context

interface ModuleInitializer {
    fun initialiseModule(context: Context)
}
