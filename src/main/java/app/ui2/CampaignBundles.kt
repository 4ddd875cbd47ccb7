/*
 * Reads a pending campaign saved as JSON in the app preferences, copies its positive ids into the
 * caller's Bundle, logs that Bundle as an "open_campaign" event, then deletes the saved value. The
 * Activity, Fragment and object entry points all lead to the TadaApp extension, which holds the
 * logic.
 */
package app.ui2

import android.app.Activity
import android.os.Bundle
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.settings.PrefKey
import com.eldarel.wallet.TadaApp
import org.json.JSONObject

fun Activity.addCampaignFromActivity(bundle: Bundle) {
    (application as TadaApp).addCampaignFromPrefs(bundle)
}

/**
 * The same copy for callers that name it on CampaignBundles.
 */
object CampaignBundles {
    fun addCampaignFromActivity(activity: Activity, bundle: Bundle) = activity.addCampaignFromActivity(bundle)
}

fun Fragment.addCampaignFromFragment(bundle: Bundle) {
    // The fragment must be attached, or activity!! throws before anything is read.
    activity!!.addCampaignFromActivity(bundle)
}

fun TadaApp.addCampaignFromPrefs(bundle: Bundle) {
    val prefs = preferences
    val campaignString = prefs.getString(PrefKey.CAMPAIGN.toString(), "")
    if (!campaignString.isNullOrBlank()) {
        try {
            val campaign = JSONObject(campaignString)
            if (campaign.has("campaignId")) {
                val campaignId = campaign.optLong("campaignId")
                // Ids of zero or below are skipped, so {"campaignId":12,"merchantId":0} adds only
                // campaign_id=12 to the bundle.
                if (campaignId > 0)
                    bundle.putLong("campaign_id", campaignId)
            }
            if (campaign.has("merchantId")) {
                val merchantId = campaign.optLong("merchantId")
                if (merchantId > 0)
                    bundle.putLong("merchant_id", merchantId)
            }
            if (campaign.has("customerId")) {
                val customerId = campaign.optInt("customerId")
                if (customerId > 0)
                    bundle.putInt("customer_id", customerId)
            }

            // The event is logged even when no id was added, and the caller's bundle is changed in
            // place.
            AnalyticsTracker.instanceLazy.logEvent(
                "open_campaign",
                bundle
            )

            prefs.edit {
                remove(PrefKey.CAMPAIGN.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("addCampaignFromFragmentOf")
fun addCampaignFromFragment(fragment: Fragment, bundle: Bundle) = fragment.addCampaignFromFragment(bundle)
