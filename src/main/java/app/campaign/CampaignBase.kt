/*
 * Open base for campaign data: names, last-shown time, rule and actions, all defaulting to null or
 * 0L.
 */
package app.campaign

import app.actions.Action
import app.rules.Rule

open class CampaignBase {
    open val campaignName: String? = null

    open val activityName: String? = null

    open val screenName: String? = null

    open val lastShownTime: Long = 0L

    open val rule: Rule? = null

    open val actions: Set<Action>? = null
}
