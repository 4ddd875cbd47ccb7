package app.wallet.model2

import com.galnoren.Models.Token

/**
 * Pairs a Galnoren Token with its authentication id.
 */
class TokenAuthentication(
    val token: Token,
    val authenticationId: String
)
