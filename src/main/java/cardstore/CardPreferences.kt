/*
 * Process-wide store for one saved card number and a pre-registration flag. setPreferences must
 * run before any other call, or the lateinit field throws.
 */
package cardstore

import android.content.SharedPreferences

object CardPreferences {
    private lateinit var pref: SharedPreferences

    fun getSingleCardNumber(): String? = pref.getString("SINGLE_CARD_NUMBER", null)

    fun hasSingleCardNumber(): Boolean = getSingleCardNumber() != null

    /**
     * A saved card means only that the single card number key holds a value.
     */
    fun hasSavedCard(): Boolean = hasSingleCardNumber()

    fun isPreRegistration(): Boolean = pref.getBoolean("IS_PRE_REGISTRATION", false)

    fun setPreferences(preferences: SharedPreferences) {
        this.pref = preferences
    }

    fun clearSingleCardNumber() =
        pref.edit().remove("SINGLE_CARD_NUMBER").commit()

    /**
     * Saving null removes the key, so hasSavedCard then returns false.
     */
    fun saveSingleCardNumber(cardNumber: String?) =
        pref.edit().putString("SINGLE_CARD_NUMBER", cardNumber).commit()

    fun setPreRegistration(isPreRegistration: Boolean) =
        pref.edit().putBoolean("IS_PRE_REGISTRATION", isPreRegistration).commit()
}
