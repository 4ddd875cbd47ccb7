/*
 * Routes contact requests for a card to the phone dialer, a Freshchat conversation, or a
 * Messenger, Viber or WhatsApp chat. openMerchantContact and openSupportChat show a toast and stop
 * when there is no network. The merchant route reads the card's merchant zendeskAgentId and picks
 * an app by its prefix, or falls back to Freshchat when there is none. openWhatsappSupport takes
 * its target from remote config instead. Each private launcher builds a view intent and starts it
 * only if some activity resolves it; otherwise, or on any exception, it shows an app-missing
 * dialog.
 */
package com.eldarel.wallet.ui.home.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.model.User
import app.ui2.Analytics
import app.ui2.FreshchatHelper
import app.ui2.isNetworkConnected
import app.ui2.showAppMissingDialog
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.openWhatsApp
import com.eldarel.wallet.utils.showToast
import remoteconfig.RemoteConfigParser

object ContactActions {

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    fun dialNumber(activity: Activity, number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        activity.startActivity(intent)
    }

    /**
     * Forwards the tag and message to FreshchatHelper unchanged.
     */
    fun logMessage(context: Context, tag: String, message: String) {
        FreshchatHelper.sendMessage(context, tag, message)
    }

    fun openMerchantContact(
        activity: Activity,
        user: User?,
        cardInfo: CardDetail?,
        tag: String? = null
    ) {
        // showToast returns Unit, so this both shows the toast and leaves the method.
        if (!isNetworkConnected(activity))
            return activity.showToast(R.string.not_internet_connection)

        // A null card, merchant or id, or a blank id such as "  ", all give null and lead to the
        // Freshchat branch.
        val merchantContact = cardInfo?.merchant?.zendeskAgentId?.let {
            if (it.isNotBlank()) it else null
        }

        // Merchant contact is "fb;<id>", "viber;<uri>" or a WhatsApp number
        if (merchantContact != null) {
            when {
                // replace strips every "fb;" in the string, so "fb;page" passes "page" on.
                merchantContact.startsWith("fb;") -> openMessenger(
                    activity,
                    merchantContact.replace("fb;", "")
                )

                merchantContact.startsWith("viber;") -> openViber(
                    activity,
                    merchantContact.replace("viber;", "")
                )

                else -> openWhatsapp(activity, merchantContact)
            }
        } else FreshchatHelper.showConversations(activity, user, cardInfo, tag)
    }

    fun openSupportChat(
        activity: Activity,
        user: User?,
        cardInfo: CardDetail?,
        tag: String? = null
    ) {
        // Same offline check as the merchant route, before any chat screen is opened.
        if (!isNetworkConnected(activity)) return activity.showToast(R.string.not_internet_connection)
        FreshchatHelper.showConversations(activity, user, cardInfo, tag)
    }

    fun openWhatsappSupport(activity: Activity, content: String) {
        // A null contact makes both type checks below false, so it leads to the fixed WhatsApp
        // number.
        val contact = RemoteConfigParser.parseContact()

        // A Freshchat contact opens conversations with no user, card or tag.
        if (contact?.type == "freshchat") {
            FreshchatHelper.showConversations(activity, null, null, null)
        } else {
            // The configured value is used only when the type is "whatsapp" and the value is not
            // blank; e.g. type "whatsapp" with value "" uses the fixed number.
            val number = if (contact?.type == "whatsapp" &&
                !contact.value.isNullOrBlank()
            ) {
                // The value was checked as non-null and non-blank in the condition just above.
                contact.value!!
            } else "+15555550100"
            activity.openWhatsApp(number, content)
        }
    }

    /**
     * setPackage limits the intent to the Messenger app, so resolveActivity returns null when that
     * app is not installed.
     */
    private fun openMessenger(activity: Activity, id: String) {
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.setPackage("com.facebook.orca")
            intent.data = Uri.parse("https://m.me/$id")

            if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(
                intent
            )
            else {
                activity.showAppMissingDialog(
                    appName = "Messenger",
                    appPackage = "com.facebook.orca"
                )
            }
        } catch (e: Exception) {
            // Any exception here shows the same dialog, with no analytics event, unlike the Viber
            // and WhatsApp launchers.
            activity.showAppMissingDialog(
                appName = "Messenger",
                appPackage = "com.facebook.orca"
            )
        }
    }

    /**
     * No package is set, so any app that handles the viber scheme can resolve this intent.
     */
    private fun openViber(activity: Activity, id: String) {
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.data = Uri.parse("viber://pa?chatURI=$id")

            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                activity.showAppMissingDialog(
                    appName = "Viber Messenger",
                    appPackage = "com.viber.voip"
                )
            }
        } catch (e: Exception) {
            // Logs the exception message, or a fixed text when that message is null, before
            // showing the dialog.
            Analytics.logEvent("fail_direct_viber", e.localizedMessage ?: "Error by exception null")
            activity.showAppMissingDialog(
                appName = "Viber Messenger",
                appPackage = "com.viber.voip"
            )
        }
    }

    /**
     * The phone number goes into the phone query parameter as given, and setPackage limits the
     * intent to the WhatsApp app.
     */
    private fun openWhatsapp(activity: Activity, phoneNumber: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            val packageManager = activity.packageManager
            intent.setPackage("com.whatsapp")
            intent.data = Uri.parse("https://api.whatsapp.com/send?phone=$phoneNumber")

            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent)
            } else {
                activity.showAppMissingDialog(
                    appName = "Whatsapp",
                    appPackage = "com.whatsapp"
                )
            }
        } catch (e: Exception) {
            Analytics.logEvent("fail_direct_whatsapp", e.localizedMessage ?: "Error by exception null")
            activity.showAppMissingDialog(
                appName = "Whatsapp",
                appPackage = "com.whatsapp"
            )
        }
    }
}
