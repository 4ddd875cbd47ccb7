package datahub

import events.Event

/**
 * A data store that follows the SDK's events, such as fetched features turning its logs on or off.
 */
interface ShownBannerDao {
    fun onEvent(event: Event)
}
