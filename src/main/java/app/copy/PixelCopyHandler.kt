/*
 * Lazily creates one background HandlerThread and exposes a Handler on its looper; the first read
 * of handler creates and starts that thread, so it is running before its looper is taken.
 */
package app.copy

import android.os.Handler
import android.os.HandlerThread

object PixelCopyHandler {

    private val thread: HandlerThread by lazy(ThreadInitializer)

    @JvmStatic
    val handler: Handler by lazy(HandlerInitializer)

    private object ThreadInitializer : () -> HandlerThread {
        override fun invoke(): HandlerThread {
            return HandlerThread("PixelCopy").apply {
                  start()
            }
        }
    }

    private object HandlerInitializer : () -> Handler {
        override fun invoke(): Handler = Handler(thread.looper)
    }

}
