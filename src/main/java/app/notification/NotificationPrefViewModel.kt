package app.notification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.carddetail.NotificationPrefRepo
import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.ResponseGetNotificationPreferences
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The notification preferences of one customer of one brand (the "brand" and "customer_id" extras of
 * NotificationPreferenceActivity): the three campaign modes that NotificationPrefFragment's chip groups set, loaded
 * from and saved to the preferences API.
 */
class NotificationPrefViewModel(
    private val context: Context,
    savedStateHandle: SavedStateHandle
) : ScopedViewModel() {

    private val repo = NotificationPrefRepo(context as TadaApp, Dispatchers.IO)
    private val brand: String? = savedStateHandle["brand"]
    private val customerId: String = savedStateHandle["customer_id"] ?: ""

    var membershipsUpdatesMode: String? = null
    var announcementsUpdatesMode: String? = null
    var promotionsUpdatesMode: String? = null

    fun getDescription(): String = context.getString(R.string.notification_pref_description, brand.orEmpty())

    fun getNotificationPreferences(): LiveData<Outcome<ResponseGetNotificationPreferences>> =
        repo.getStatus(scope, customerId)

    /**
     * Sends the three modes once they are known (the preferences loaded); the outcome reaches repo.updateResult. The
     * repo's own scope outlives this view model, so a save started as the screen closes still completes.
     */
    fun savePreferences() {
        val email = membershipsUpdatesMode ?: return
        val push = announcementsUpdatesMode ?: return
        val sms = promotionsUpdatesMode ?: return
        repo.updateStatus(customerId, email, push, sms)
    }
}
