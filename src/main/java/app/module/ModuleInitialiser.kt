/*
 * Declares one hook that sets up a module given an Android Context.
 */
package app.module

import android.content.Context

interface ModuleInitialiser {
    fun initialiseModule(context: Context)
}
