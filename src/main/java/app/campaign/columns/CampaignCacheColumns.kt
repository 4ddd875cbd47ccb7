/*
 * Column names and projection for the campaign cache table.
 */
package app.campaign.columns

object CampaignCacheColumns {
    const val COL_ID = "_id"
    const val COL_CAMPAIGN_ID = "campaign_id"
    const val COL_TTL = "ttl"

    val projection = arrayOf(COL_ID, COL_CAMPAIGN_ID, COL_TTL)
}
