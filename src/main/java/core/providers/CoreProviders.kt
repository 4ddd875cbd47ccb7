package core.providers

import android.content.Context
import app.future.Dispatcher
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
        // Hands the runnable to the "CORE" executor; the return value is always null.
        Dispatcher.getExecutor("CORE").execute(runnable)
        return null
    }
}
