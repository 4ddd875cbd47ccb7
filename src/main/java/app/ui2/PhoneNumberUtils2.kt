/*
 * Helpers that turn phone-number input into dial codes, ISO region codes and national numbers.
 * They use the SIM country from TelephonyManager and libphonenumber's PhoneNumberUtil. Whenever
 * the SIM gives no usable value, they fall back to dial code 62 and region "ID".
 */
package app.ui2

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import java.util.Locale

object PhoneNumberUtils2 {
    fun normalizePhoneNumber(phoneNumber: String?): String? {
        if (phoneNumber == null) {
            return null
        }

        var result: String = phoneNumber
        // Only the first matching prefix is replaced, and only once. For example, "0812345"
        // becomes "+62812345". Input that already starts with "+62" is returned unchanged.
        for (each in listOf("0" to "+62")) {
            if (result.startsWith(each.first)) {
                result = result.replaceFirst(each.first, each.second)
                break
            }
        }
        return result
    }

    fun getRegionForDialCode(dialCode: Int): String {
        val util = PhoneNumberUtil.getInstance()
        // For a dial code that libphonenumber does not know, this returns its unknown-region code
        // "ZZ" rather than throwing.
        return util.getRegionCodeForCountryCode(dialCode)
    }

    fun getSimCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // simCountryIso is empty when no SIM country is available, so callers can receive "".
        return tm.simCountryIso.uppercase(Locale.ROOT)
    }

    fun getSimDialCode(context: Context): Int {
        val countryCode = getSimCountryCode(context)
        val util = PhoneNumberUtil.getInstance()
        // An empty or unknown region gives 0, which callers treat as "no SIM dial code".
        return util.getCountryCodeForRegion(countryCode)
    }

    fun getCountryCodeInfo(context: Context): CountryCode {
        // The Int's text is never blank, so only the 0 case actually falls back to "62".
        val dialCode = getSimDialCode(context).toString().let {
            if (it.isNotBlank() && it != "0")
                it
            else
                "62"
        }

        val iso = getSimCountryCode(context).let {
            if (it.isNotBlank())
                it
            else
                "ID"
        }

        // Despite its name, this holds a region code, not a country name. For example, "62" gives
        // "ID".
        val name = dialCode.toIntOrNull()?.let { getRegionForDialCode(it) } ?: ""

        return CountryCode(iso, name, dialCode)
    }

    fun getDialCodeForCountry(countryCode: String): Int {
        val util = PhoneNumberUtil.getInstance()
        return util.getCountryCodeForRegion(countryCode)
    }

    fun isValidNumber(fullNumber: String, locale: String): Boolean {
        val util = PhoneNumberUtil.getInstance()
        return util.isPossibleNumber(fullNumber, locale)
    }

    fun parseCountryCode(context: Context, rawNumber: String): Int {
        return try {
            val dialCode = getSimDialCode(context)
            val util = PhoneNumberUtil.getInstance()
            val num = util.parse(rawNumber, getRegionForDialCode(dialCode))
            num.countryCode
        } catch (e: NumberParseException) {
            val code = getSimDialCode(context)
            // If parsing fails, the SIM dial code is used, and 0 becomes 62.
            if (code == 0) 62 else code
        }
    }

    /**
     * For example, "(0812) 345" that fails to parse becomes "0812345", then "812345", then 812345.
     * Input with no digits ends as 0.
     */
    fun parseNationalNumber(rawNumber: String, dialCode: Int): Long {
        return try {
            val util = PhoneNumberUtil.getInstance()
            val num = util.parse(rawNumber, getRegionForDialCode(dialCode))
            num.nationalNumber
        } catch (e: NumberParseException) {
            // on NumberParseException:
            // remove all non-digit characters
            // remove a leading zero
            // check if the remaining string is a valid Long number
            rawNumber.replace("[^0-9]".toRegex(), "")
                .removePrefix("0")
                .toLongOrNull()
                ?: 0
        }
    }
}
