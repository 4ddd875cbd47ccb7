/*
 * Shows one PrireTra search result as a detail card with its icon, its merchant name and, when
 * present, the customer benefit as the title. Tapping either the row or its action button calls
 * onClick with the same item.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.DetailCardBinding
import com.eldarel.common.model.network.response.ResponseSearchCard
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show

class PrireTraViewHolder(
    private val parent: ViewGroup,
    private val onClick: (item: ResponseSearchCard.PrireTra) -> Unit
) : RecyclerView.ViewHolder(
    DetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    /**
     * Binds to the view already inflated in the super constructor call, so no second layout is
     * inflated.
     */
    private val binding = DetailCardBinding.bind(itemView)

    fun bind(model: ResponseSearchCard.PrireTra) {
        binding.ivImage.loadUrl(model.iconUrl, errorDrawableRes = R.drawable.voucher_generic)
        binding.subtitleText.text = model.merchantName

        // The info layout and the distance group are hidden on every bind because this result type
        // fills neither.
        binding.infoLayout.isVisible = false
        // A null or blank benefit hides the benefit group instead of showing an empty title.
        if (!model.customerBenefit.isNullOrBlank()) {
            binding.gBenefit.show()
            binding.titleText.text = model.customerBenefit
        } else {
            binding.gBenefit.hide()
        }
        binding.gDistance.hide()

        binding.actionButton.setText(R.string.shop_search_purchase_open_member_card)
        // Both listeners are reset on each bind, so a recycled row always reports its current
        // model.
        binding.actionButton.setOnClickListener { onClick(model) }
        binding.root.setOnClickListener { onClick(model) }
    }
}
