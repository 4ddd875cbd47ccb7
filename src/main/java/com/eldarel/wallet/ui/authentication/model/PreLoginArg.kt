/*
 * Carries the result of a pre-login step (contact details, a secret, sender type, a new-user flag
 * and optional request counters) in a form that is both JSON-serializable with snake_case keys and
 * Parcelable. fromLoginRequest fills it from a LoginRequest and leaves the other variant's contact
 * fields null, while LoginRequest.fromPreLoginArg turns it back into a request. The hand-written
 * writeToParcel and CREATOR must read and write the fields in the same order.
 */
package com.eldarel.wallet.ui.authentication.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreLoginArg(
    val email: String? = null,
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
    val secret: String,
    @SerialName("sender_type")
    val senderType: String,
    @SerialName("is_new_user")
    val isNewUser: Boolean,
    @SerialName("request_attempt")
    val requestAttempt: Int? = null,
    @SerialName("request_remaining")
    val requestRemaining: Int? = null
) : Parcelable {
    companion object {
        fun fromLoginRequest(
            loginRequest: LoginRequest,
            secret: String,
            isNewUser: Boolean,
            requestAttempt: Int?,
            requestRemaining: Int?
        ): PreLoginArg {
            // Only the matching variant's fields are set; for ByEmail, senderType is always
            // "email" because ByEmail fixes via to that value.
            return when (loginRequest) {
                is LoginRequest.ByPhone -> PreLoginArg(
                    countryCode = loginRequest.countryCode,
                    phoneNumber = loginRequest.phoneNumber,
                    secret = secret,
                    senderType = loginRequest.via,
                    isNewUser = isNewUser,
                    requestAttempt = requestAttempt,
                    requestRemaining = requestRemaining
                )

                is LoginRequest.ByEmail -> PreLoginArg(
                    email = loginRequest.email,
                    secret = secret,
                    senderType = loginRequest.via,
                    isNewUser = isNewUser,
                    requestAttempt = requestAttempt,
                    requestRemaining = requestRemaining
                )
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PreLoginArg> =
            object : Parcelable.Creator<PreLoginArg> {
                override fun createFromParcel(source: Parcel): PreLoginArg {
                    // Reads in exactly the order writeToParcel writes. The !! on secret and
                    // senderType relies on those non-null fields having been written. For each
                    // nullable int, a zero flag yields null without reading a value.
                    return PreLoginArg(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0,
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PreLoginArg?> {
                    return arrayOfNulls(size)
                }

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.email)
        dest.writeString(this.countryCode)
        dest.writeString(this.phoneNumber)
        dest.writeString(this.secret)
        dest.writeString(this.senderType)
        // Booleans are stored as 1 or 0 and read back as true when non-zero.
        dest.writeInt(if (this.isNewUser) 1 else 0)
        // Nullable ints are written as a presence flag followed by the value
        if (this.requestAttempt == null) {
            // For example, requestAttempt 3 writes 1 then 3, while null writes only 0, so the next
            // field stays aligned.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.requestAttempt)
        }
        if (this.requestRemaining == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.requestRemaining)
        }
    }
}
