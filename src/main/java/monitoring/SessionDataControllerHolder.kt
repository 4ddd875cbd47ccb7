/*
 * Exposes a given SessionDataController through the SessionDataControllerProvider interface,
 * holding it unchanged.
 */
package monitoring

import sessiondata.SessionDataController
import sessiondata.SessionDataControllerProvider

internal class SessionDataControllerHolder(
    override val sessionDataController: SessionDataController,
) : SessionDataControllerProvider
