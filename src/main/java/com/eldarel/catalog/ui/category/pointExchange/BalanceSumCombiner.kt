package com.eldarel.catalog.ui.category.pointExchange

import app.account.GarudaMilesMember

internal class BalanceSumCombiner : (DetailFormViewModel.Exchange?, GarudaMilesMember?) -> Double? {

    /**
     * Null until both exchange and member are known, then the units added plus the member's miles.
     */
    override fun invoke(exchange: DetailFormViewModel.Exchange?, member: GarudaMilesMember?): Double? {
        if (exchange == null || member == null) return null
        return exchange.pointsToAdd + member.awardMiles
    }
}
