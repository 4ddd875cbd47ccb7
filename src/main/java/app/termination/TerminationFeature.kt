/*
 * Declares the termination feature under its key; enablement is read from the termination settings
 * each time the check is called.
 */
package app.termination

import app.config.TerminationConfig
import app.feature.Feature

internal class TerminationFeature : Feature {

    override val key: String =
        "termination"

    override val enabledCheck: () -> Boolean =
        { TerminationConfig.settings().isEnabled }

}
