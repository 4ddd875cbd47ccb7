/*
 * Chooses how to open a card's delivery order link from a fragment. An external link opens at
 * once, and an internal link opens only when a delivery code is set, after two analytics events.
 */
package app.delivery

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.openWebUrl
import com.eldarel.wallet.utils.showToast
import app.ui2.AnalyticsTracker
import kotlinx.coroutines.launch

object DeliveryOrderNavigation {

    /**
     * Opens the delivery order URL of the card, or shows an error when no URL or delivery code is set.
     */
    fun open(host: BaseFragment, cardDetail: CardDetail) {
        val deliveryOrder = cardDetail.deliveryOrder
        val urlType = deliveryOrder.deliveryUrl
        val url = urlType?.value
        val bundle = AnalyticsTracker.EventBundles.cardBundle(cardDetail)

        // An external link opens without logging analytics and without checking the delivery code;
        // a null link value is passed on as an empty string.
        if (urlType != null && urlType.isExternal) {
            showWebUrl(host, url ?: "", cardDetail.program.name)
        } else if (url.isNullOrEmpty() || deliveryOrder.deliveryCode.isNullOrEmpty()) {
            showToast(host, R.string.common__error__internet_connection)
        } else {
            // we put delivery code
            val params = Bundle()
            // The card bundle's entries are copied into a new bundle that also holds the delivery
            // code, and both events carry these same parameters.
            params.putAll(bundle)
            params.putString("delivery_code", deliveryOrder.deliveryCode)
            AnalyticsTracker.instance.logEvent("delivery_order", params)
            AnalyticsTracker.instance.logEvent("view_online_order", params)

            host.lifecycleScope.launch {
                showWebUrl(host, url, cardDetail.program.name)
            }
        }
    }

    private fun showWebUrl(host: Fragment, url: String, title: String?) {
        // just open it
        openWebUrl(host, url)
    }
}
