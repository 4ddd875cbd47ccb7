/*
 * Persists a JSON-encoded list of card menu states, plus two welcome-page-shown flags, in the
 * app's shared preferences. Every write uses commit, so it completes synchronously before the
 * method returns.
 */
package cardstore

import android.content.SharedPreferences
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.model.CardMenuState
import app.di.module.StorageModule
import kotlinx.serialization.builtins.ListSerializer

class CardMenuStore(tadaApp: TadaApp) {
    private val preferences: SharedPreferences = tadaApp.sharedPref

    fun saveCardMenuState(cardMenuStates: List<CardMenuState>) {
        try {
            // If encoding throws, the error is only printed and nothing is written, so any earlier
            // stored list stays as it was.
            val encodedMenuStates = StorageModule.jsonFormat.encodeToString(ListSerializer(CardMenuState.serializer()), cardMenuStates);

            preferences.edit().putString("CARD_MENU_STATE", encodedMenuStates).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadCardMenuState() : List<CardMenuState>? {
        try {
            // A missing key returns null, and malformed JSON also returns null through the catch
            // below, so callers cannot tell the two cases apart.
            val menu = preferences.getString("CARD_MENU_STATE", null) ?: return null

            return StorageModule.jsonFormat.decodeFromString(ListSerializer(CardMenuState.serializer()), menu);
        }
        catch (e: Exception) {
            e.printStackTrace()
            return null;
        }
    }

    /**
     * Returns commit's result, which is true when the flag reached storage.
     */
    fun setScanQrisWelcomeShowed(showed: Boolean) =
        preferences.edit().putBoolean("SCAN_QRIS_WELCOME_PAGE_SHOWED", showed).commit()

    fun isScanQrisWelcomeShowed() =
        preferences.getBoolean("SCAN_QRIS_WELCOME_PAGE_SHOWED", false)

    fun setClaimRewardsWelcomeShowed(showed: Boolean) =
        preferences.edit().putBoolean("CLAIM_REWARDS_WELCOME_PAGE_SHOWED", showed).commit()

    fun isClaimRewardsWelcomeShowed() =
        preferences.getBoolean("CLAIM_REWARDS_WELCOME_PAGE_SHOWED", false)

    companion object
}
