package com.eldarel.catalog.ui.category.pointExchange

import redeem.MilesMember

internal class BalanceSumCombiner : (DetailFormViewModel.Exchange?, MilesMember?) -> Double? {

    /**
     * Null until both exchange and member are known, then amount plus miles.
     */
    override fun invoke(exchange: DetailFormViewModel.Exchange?, member: MilesMember?): Double? {
        if (exchange == null || member == null) return null
        return exchange.amount + member.miles
    }
}
