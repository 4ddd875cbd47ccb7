package cardstore

import android.content.SharedPreferences

object CardPreferences {
    /**
     * setPreferences must run before any other member, or the lateinit access throws.
     */
    private lateinit var pref: SharedPreferences

    val singleCardNumber: String?
        get() = pref.getString("SINGLE_CARD_NUMBER", null)

    val hasSingleCardNumber: Boolean
        get() = singleCardNumber != null

    val hasSavedCard: Boolean
        get() = hasSingleCardNumber

    val isPreRegistration: Boolean
        get() = pref.getBoolean("IS_PRE_REGISTRATION", false)

    fun setPreferences(preferences: SharedPreferences) {
        this.pref = preferences
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    fun clearSingleCardNumber() =
        pref.edit().remove("SINGLE_CARD_NUMBER").commit()

    /**
     * Saving null removes the key, so it reads back as no card.
     */
    fun saveSingleCardNumber(cardNumber: String?) =
        pref.edit().putString("SINGLE_CARD_NUMBER", cardNumber).commit()

    fun setPreRegistration(isPreRegistration: Boolean) =
        pref.edit().putBoolean("IS_PRE_REGISTRATION", isPreRegistration).commit()
}
