/*
 * Models a login target as either an email address or a phone number plus its sender type, and
 * rebuilds one from a PreLoginArg.
 */
package com.eldarel.wallet.ui.authentication.model

sealed class LoginRequest(open val via: String) {
    data class ByPhone(
        val countryCode: String,
        val phoneNumber: String,
        override val via: String,
    ) : LoginRequest(via)

    data class ByEmail(
        val email: String,
    ) : LoginRequest("email")

    companion object {
        fun fromPreLoginArg(args: PreLoginArg?): LoginRequest? {
            return if (args == null) {
                null
            } else if (args.senderType == "email" && !args.email.isNullOrBlank()) {
                ByEmail(args.email)
            } else if (!args.countryCode.isNullOrBlank() && !args.phoneNumber.isNullOrBlank()) {
                ByPhone(args.countryCode, args.phoneNumber, args.senderType)
            }  else {
                null
            }
        }
    }
}
