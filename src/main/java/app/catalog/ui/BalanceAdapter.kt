/*
 * Shows one summary row per RedeemInfo entry in a RecyclerView: the adapter hands the item at each
 * position to its view holder, which fills the name and balance text. For a wallet allowance whose
 * minimum redeem threshold is not met, it also shows an info line.
 */
package app.catalog.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.cashier.RedeemInfo
import app.ui.binding2.ItemSummaryBinding2
import app.ui2.wrapBold
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class BalanceAdapter : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh after
     * replacing it.
     */
    var balances: List<RedeemInfo> = listOf()

    class BalanceViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_summary, parent, false
            )
        ) {
        private val binding = ItemSummaryBinding2.bind(itemView)

        fun bind(balance: RedeemInfo) {
            with(binding) {
                subtitleText.text = balance.name
                // A null or blank description shows "0", so a description of "  " renders as "0".
                titleText.text = balance.description?.takeIf { it.isNotBlank() } ?: "0"
                tvInformation.apply {
                    // Only an explicit false counts as unmet; a null flag or any other RedeemInfo
                    // type leaves the info line hidden.
                    if (balance is RedeemInfo.RedeemAmount.WalletAllowance && balance.isMinimumPointToRedeemMet == false) {
                        // The formatted minimum is wrapped in bold markup before being put into
                        // the string resource, and the result is parsed as HTML so the bold part
                        // renders.
                        text = HtmlCompat.fromHtml(
                            String.format(
                                root.context.getString(R.string.minimum_eligibility_info),
                                balance.formatMinimumPointToRedeem()?.wrapBold()
                            ), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        // The else branch hides the view because holders are recycled, and a row
                        // that showed the info earlier would otherwise keep it.
                        show()
                    } else hide()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
        return BalanceViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        holder.bind(balances[position])
    }

    override fun getItemCount(): Int = balances.size
}
