/*
 * Fills a list of balance rows, one per expiry batch. onBindViewHolder reads the batch at the
 * position and writes its formatted amount into the name text and its expiry date into the balance
 * text. The item count is the size of the list given to the constructor.
 */
package app.expiry

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.BalanceBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.Wallet

/**
 * Lists a wallet's expiry batches: the amount (with the wallet's type label, when it has one) and
 * the date it expires on, or expired on.
 */
class BatchExpiryAdapter(
    private val batches: List<Wallet.Expiry.BatchExpiry.Batch>,
    private val typeLabel: String?,
) : RecyclerView.Adapter<BatchExpiryAdapter.BatchViewHolder>() {

    class BatchViewHolder(val binding: BalanceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BatchViewHolder(BalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batch = batches[position]
        val context = holder.binding.root.context
        /**
         * For a label of "points" the row reads "<amount> points"; a null or blank label leaves
         * the amount alone.
         */
        holder.binding.nameText.text =
            batch.formatAmount() + if (!typeLabel.isNullOrBlank()) " $typeLabel" else ""
        /**
         * Expired batches use the expired_at wording and others label_expires_on, and both are
         * given the date formatted as dd MMM yyyy.
         */
        val format = if (batch.isExpired) R.string.expired_at else R.string.label_expires_on
        holder.binding.balanceText.text = context.getString(format, batch.expiredAt.format("dd MMM yyyy"))
    }

    override fun getItemCount() = batches.size
}
