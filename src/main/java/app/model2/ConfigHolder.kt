/*
 * Holds configuration parts; the three read-only ones stay null here, and only source can be set.
 */
package app.model2

import app.config.ConfigSource
import app.tasks.SecondaryConfig
import initialisation.InitialConfig

class ConfigHolder {

    val firstConfig: InitialConfig? = null

    val secondaryConfig: SecondaryConfig? = null

    val deviceConfig: DeviceConfig? = null

    var source: ConfigSource? = null
}
