/*
 * Models a phone number as dial code, national number and region, and checks it against an
 * optional named prefix list and minimum length. parse builds one from raw text via
 * libphonenumber, validate yields a Validity, and describe turns that into display text.
 */
package com.eldarel.wallet.model

import android.content.Context
import android.os.Parcelable
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.ui2.PhoneNumberUtils2

@Serializable
@Parcelize
data class PhoneNumber(
    val dialCode: Int,
    val nationalNumber: Long,
    val countryCode: String,
) : Parcelable {
    /**
     * All-null arguments give dialCode 0, nationalNumber -1 and region "ZZ", so format shows
     * "0-1".
     */
    constructor(
        dialCode: Int? = null,
        nationalNumber: Long? = null,
        countryCode: String? = null
    ) : this(
        dialCode ?: 0,
        nationalNumber ?: -1L,
        countryCode ?: "ZZ"
    )

    /**
     * Region is looked up from the dial code, treating null as 0.
     */
    constructor(
        dialCode: Int?,
        nationalNumber: Long
    ) : this(
        dialCode ?: 0,
        nationalNumber,
        PhoneNumberUtils2.getRegionForDialCode(dialCode ?: 0)
    )

    /**
     * Dial code 44 with national number 2071234567 gives "+442071234567"; dial code 0 uses the
     * local form.
     */
    @IgnoredOnParcel
    val format: String
        get() = if (dialCode == 0) localFormat else "+$dialCode$nationalNumber"

    @IgnoredOnParcel
    val localFormat
        get() = "0${nationalNumber}"

    // A missing or blank prefix list accepts any number
    private fun matchesPrefix(prefix: String?): Boolean {
        if (prefix.isNullOrBlank()) return true
        // Entries split on ";" match only at the start of the local form.
        return prefix.split(";".toRegex()).dropLastWhile { it.isEmpty() }.any { localFormat.startsWith(it.trim { c -> c <= ' ' }) }
    }

    sealed class Validity {
        object None : Validity()
        object Valid : Validity()
        object Unknown : Validity()
        data class INVALID_PREFIX(val prefix: NamedContact?) : Validity()
        data class Error(val message: String? = null) : Validity()

        fun describe(context: Context, defaultErrorMessage: String?): String {
            /**
             * Valid, Unknown and an Error without message keep this default; None clears it.
             */
            var errorMessage: String = defaultErrorMessage ?: context.getString(2132017636)
            when (this) {
                None -> errorMessage = ""
                is INVALID_PREFIX -> errorMessage = context.getString(2132019721, prefix?.name ?: "-")
                is Error -> message?.let { errorMessage = it }
                else -> {}
            }
            return errorMessage
        }
    }

    fun validate(prefix: NamedContact? = null, minLength: Int? = null): Validity {
        val prefixMatched = this.matchesPrefix(prefix?.prefix)
        // A null minLength compares against -1, so any length passes; length counts the leading
        // zero.
        val lengthValid = this.localFormat.length >= (minLength ?: -1)
        if (lengthValid) {
            val matchResult: Boolean = when {
                // Region "ZZ" skips the library check.
                countryCode == "ZZ" -> true
                else -> {
                    PhoneNumberUtils2.isValidNumber(this.format, countryCode)
                }
            }
            if (prefixMatched && matchResult) {
                return Validity.Valid
            }
        }
        // A prefix mismatch wins over a length failure; validate never returns None.
        if (!prefixMatched) {
            return Validity.INVALID_PREFIX(prefix)
        }
        // Reached when the prefix matches but length or library validity fails.
        return Validity.Unknown
    }

    companion object {
        fun parse(rawPhone: String): PhoneNumber? {
            // Without a default region the text must start with an international prefix; only the
            // country code is kept from the result.
            PhoneNumberUtil.getInstance().parse(rawPhone, null)?.let {
                val dialCode = it.countryCode
                // The region then follows from the two-argument constructor.
                val nsn = PhoneNumberUtils2.parseNationalNumber(rawPhone, dialCode)
                return PhoneNumber(dialCode, nsn)
            }
            return null
        }
    }

    data class NamedContact(val prefix: String, val name: String)
}
