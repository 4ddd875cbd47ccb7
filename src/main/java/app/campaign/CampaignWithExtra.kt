/*
 * Campaign subtype whose overridden properties read private backing fields instead of the base
 * defaults, and which adds a nullable extra string.
 */
package app.campaign

import app.actions.Action
import app.rules.Rule

class CampaignWithExtra : CampaignBase() {
    private val campaignName2: String? = null

    private val activityName2: String? = null

    private val screenName2: String? = null

    private val lastShownTime2: Long = 0L

    private val rule2: Rule? = null

    private val actions2: Set<Action>? = null

    /**
     * Each override is a getter, so every access reads its private field rather than a value
     * stored in the base.
     */
    override val campaignName: String? get() = campaignName2

    override val activityName: String? get() = activityName2

    override val screenName: String? get() = screenName2

    override val lastShownTime: Long get() = lastShownTime2

    override val rule: Rule? get() = rule2

    override val actions: Set<Action>? get() = actions2

    val extra: String? = null
}
