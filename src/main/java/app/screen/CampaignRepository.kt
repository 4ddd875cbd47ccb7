/*
 * Declares campaign lookup by id and device type and an availability check; both methods throw
 * NullPointerException when called.
 */
package app.screen

import app.campaign.CampaignBase
import app.model2.DeviceType

class CampaignRepository {

    fun getCampaign(campaignId: String, deviceType: DeviceType): CampaignBase? {
        throw NullPointerException()
    }

    fun isAvailable(): Boolean {
        throw NullPointerException()
    }
}
