package app.monitor

import android.app.Application
import android.content.Context
import app.locator.ServiceLocator
import com.instabug.library.ContextHolder

/**
 * Returns a recorder instance created for the application context, or null when no context is available.
 */
internal object RecorderFactory : () -> ScreenRecorder? {
    override fun invoke(): ScreenRecorder? {
        val context: Context? = ContextHolder.getContext()
        return context?.let {
            // The cast assumes the held context is the Application; any other Context throws
            // ClassCastException.
            ServiceLocator.createProcessor(it as Application)
        }
    }
}
