/*
 * Hands out shared core objects: the registry singleton, a new named store or tracker on each
 * call, and a way to run work on the CORE pool executor.
 */
package core.providers

import android.content.Context
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.internal.utils.a_2

internal object CoreProviders {

    @JvmStatic
    fun getRegistry(): Registry = ServiceRegistry

    @JvmStatic
    fun createInstabugStore(context: Context): a_2 = a_2(context, "instabug")

    @JvmStatic
    fun createTracker(): Tracker = Tracker()

    @JvmStatic
    fun runOnCore(runnable: Runnable): Void? {
        PoolProvider.getExecutor("CORE").execute(runnable)
        return null
    }
}
