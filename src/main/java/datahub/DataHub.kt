package datahub

import events.Event
import java.util.concurrent.Future

/**
 * The data hub: its directory for the current launch, and the stores it drives.
 */
interface DataHub {
    fun initialize(launchId: String)

    fun shutdown(): Future<Boolean>

    fun cleanse()

    fun dispatchEvent(event: Event)
}
