package app.monitor

import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.BackgroundHandler
import corebus.CoreEventPublisher
import coreevents.EntityInsertionAdapter
import lifecycle.LifecycleEventPublisher
import lifecycle.Timestamp

/**
 * Returns a background action that defines actions that would be performed when the app goes to background.
 */
internal object BackgroundActionFactory : () -> BackgroundAction {
    override fun invoke(): BackgroundAction {
        // Each call builds a new action; the lazy property in SessionScreenMonitor invokes it
        // once.
        return BackgroundAction(::postBackgroundEvent)
    }

    private fun dispatchBackgroundEvent(backgroundEvent: Timestamp.Current) {
        // Order is kept: background handling first, then the core event, then the lifecycle event.
        BackgroundHandler.getInstance().handleBackground()
        CoreEventPublisher.post(EntityInsertionAdapter.Background())
        LifecycleEventPublisher.post(backgroundEvent)
    }

    /**
     * Creates a new [Timestamp.Current] event and dispatches it through the [PoolProvider].
     */
    private fun postBackgroundEvent() {
        // Created before queuing, so the event reflects when postBackgroundEvent ran, not when the
        // dispatcher runs it.
        val backgroundEvent = Timestamp.Current()
        PoolProvider.execute { dispatchBackgroundEvent(backgroundEvent) }
    }
}
