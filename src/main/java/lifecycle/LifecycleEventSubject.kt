/*
 * Single shared bus carrying activity lifecycle events to its subscribers.
 */
package lifecycle

import events.bus.EventBus
import app.monitor.ActivityLifecycleEvent

object LifecycleEventSubject : EventBus<ActivityLifecycleEvent>()
