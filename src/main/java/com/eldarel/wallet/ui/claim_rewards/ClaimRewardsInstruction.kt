/*
 * Maps a purchase location to the ordered steps shown in its instruction sheet. Each step pairs an
 * optional drawable with an optional string resource. The instruction sheet hides whichever of the
 * two views gets a null, so a step may show only text, only an image or just its number. Being
 * Parcelable, a step can also travel in a Bundle.
 */
package com.eldarel.wallet.ui.claim_rewards

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.eldarel.wallet.R
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so ClaimRewardsInstruction() is a valid step with no image and no
 * text. The resource annotations are checked only by lint; at runtime any Int is accepted and is
 * resolved only when the row is bound.
 */
@Parcelize
data class ClaimRewardsInstruction(
    @DrawableRes val image: Int? = null,
    @StringRes val text: Int? = null,
) : Parcelable {

    /**
     * The lookup lives in the companion so it needs no instance. Each call to instructionsFor
     * builds a new list, so callers may keep or change the result without affecting later calls.
     */
    companion object {
        /**
         * List order is the display order and the step numbering: three steps for Tokopedia, four
         * for Shopee and one for Alfamart. Any location not matched here gets an empty list, and
         * the header then shows no rows.
         */
        fun instructionsFor(purchaseLocation: PurchaseLocation) = when (purchaseLocation) {
            is PurchaseLocation.Tokopedia -> listOf(
                ClaimRewardsInstruction(
                    image = R.drawable.ic_instruction_1_tokopedia,
                    text = R.string.claim_rewards_instruction_1_tokopedia,
                ),
                ClaimRewardsInstruction(
                    image = R.drawable.ic_instruction_2_tokopedia,
                    text = R.string.claim_rewards_instruction_2_tokopedia,
                ),
                ClaimRewardsInstruction(
                    image = R.drawable.ic_instruction_3_tokopedia,
                    text = R.string.claim_rewards_instruction_3_tokopedia,
                ),
            )
            is PurchaseLocation.Shopee -> listOf(
                ClaimRewardsInstruction(
                    image = R.drawable.ic_instruction_1_shopee,
                    text = R.string.claim_rewards_instruction_1_shopee,
                ),
                ClaimRewardsInstruction(
                    image = R.drawable.ic_instruction_2_shopee,
                    text = R.string.claim_rewards_instruction_2_shopee,
                ),
                ClaimRewardsInstruction(
                    image = R.drawable.ic_instruction_3_shopee,
                    text = R.string.claim_rewards_instruction_3_shopee,
                ),
                ClaimRewardsInstruction(
                    image = R.drawable.ic_instruction_4_shopee,
                    text = R.string.claim_rewards_instruction_4_shopee,
                ),
            )
            is PurchaseLocation.Alfamart -> listOf(
                ClaimRewardsInstruction(
                    image = R.drawable.ic_instruction_1_alfamart,
                    text = R.string.claim_rewards_instruction_1_alfamart,
                ),
            )
            else -> listOf()
        }
    }
}
