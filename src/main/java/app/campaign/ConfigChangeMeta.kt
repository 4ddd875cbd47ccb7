/*
 * Mutable holder for the last shown campaign and the activity's name and orientation across a
 * configuration change.
 */
package app.campaign

class ConfigChangeMeta {
    var lastShownCampaign: CampaignBase? = null

    var activityName: String? = null

    /**
     * Starts at -1 until assigned.
     */
    var activityOrientation = -1

    var orientationLabel: String? = null

    /**
     * orientationLabel is left out of this string.
     */
    override fun toString(): String {
        return "ConfigChangeMeta(lastShownCampaign=$lastShownCampaign, activityName=$activityName, activityOrientation=$activityOrientation)"
    }
}
