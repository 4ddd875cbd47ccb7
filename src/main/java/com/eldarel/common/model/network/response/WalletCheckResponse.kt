package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class WalletCheckResponse(
    val elapsedTime: Int,
    val isNewUser: Boolean,
    val remainingTime: Int,
    val secret: String,
    val success: Boolean,
    val token: String? = null,
    val isExclusiveMembership: Boolean? = null,
    val isSubscriptionProgram: Boolean? = null,
    /** Link for exclusive membership or subscription. */
    val merchantLink: String? = null,
    val approvalStatus: String? = null,
    val userEmail: String? = null,
    val subscriptionStatus: String? = null,
    /** Subscription invoice link, preferred for `pending`. */
    val subscriptionInvoiceLink: String? = null,
    val requestAttempt: Int? = null,
    val requestRemaining: Int? = null
) {
    sealed class WalletAction {
        class OpenLinkAction(val url: String) : WalletAction()
        object PendingAction : WalletAction()
        object NoAction : WalletAction()
    }

    /**
     * Subscription state handling. `inactive` opens [merchantLink], `pending` opens
     * [subscriptionInvoiceLink] (falling back to [merchantLink]), any other state falls through
     * to the membership action. Only applies when `isSubscriptionProgram` is true and the
     * membership action is [WalletAction.NoAction].
     */
    fun resolveWhiteLabelAction(isWhiteLabel: Boolean): WalletAction {
        if (!isWhiteLabel) return WalletAction.NoAction
        val membership = resolveAction()
        // A subscription state is consulted only when the membership action is NoAction. An
        // approved membership still reaches it, but a pending or link membership action always
        // wins.
        if (isSubscriptionProgram != true || membership != WalletAction.NoAction) {
            return membership
        }
        // The fallback to merchantLink happens only when subscriptionInvoiceLink is null. A blank
        // invoice link gives NoAction, not merchantLink.
        return when (subscriptionStatus) {
            "inactive" -> actionForLink(merchantLink)
            "pending" -> actionForLink(subscriptionInvoiceLink ?: merchantLink)
            else -> membership
        }
    }

    /** Exclusive-membership action derived from [approvalStatus]. */
    private fun resolveAction(): WalletAction {
        // Null counts as not exclusive.
        if (isExclusiveMembership != true) return WalletAction.NoAction
        // Any status other than pending or approved, including null, opens merchantLink.
        return when (approvalStatus) {
            "pending" -> WalletAction.PendingAction
            "approved" -> WalletAction.NoAction
            else -> actionForLink(merchantLink)
        }
    }

    /**
     * A null or blank link gives NoAction, so an empty URL is never opened.
     */
    private fun actionForLink(link: String?): WalletAction = if (link.isNullOrBlank()) WalletAction.NoAction else WalletAction.OpenLinkAction(link)
}
