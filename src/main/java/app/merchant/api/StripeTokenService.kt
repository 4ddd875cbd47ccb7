package app.merchant.api

import com.eldarel.wallet.datasource.network.model.StripeResponse
import wo.F_2
import xo.c_2
import xo.e_2
import xo.i_2
import xo.o_2

/**
 * Card fields are sent under bracketed card[...] keys, with every value, including the year, as a
 * string.
 */
interface StripeTokenService {
    @e_2
    @o_2("/v1/tokens")
    suspend fun createToken(
        @i_2("Authorization") bearer: String,
        @c_2("card[number]") cardNumber: String,
        @c_2("card[exp_month]") expMonth: String,
        @c_2("card[exp_year]") expYear: String,
        @c_2("card[cvc]") cvc: String
    ): F_2<StripeResponse>
}
