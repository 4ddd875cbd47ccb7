package app.membership

import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.PerkListResponse

/**
 * Merges the link and SMS perk responses into a single [Referral].
 * Values from the link perk take precedence; the SMS perk fills in what is missing.
 *
 * Returns `null` if both responses are `null`.
 */
fun buildReferral(
    cardId: String?,
    linkPerk: PerkListResponse?,
    smsPerk: PerkListResponse?,
): Referral? = if (linkPerk == null && smsPerk == null) null else Referral(
    null,
    smsPerk?.let { Referral.PerkType(cardId, smsPerk.id) },
    linkPerk?.let { Referral.PerkType(cardId, linkPerk.id) },
    linkPerk?.hdImageUrl ?: smsPerk?.hdImageUrl,
    null,
    null,
    null,
    null,
    linkPerk?.sdImageUrl ?: smsPerk?.sdImageUrl,
    emptyList(),
    linkPerk?.howItWorksDescription ?: smsPerk?.howItWorksDescription,
    linkPerk?.bottomDescription ?: smsPerk?.bottomDescription,
    null,
)
