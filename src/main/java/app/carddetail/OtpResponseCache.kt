/*
 * Keeps a list of PreLoginTimer entries as one JSON array in SharedPreferences under
 * PrefKey.OTP_RESPONSE_CACHE, and each change reads and rewrites the whole array. cacheResult
 * appends an entry with a deadline 45 seconds ahead. findForRequest matches entries by channel and
 * address, while removeForRequest and removeExpired filter the list and save it back. Each
 * cacheResult call also enqueues a unique daily DailyCleanDataWorker.
 */
package app.carddetail

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cashier.PreLoginTimer
import app.settings.PrefKey
import com.google.gson.Gson
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.services.workers.DailyCleanDataWorker
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import com.eldarel.wallet.ui.authentication.model.PreLoginArg
import java.util.concurrent.TimeUnit

class OtpResponseCache(private val context: Context) : BaseComponent() {
    /**
     * The cast throws ClassCastException unless the given context is the TadaApp application
     * object.
     */
    private val preferences: SharedPreferences = (context as TadaApp).sharedPref
    private val gson = Gson()

    private fun saveEntries(entries: Array<PreLoginTimer>): Boolean {
        val entriesJson: String = gson.toJson(entries)
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putString(PrefKey.OTP_RESPONSE_CACHE.toString(), entriesJson).commit()
    }

    fun loadEntries(): Array<PreLoginTimer>? {
        val entriesJson: String? = preferences.getString(PrefKey.OTP_RESPONSE_CACHE.toString(), null)
        // Returns null when nothing has been saved yet; otherwise the whole stored array is
        // deserialized on each call.
        return if (entriesJson == null) null else gson.fromJson(entriesJson, Array<PreLoginTimer>::class.java)
    }

    fun findForRequest(request: LoginRequest?): PreLoginTimer? {
        return if (request == null) null else (loadEntries()?.find {
            val phoneNumber = if (request is LoginRequest.ByPhone) { request.phoneNumber } else null
            val email = if (request is LoginRequest.ByEmail) { request.email } else null

            // The address the request does not use stays null, so an entry matches only if its
            // other address is also null and its senderType equals request.via.
            it.result.senderType == request.via && it.result.phoneNumber == phoneNumber && it.result.email == email
        })
    }

    fun removeExpired() {
        loadEntries()?.toMutableList()?.let { entries ->
            entries.removeAll {
                // An entry is removed once its deadline is more than a day past; a timerUntil of
                // noon is kept until just after noon the next day.
                System.currentTimeMillis() - it.timerUntil > TimeUnit.DAYS.toMillis(1)
            }
            saveEntries(entries.toTypedArray())
        }
    }

    fun removeForRequest(loginRequest: LoginRequest) {
        loadEntries()?.toMutableList()?.let { entries ->
            entries.removeAll {
                // Phone requests drop whatsapp and sms entries for that number, and email requests
                // drop email entries for that address; any other request subtype removes nothing.
                if (loginRequest is LoginRequest.ByPhone){
                    (it.result.senderType == "whatsapp"  || it.result.senderType == "sms")&&
                            it.result.phoneNumber == loginRequest.phoneNumber
                } else {
                    loginRequest is LoginRequest.ByEmail &&
                            it.result.senderType == "email"  &&
                            it.result.email == loginRequest.email
                }
            }
            saveEntries(entries.toTypedArray())
        }
    }

    fun cacheResult(result: PreLoginArg) {
        // The deadline is 45000 ms, that is 45 seconds from now.
        val timerUntil = System.currentTimeMillis() + 45000L
        val entries = loadEntries() ?: arrayOf()
        saveEntries(entries.plus(PreLoginTimer(result, timerUntil)))

        // Schedule a daily cleanup of stale cached data
        val cleanRequest = PeriodicWorkRequestBuilder<DailyCleanDataWorker>(1, TimeUnit.DAYS).build()
        // KEEP leaves an already scheduled job with this name untouched, so repeated calls do not
        // restart its schedule.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("DailyCleanDataWorker", ExistingPeriodicWorkPolicy.KEEP, cleanRequest)
    }

    companion object
}
