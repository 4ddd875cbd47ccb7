/*
 * Column names for stored campaign payloads and their expiry, plus a projection of all four.
 */
package app.campaign.columns

object CampaignPayloadColumns {
    const val COL_ID = "_id"
    const val COL_CAMPAIGN_ID = "campaign_id"
    const val COL_CAMPAIGN_PAYLOAD = "campaign_payload"
    const val COL_EXPIRY_TIME = "expiry_time"

    val projection = arrayOf(COL_ID, COL_CAMPAIGN_ID, COL_CAMPAIGN_PAYLOAD, COL_EXPIRY_TIME)
}
